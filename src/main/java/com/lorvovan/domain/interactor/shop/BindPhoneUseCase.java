/*
 * Binds a phone number using a verification code by passing both to the repository, and emits a
 * String result.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;

import io.reactivex.Observable;

public class BindPhoneUseCase extends BaseUseCase<String, BindPhoneUseCase.Params> {

    public BindPhoneUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<String> buildUseCaseObservable(Params params) {
        // The whole Params object goes to the repository, and a null params is handed over without
        // a check.
        return dataRepository.bindPhone(params);
    }

    public static class Params {
        public String phone;
        public String verifyCode;

        public Params(String phone, String verifyCode) {
            this.phone = phone;
            this.verifyCode = verifyCode;
        }
    }
}
