/*
 * Pays a coupon order identified by a pay code, forwarding the request to the repository's
 * coupon-order call and emitting a PayOrderModel.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.group.PayOrderModel;

import io.reactivex.Observable;

public class PayCouponOrderUseCase extends BaseUseCase<PayOrderModel, PayCouponOrderUseCase.PayOrderRequest> {
  public PayCouponOrderUseCase(BusinessContractor businessContractor) {
    super(businessContractor);
  }

    @Override
    protected Observable<PayOrderModel> buildUseCaseObservable(PayOrderRequest request) {
        return dataRepository.payCouponOrder(request);
    }

    /**
     * This is a different type from PayOrderUseCase.PayOrderRequest even though both have the same
     * shape, so the two cannot be swapped for each other.
     */
    public static class PayOrderRequest {
        public String payCode;

        public PayOrderRequest(String payCode) {
            this.payCode = payCode;
        }
    }
}
