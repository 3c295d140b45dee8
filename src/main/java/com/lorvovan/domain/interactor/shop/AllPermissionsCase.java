/*
 * Loads all permissions from the repository as a Permissions result and takes no input.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.ytcard.Permissions;

import io.reactivex.Observable;

public class AllPermissionsCase extends BaseUseCase<Permissions, Void> {

    public AllPermissionsCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<Permissions> buildUseCaseObservable(Void aVoid) {
        return dataRepository.allPermission();
    }
}
