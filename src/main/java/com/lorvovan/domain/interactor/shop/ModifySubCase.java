/*
 * Updates a sub-user's name and permission ids by mchid, forwarding the request to the repository,
 * which emits the updated SubUser.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.ytcard.SubUser;

import io.reactivex.Observable;

public class ModifySubCase extends BaseUseCase<SubUser, ModifySubCase.ModifyRequest> {

    public ModifySubCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<SubUser> buildUseCaseObservable(ModifyRequest modifyRequest) {
        return dataRepository.modifyUser(modifyRequest);
    }

    public static class ModifyRequest {
        public String mchid;
        public String name;
        public String permissionIds;

        /**
         * All three parameters are Strings, so a call that swaps mchid and name still compiles and
         * the mistake goes unnoticed.
         */
        public ModifyRequest(String mchid, String name, String permissionIds) {
            this.mchid = mchid;
            this.name = name;
            this.permissionIds = permissionIds;
        }
    }
}
