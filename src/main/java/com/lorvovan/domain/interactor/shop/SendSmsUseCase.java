/*
 * Sends an SMS request for a phone number and scene: buildUseCaseObservable passes the Params
 * object unchanged to the inherited dataRepository.smsSend and returns its Observable of SmsKey.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.SmsKey;

import io.reactivex.Observable;

/**
 * @Package: com.lorvovan.domain.interactor.shop
 * @Description:发送短信
 */
public class SendSmsUseCase extends BaseUseCase<SmsKey,SendSmsUseCase.Params> {
    public SendSmsUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<SmsKey> buildUseCaseObservable(Params params) {
        return dataRepository.smsSend(params);
    }


    /**
     * The fields are public and mutable, and nothing here rejects a null or empty phone or scene.
     */
    public static class Params{

        public String phone;
        public String scene;

        public Params(String phone, String scene) {
            this.phone = phone;
            this.scene = scene;
        }
    }
}
