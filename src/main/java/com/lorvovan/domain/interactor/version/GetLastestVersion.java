/*
 * Fetches version information by calling the inherited dataRepository.getLastVersion and returning
 * its Observable of Version. It extends MMBaseUseCase rather than BaseUseCase, and its Void
 * parameter is unused.
 */
package com.lorvovan.domain.interactor.version;

import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.interactor.MMBaseUseCase;
import com.lorvovan.domain.model.Version;

import io.reactivex.Observable;

public class GetLastestVersion extends MMBaseUseCase<Version,Void> {
    public GetLastestVersion(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<Version> buildUseCaseObservable(Void params) {
        return dataRepository.getLastVersion();
    }

}
