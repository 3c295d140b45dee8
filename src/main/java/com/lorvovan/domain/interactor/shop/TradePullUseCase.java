/*
 * Calls the inherited dataRepository.transactionPull, which takes no input, and returns its
 * Observable of TradeModel.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.TradeModel;

import io.reactivex.Observable;

/**
 * @Package: com.lorvovan.domain.interactor.shop
 * @Description:拉取订单
 */
public class TradePullUseCase extends BaseUseCase<TradeModel,Void> {
    public TradePullUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<TradeModel> buildUseCaseObservable(Void aVoid) {
        return dataRepository.transactionPull();
    }
}
