/*
 * Queries a bill by unpacking a Request into its date and terminal number and passing them as
 * separate arguments to the inherited dataRepository.bill, which returns an Observable of Bill.
 */
package com.lorvovan.domain.interactor.wallet;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.Bill;

import io.reactivex.Observable;

/**
 * @Package: com.lorvovan.domain.interactor.wallet
 * @Description:账单查询
 */
public class BillCase extends BaseUseCase<Bill,BillCase.Request> {
    public BillCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<Bill> buildUseCaseObservable(Request data) {
        // A null Request throws NullPointerException here, before the repository is called.
        return dataRepository.bill(data.date,data.terminalNo);
    }

    public static class Request{
        public String date;
        public String terminalNo;

        public Request(String date, String terminalNo) {
            this.date = date;
            this.terminalNo = terminalNo;
        }
    }
}
