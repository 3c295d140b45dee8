/*
 * Passes a Request holding a terminal number unchanged to the inherited dataRepository.sign and
 * returns its Observable of SignModel. Nothing here validates the terminal number.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.ytcard.SignModel;

import io.reactivex.Observable;

/**
 * @Package: com.lorvovan.domain.interactor.shop
 * @Description:设备签到
 */
public class SignCase extends BaseUseCase<SignModel,SignCase.Request> {
    public SignCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<SignModel> buildUseCaseObservable(Request params) {
        return dataRepository.sign(params);
    }


    /**
     * The constructor sets the single public field, but it stays writable afterwards, and a null
     * terminalNo is accepted.
     */
    public static class Request{
        public String terminalNo;

        public Request(String terminalNo) {
            this.terminalNo = terminalNo;
        }
    }
}
