/*
 * Asks the GetLastestVersion use case for the newest app version and hands the result to the
 * view's needUpdate on completion. The inner observer keeps the last emitted Version. Errors are
 * only printed and the view gets no callback, so it sees neither a version nor a failure.
 */
package com.lorvovan.presenter.version;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.version.GetLastestVersion;
import com.lorvovan.domain.model.Version;
import com.lorvovan.presenter.base.BasePresenter;

public class CheckUpdateAndGetShopInfoPresenter extends BasePresenter<CheckUpdateAndGetShopInfoView> {
    private GetLastestVersion getLastestVersion;

    public void checkUpdate() {
        getLastestVersion = App.getBusinessContractor().create(GetLastestVersion.class);
        getLastestVersion.execute(new CheckVersionObserver(),null);
    }

    @Override
    public void destroy() {
        super.destroy();
        dispose(getLastestVersion);
    }

    /**
     * Non-static inner class, so it reaches the presenter's mView when callbacks arrive.
     */
    private class CheckVersionObserver extends DefaultObserver<Version> {
        private Version version;

        @Override
        public void onNext(Version appVersionModel) {
            super.onNext(appVersionModel);
            version = appVersionModel;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mView.needUpdate(version);
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            exception.printStackTrace();
        }
    }

}
