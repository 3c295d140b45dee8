/*
 * Drives sign-in for a SignInView: signIn shows loading, builds a new SignInReuest from the app's
 * business contractor and runs it with a SignInObserver. The observer keeps the LoginModel from
 * onNext and passes it to onSignInSuccess only in onComplete. Either ending hides loading, and
 * destroy disposes the request.
 */
package com.lorvovan.presenter.account;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.account.SignInReuest;
import com.lorvovan.domain.model.group.LoginModel;
import com.lorvovan.errorhandle.DefaultObserverWithErrorHandle;
import com.lorvovan.presenter.base.BasePresenter;
import com.lorvovan.view.base.LoadDataView;

public class SignInPresenter extends BasePresenter<SignInView> {

    private SignInReuest signInReuest;

    public void signIn(SignInReuest.Params params) {
        mView.showLoading();
        // A new request is created on every call and replaces the field, so destroy only reaches
        // the most recent one.
        signInReuest = App.getBusinessContractor().create(SignInReuest.class);
        signInReuest.execute(new SignInObserver(mView), params);
    }

    @Override
    public void destroy() {
        super.destroy();
        dispose(signInReuest);
    }

    private final class SignInObserver extends DefaultObserverWithErrorHandle<LoginModel> {

        LoginModel loginModel;

        SignInObserver(LoadDataView loadDataView) {
            super(loadDataView);
        }

        @Override
        public void onNext(LoginModel loginModel) {
            super.onNext(loginModel);
            this.loginModel = loginModel;

        }

        @Override
        public void onComplete() {
            super.onComplete();
            mView.hideLoading();
            mView.onSignInSuccess(loginModel);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mView.hideLoading();
        }
    }


}
