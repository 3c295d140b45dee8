/*
 * Bundles a phone number and verification code in Params and hands them unchanged to the inherited
 * dataRepository.verifyPhone, returning its Observable of String.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;

import io.reactivex.Observable;

/**
 * @Package: com.lorvovan.domain.interactor.shop
 * @Description:校验登录手机与验证码
 */
public class VerifyPhoneUseCase extends BaseUseCase<String,VerifyPhoneUseCase.Params> {

    public VerifyPhoneUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<String> buildUseCaseObservable(Params params) {

        return dataRepository.verifyPhone(params);
    }

    /**
     * The constructor fills these public, mutable fields, and nothing here checks for null, empty
     * or malformed values.
     */
    public static class Params{
        public String phone;
        public String verifyCode;

        public Params(String phone, String verifyCode) {
            this.phone = phone;
            this.verifyCode = verifyCode;
        }
    }
}
