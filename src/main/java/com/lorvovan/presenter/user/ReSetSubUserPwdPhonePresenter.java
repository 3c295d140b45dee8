/*
 * Runs the account reset use case for a sub user and reports to a ReSetUserView. The observer
 * keeps the last emitted SubUser. On completion the view gets either a bare onResetUserInfo call
 * or that user, depending on the flag passed in, and on error it gets only the message text.
 */
package com.lorvovan.presenter.user;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.ResetAccountUseCase;
import com.lorvovan.domain.model.ytcard.SubUser;
import com.lorvovan.presenter.base.BasePresenter;

public class ReSetSubUserPwdPhonePresenter extends BasePresenter<ReSetUserView> {
    ResetAccountUseCase resetSubUserAccount;

    public void resetSubUser(ResetAccountUseCase.ResetSubUerRequest params, boolean isOnlyCheckPass) {
        resetSubUserAccount = App.getBusinessContractor().create(ResetAccountUseCase.class);
        resetSubUserAccount.execute(new DefaultObserver<SubUser>() {
            private SubUser newUser;
            @Override
            public void onNext(SubUser subUser) {
                super.onNext(subUser);
                newUser = subUser;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
                // When only the password check is wanted, the returned user is dropped and the
                // view is just told the request succeeded.
                if(isOnlyCheckPass){
                    mView.onResetUserInfo();
                }else {
                    mView.onResetUserSuccess(newUser);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.onResetUserError(throwable.getMessage());
            }

        }, params);
    }
    @Override
    public void destroy() {
        super.destroy();
        dispose(resetSubUserAccount);
    }
}
