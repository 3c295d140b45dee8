/*
 * Asks the repository to send an SMS for a phone change to the given number, and emits a String
 * result.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;

import io.reactivex.Observable;

public class SendSmsForChangePhoneUseCase extends BaseUseCase<String, SendSmsForChangePhoneUseCase.Params> {

    public SendSmsForChangePhoneUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<String> buildUseCaseObservable(Params params) {
        // The Params wrapper is passed whole, so a null params or a null phone reaches the
        // repository unchecked.
        return dataRepository.smsSendForChangePhone(params);
    }

    public static class Params {
        public String phone;

        public Params(String phone) {
            this.phone = phone;
        }
    }
}
