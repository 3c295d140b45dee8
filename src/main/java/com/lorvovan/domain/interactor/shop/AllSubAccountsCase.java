/*
 * Loads the sub accounts for the given mchid string, which is forwarded unchanged to the
 * repository.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.ytcard.SubAccounts;

import io.reactivex.Observable;

public class AllSubAccountsCase extends BaseUseCase<SubAccounts, String> {

    public AllSubAccountsCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<SubAccounts> buildUseCaseObservable(String mchid) {
        return dataRepository.getSubAccounts(mchid);
    }
}
