/*
 * Loads the refund configuration from the repository without any input and emits a RefundConfig.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.RefundConfig;

import io.reactivex.Observable;

public class RefundConfigUseCase extends BaseUseCase<RefundConfig, Void> {

    public RefundConfigUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<RefundConfig> buildUseCaseObservable(Void aVoid) {
        return dataRepository.refundConfig();
    }
}
