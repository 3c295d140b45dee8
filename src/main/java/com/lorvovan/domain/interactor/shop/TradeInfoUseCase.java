/*
 * Looks up one trade by passing the trade number string straight to the inherited
 * dataRepository.tradeDetail and returning its Observable of TradeModel. The parameter is a bare
 * String, so no request wrapper is needed.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.TradeModel;

import io.reactivex.Observable;

/**
 * @Package: com.lorvovan.domain.interactor.shop
 * @Description:拉取交易详情
 */
public class TradeInfoUseCase extends BaseUseCase<TradeModel, String> {
    public TradeInfoUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<TradeModel> buildUseCaseObservable(String tradeNo) {
        return dataRepository.tradeDetail( tradeNo);
    }
}
