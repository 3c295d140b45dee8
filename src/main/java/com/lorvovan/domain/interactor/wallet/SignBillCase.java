/*
 * Fetches a Bill for one terminal by passing only the Request's terminal number to the inherited
 * dataRepository.getSignBill.
 */
package com.lorvovan.domain.interactor.wallet;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.Bill;

import io.reactivex.Observable;

/**
 * @Package: com.lorvovan.domain.interactor.wallet
 */
public class SignBillCase extends BaseUseCase<Bill,SignBillCase.Request> {
    public SignBillCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<Bill> buildUseCaseObservable(Request data) {
        // Reading data.terminalNo throws NullPointerException if the Request itself is null.
        return dataRepository.getSignBill(data.terminalNo);
    }

    public static class Request{
        public String terminalNo;

        public Request(String terminalNo) {
            this.terminalNo = terminalNo;
        }
    }
}
