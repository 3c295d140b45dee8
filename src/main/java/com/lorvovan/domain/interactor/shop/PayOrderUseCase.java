/*
 * Pays an order by pay code through the repository's payOrder call and emits a PayOrderModel.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.group.PayOrderModel;

import io.reactivex.Observable;

public class PayOrderUseCase extends BaseUseCase<PayOrderModel, PayOrderUseCase.PayOrderRequest> {
    public PayOrderUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<PayOrderModel> buildUseCaseObservable(PayOrderRequest request) {
        return dataRepository.payOrder(request);
    }

    /**
     * This is a separate type from the coupon use case's PayOrderRequest, so a request built for
     * one cannot be passed to the other.
     */
    public static class PayOrderRequest {
        public String payCode;

        public PayOrderRequest(String payCode) {
            this.payCode = payCode;
        }
    }
}
