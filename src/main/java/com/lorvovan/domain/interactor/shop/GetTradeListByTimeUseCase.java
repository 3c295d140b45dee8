/*
 * Fetches a trade list for a single terminal number, and only terminalNo is sent to the
 * repository.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.interactor.MMBaseUseCase;
import com.lorvovan.domain.model.TradeList;

import io.reactivex.Observable;

public class GetTradeListByTimeUseCase extends MMBaseUseCase<TradeList, GetTradeListByTimeUseCase.Params> {

    public GetTradeListByTimeUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<TradeList> buildUseCaseObservable(Params params) {
        // Null params throws NullPointerException here, and the no-argument Params leaves
        // terminalNo null, which is forwarded as null.
        return dataRepository.payTradeList(params.terminalNo);
    }

    public static class Params {
        public String terminalNo;

        public Params(String terminalNo) {
            this.terminalNo = terminalNo;
        }

        public Params() {
        }
    }
}
