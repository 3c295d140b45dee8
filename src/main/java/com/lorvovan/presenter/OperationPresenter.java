/*
 * Runs a card sign-in for the device serial through SignCase and reports the outcome to an
 * OperationView. The sign method shows the loading indicator first. The observer then hides it and
 * calls signOk on completion, or signFail with the exception message on error. Destroy disposes
 * the stored use case.
 */
package com.lorvovan.presenter;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.SignCase;
import com.lorvovan.domain.model.ytcard.SignModel;
import com.lorvovan.presenter.base.BasePresenter;

public class OperationPresenter extends BasePresenter<OperationView> {

    private SignCase signCase;

    public void sign() {
        getView().showLoading();
        signCase = App.getBusinessContractor().create(SignCase.class);
        // Each call stores its new SignCase in the field, so destroy disposes only the most recent
        // one.
        signCase.execute(new SignObserver(), new SignCase.Request(App.getSerial()));
    }

    private class SignObserver extends DefaultObserver<SignModel> {
        private SignModel info;

        @Override
        public void onNext(SignModel info) {
            super.onNext(info);
            this.info = info;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            getView().hideLoading();
            getView().signOk();
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            if (getView() != null) {
                getView().hideLoading();
                // Throwable.getMessage can be null for exceptions created without a message, in
                // which case signFail receives null.
                getView().signFail(exception.getMessage());
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        dispose(signCase);
    }
}
