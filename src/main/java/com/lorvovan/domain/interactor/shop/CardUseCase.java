/*
 * Pays with a card number and a password by forwarding them to the repository's password-payment
 * call, and emits a PayOrderModel.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.group.PayOrderModel;

import io.reactivex.Observable;

public class CardUseCase extends BaseUseCase<PayOrderModel, CardUseCase.CardRequest> {

    public CardUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<PayOrderModel> buildUseCaseObservable(CardRequest cardRequest) {
        return dataRepository.payOrderPassword(cardRequest);
    }

    /**
     * Both fields are public and unvalidated, so either may be null or empty when it is passed on.
     */
    public static class CardRequest {
        public String cardNum;
        public String password;

        public CardRequest(String cardNum, String password) {
            this.cardNum = cardNum;
            this.password = password;
        }
    }
}
