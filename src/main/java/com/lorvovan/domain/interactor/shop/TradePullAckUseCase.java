/*
 * Forwards a transaction number to the inherited dataRepository.transactionPullAck and returns its
 * Observable of String unchanged. Input and output are both plain strings, with no wrapper class.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;

import io.reactivex.Observable;

/**
 * @Package: com.lorvovan.domain.interactor.shop
 * @Description:拉单确认接口
 */
public class TradePullAckUseCase extends BaseUseCase<String,String> {
    public TradePullAckUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<String> buildUseCaseObservable(String tranNo) {
        return dataRepository.transactionPullAck(tranNo);
    }
}
