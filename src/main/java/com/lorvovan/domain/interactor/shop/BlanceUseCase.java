/*
 * Runs a balance lookup. Callers pass a BlanceRequest holding a card number and password, and
 * buildUseCaseObservable forwards it unchanged to the inherited dataRepository's blance call,
 * whose Observable carries the Blance result.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.Blance;

import io.reactivex.Observable;

public class BlanceUseCase extends BaseUseCase<Blance, BlanceUseCase.BlanceRequest> {

    public BlanceUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<Blance> buildUseCaseObservable(BlanceRequest request) {
        return dataRepository.blance(request);
    }

    /**
     * Plain holder of the lookup inputs; both fields are public and mutable.
     */
    public static class BlanceRequest{
        public String cardNum;
        public String password;

        public BlanceRequest(String cardNum, String password) {
            this.cardNum = cardNum;
            this.password = password;
        }
    }
}
