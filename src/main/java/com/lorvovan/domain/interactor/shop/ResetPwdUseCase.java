/*
 * Resets a password by phone, forwarding the new password together with a key and a code to the
 * repository, which emits a String.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;

import io.reactivex.Observable;

public class ResetPwdUseCase extends BaseUseCase<String, ResetPwdUseCase.ResetPwdRequest> {

    public ResetPwdUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<String> buildUseCaseObservable(ResetPwdRequest resetPwdRequest) {
        return dataRepository.resetPwd(resetPwdRequest);
    }

    public static class ResetPwdRequest {
        public String phone;
        public String password;
        public String key;
        public String code;

        /**
         * The four String parameters come in the order phone, password, key, code, none of them is
         * checked, and a call that swaps any two still compiles.
         */
        public ResetPwdRequest(String phone, String password, String key, String code) {
            this.phone = phone;
            this.password = password;
            this.key = key;
            this.code = code;
        }
    }
}
