/*
 * Issues a refund by unpacking a six-field request into the repository's positional refund call,
 * and emits a TradeModel.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.TradeModel;

import io.reactivex.Observable;

public class RefundUseCase extends BaseUseCase<TradeModel, RefundUseCase.RefundRequest> {

    public RefundUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<TradeModel> buildUseCaseObservable(RefundRequest refundRequest) {
        // The fields are passed in the order they are declared: tradeNo, reason, certifNo,
        // terminalNo, refundAmt, type. Since all six are Strings, reordering them here or in the
        // constructor still compiles but sends values to the wrong slots. A null request throws
        // NullPointerException.
        return dataRepository.refund(refundRequest.tradeNo, refundRequest.reason, refundRequest.certifNo, refundRequest.terminalNo, refundRequest.refundAmt, refundRequest.type);
    }

    public static class RefundRequest {
        public String tradeNo;
        public String reason;
        public String certifNo;
        public String terminalNo;
        public String refundAmt;
        public String type;

        public RefundRequest(String tradeNo, String reason, String certifNo, String terminalNo, String refundAmt, String type) {
            this.tradeNo = tradeNo;
            this.reason = reason;
            this.certifNo = certifNo;
            this.terminalNo = terminalNo;
            this.refundAmt = refundAmt;
            this.type = type;
        }
    }
}
