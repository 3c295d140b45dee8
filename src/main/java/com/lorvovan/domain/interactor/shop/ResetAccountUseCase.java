/*
 * Resets a sub account's password, phone, or both, carrying an admin password, by forwarding the
 * request to the repository, which emits a SubUser.
 */
package com.lorvovan.domain.interactor.shop;

import com.lorvovan.domain.interactor.BaseUseCase;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.ytcard.SubUser;

import io.reactivex.Observable;

public class ResetAccountUseCase extends BaseUseCase<SubUser, ResetAccountUseCase.ResetSubUerRequest> {

    public ResetAccountUseCase(BusinessContractor businessContractor) {
        super(businessContractor);
    }

    @Override
    protected Observable<SubUser> buildUseCaseObservable(ResetSubUerRequest resetSubUerRequest) {
        return dataRepository.resetSub(resetSubUerRequest);
    }

    public static class ResetSubUerRequest {
        public String mchid;
        public String adminPassword;
        /**
         * These are boxed Booleans, so each flag can be null as well as true or false, and nothing
         * here maps null to a default before the request is forwarded.
         */
        public Boolean resetPassword;
        public Boolean resetPhone;

        public ResetSubUerRequest(String mchid, String adminPassword, Boolean resetPassword, Boolean resetPhone) {
            this.mchid = mchid;
            this.adminPassword = adminPassword;
            this.resetPassword = resetPassword;
            this.resetPhone = resetPhone;
        }
    }
}
