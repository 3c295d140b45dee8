/*
 * Fetches a page of transactions between a start time and an end time for a terminal, passing the
 * whole Params object to the repository.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.interactor.MMBaseUseCase;
import com.lorvovan.domain.model.TradeList;

import io.reactivex.Observable;

public class GetTransactionList extends MMBaseUseCase<TradeList, GetTransactionList.Params> {
    public GetTransactionList(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<TradeList> buildUseCaseObservable(Params param) {
        return dataRepository.getTransactionList(param);
    }

    public static class Params {
        public String startTime;
        public String endTime;
        /**
         * The default of 1 holds only with the no-argument constructor, since the five-argument
         * one overwrites it with whatever is given, so passing 0 sends 0.
         */
        public int pageNo = 1;
        /**
         * Unlike pageNo this is a String, so it is forwarded as given, with no numeric check.
         */
        public String pageSize;
        public String terminalNo;

        public Params(String startTime, String endTime, int pageNo, String pageSize, String terminalNo) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.terminalNo = terminalNo;
        }

        public Params() {
        }
    }
}
