/*
 * Creates a sub-user by forwarding a name and a permission-id string to the repository, which
 * emits the resulting SubUser.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.ytcard.SubUser;

import io.reactivex.Observable;

public class AddSubCase extends BaseUseCase<SubUser, AddSubCase.AddSubRequest> {

    public AddSubCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<SubUser> buildUseCaseObservable(AddSubRequest addSubRequest) {
        return dataRepository.addSub(addSubRequest);
    }

    public static class AddSubRequest {
        public String name;
        public String permissionIds;

        public AddSubRequest(String name, String permissionIds) {
            this.name = name;
            this.permissionIds = permissionIds;
        }
    }
}
