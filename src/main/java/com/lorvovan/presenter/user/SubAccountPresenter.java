/*
 * Fetches all sub accounts for a merchant id through AllSubAccountsCase and passes them to an
 * AllUserView. The loading indicator is shown before the request and hidden on completion or
 * error. The last emitted SubAccounts value is delivered on completion and is null if nothing was
 * emitted.
 */
package com.lorvovan.presenter.user;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.AllSubAccountsCase;
import com.lorvovan.domain.model.ytcard.SubAccounts;
import com.lorvovan.presenter.base.BasePresenter;
import com.lorvovan.utils.ErrorUtils;

public class SubAccountPresenter extends BasePresenter<AllUserView> {
    AllSubAccountsCase allAccountCase;
    public void allSubAccounts(String mchid) {
        mView.showLoading();
        // Each call creates a fresh use case and overwrites the field; destroy disposes the
        // current one.
        allAccountCase = App.getBusinessContractor().create(AllSubAccountsCase.class);
        allAccountCase.execute(new DefaultObserver<SubAccounts>() {
            private SubAccounts subAccounts;
            @Override
            public void onNext(SubAccounts subAccountsResult) {
                super.onNext(subAccountsResult);
                // Only the last emission is kept.
                subAccounts = subAccountsResult;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
                mView.getAllSubAccountList(subAccounts);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The view shows the error; getAllSubAccountList is not called.
                mView.hideLoading();
                ErrorUtils.handleError(mView, throwable);
            }

        }, mchid);
    }

    @Override
    public void destroy() {
        super.destroy();
        dispose(allAccountCase);
    }
}
