/*
 * Fetches discount details for a package identified by a pay code. buildUseCaseObservable hands
 * the PayCodeRequest straight to dataRepository.taoCanDiscountDetail and returns its Observable of
 * DiscountWapper.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.group.DiscountWapper;

import io.reactivex.Observable;

public class TaoCanDiscountUseCase extends BaseUseCase<DiscountWapper, TaoCanDiscountUseCase.PayCodeRequest> {

    public TaoCanDiscountUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<DiscountWapper> buildUseCaseObservable(PayCodeRequest request) {
        return dataRepository.taoCanDiscountDetail(request);
    }

    /**
     * Wraps the single pay code string passed to the repository call; nothing here validates or
     * trims it.
     */
    public static class PayCodeRequest{
        public String payCode;

        public PayCodeRequest(String payCode) {
            this.payCode = payCode;
        }
    }
}
