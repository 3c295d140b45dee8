/*
 * Runs two phone-change steps for a view: getSmsCodeForChangePhone requests an SMS code for a
 * phone, and bindPhone submits the phone with the received code. Each call builds a fresh use case
 * from the app's business contractor and attaches an inner observer. The observer ignores onNext
 * values and reports only success or failure to the view, adding the error message on failure.
 * destroy disposes whichever use cases have been created.
 */
package com.lorvovan.presenter.settings;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.BindPhoneUseCase;
import com.lorvovan.domain.interactor.shop.SendSmsForChangePhoneUseCase;
import com.lorvovan.presenter.base.BasePresenter;
import com.lorvovan.view.base.LoadDataView;

/**
 * Presenter that controls communication between views and models of the presentation
 * layer.
 */
public class BindPhonePresenter extends BasePresenter<BindPhonePresenter.IChangePasswordInterface> {

    public BindPhonePresenter() {
    }

    BindPhoneUseCase bindPhoneUseCase;
    SendSmsForChangePhoneUseCase sendSmsForChangePhoneUseCase;

    /**
     * Nothing here shows loading, yet VerifyPhoneObserver hides it on either ending, so the view
     * is expected to show it before calling.
     */
    public void bindPhone(String phone, String verifyCode) {

       bindPhoneUseCase = App.getBusinessContractor().create(BindPhoneUseCase.class);
       bindPhoneUseCase.execute(new VerifyPhoneObserver(), new BindPhoneUseCase.Params(phone, verifyCode));
    }

    public void getSmsCodeForChangePhone(String phone) {
        sendSmsForChangePhoneUseCase = App.getBusinessContractor().create(SendSmsForChangePhoneUseCase.class);
        sendSmsForChangePhoneUseCase.execute(new SendSmsForChangePhoneObserver(), new SendSmsForChangePhoneUseCase.Params(phone));
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null checks cover use cases that were never started because their method was not
        // called.
        if (sendSmsForChangePhoneUseCase != null) {
            sendSmsForChangePhoneUseCase.dispose();
        }
        if (bindPhoneUseCase != null) {
            bindPhoneUseCase.dispose();
        }
    }

    public interface IChangePasswordInterface extends LoadDataView {
        void getCodeResultForChangePhone(boolean result, String msg);

        void bindPhone(boolean result, String msg);
    }

    class SendSmsForChangePhoneObserver extends DefaultObserver<String> {

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // The failure message comes from Throwable.getMessage and may be null.
            mView.getCodeResultForChangePhone(false, throwable.getMessage());
        }

        @Override
        public void onNext(String data) {
            super.onNext(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Success is reported with a null message, since the emitted string is not kept.
            mView.getCodeResultForChangePhone(true, null);

        }
    }


    class VerifyPhoneObserver extends DefaultObserver<String> {

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            mView.hideLoading();
            mView.bindPhone(false, throwable.getMessage());
        }

        @Override
        public void onNext(String data) {
            super.onNext(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mView.hideLoading();
            mView.bindPhone(true, null);
        }
    }

}
