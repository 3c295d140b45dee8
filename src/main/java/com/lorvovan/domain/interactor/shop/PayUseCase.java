/*
 * Starts a payment for an amount, an order id and a terminal by forwarding the request to the
 * repository, and emits a TradeModel.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.TradeModel;

import io.reactivex.Observable;

public class PayUseCase extends BaseUseCase<TradeModel, PayUseCase.PayRequest> {

    public PayUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<TradeModel> buildUseCaseObservable(PayRequest payRequest) {
        return dataRepository.pay(payRequest);
    }

    public static class PayRequest {
        /**
         * The amount is a String, so its format is whatever the caller supplies, and nothing here
         * parses or checks it.
         */
        public String amount;
        public String orderId;
        public String terminalNo;

        /**
         * The three String parameters come in the order amount, orderId, terminalNo, so a call
         * that swaps them still compiles.
         */
        public PayRequest(String amount, String orderId, String terminalNo) {
            this.amount = amount;
            this.orderId = orderId;
            this.terminalNo = terminalNo;
        }
    }
}
