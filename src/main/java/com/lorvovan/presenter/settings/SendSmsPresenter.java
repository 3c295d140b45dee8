/*
 * Handles three SMS requests for a view: getSmsCode sends a code for a phone and sms type,
 * getSmsCodeForChangePhone sends a code for changing the phone, and verifyPhone checks a phone
 * against its code. Each call creates a new use case from the app's business contractor, stores it
 * in its own field and runs it with a matching inner observer. Every failure goes through
 * ErrorUtils before the view's result callback receives false. destroy disposes each use case that
 * was created.
 */
package com.lorvovan.presenter.settings;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.SendSmsForChangePhoneUseCase;
import com.lorvovan.domain.interactor.shop.SendSmsUseCase;
import com.lorvovan.domain.interactor.shop.VerifyPhoneUseCase;
import com.lorvovan.domain.model.SmsKey;
import com.lorvovan.presenter.base.BasePresenter;
import com.lorvovan.utils.ErrorUtils;
import com.lorvovan.view.base.LoadDataView;

/**
 * Presenter that controls communication between views and models of the presentation
 * layer.
 */
public class SendSmsPresenter extends BasePresenter<SendSmsPresenter.IChangePasswordInterface> {

    public SendSmsPresenter() {
    }

    SendSmsUseCase sendSmsUseCase;
    VerifyPhoneUseCase verifyPhoneUseCase;
    SendSmsForChangePhoneUseCase sendSmsForChangePhoneUseCase;

    public void verifyPhone(String phone, String verifyCode) {

       verifyPhoneUseCase = App.getBusinessContractor().create(VerifyPhoneUseCase.class);
       verifyPhoneUseCase.execute(new VerifyPhoneObserver(), new VerifyPhoneUseCase.Params(phone, verifyCode));
    }

    public void getSmsCodeForChangePhone(String phone) {
        sendSmsForChangePhoneUseCase = App.getBusinessContractor().create(SendSmsForChangePhoneUseCase.class);
        sendSmsForChangePhoneUseCase.execute(new SendSmsForChangePhoneObserver(), new SendSmsForChangePhoneUseCase.Params(phone));
    }

    public void getSmsCode(String phone, String smsType) {
        // The field is overwritten on each call, so destroy disposes only the latest request.
        sendSmsUseCase = App.getBusinessContractor().create(SendSmsUseCase.class);
        sendSmsUseCase.execute(new SendSmsObserver(), new SendSmsUseCase.Params(phone, smsType));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (sendSmsUseCase != null) {
            sendSmsUseCase.dispose();
        }
        if (sendSmsForChangePhoneUseCase != null) {
            sendSmsForChangePhoneUseCase.dispose();
        }
        if (verifyPhoneUseCase != null) {
            verifyPhoneUseCase.dispose();
        }
    }

    public interface IChangePasswordInterface extends LoadDataView {
        /**
         * On success, key carries the SmsKey's key; on failure, it carries the exception message.
         */
        void getCodeResult(boolean result, String key);

        void getCodeResultForChangePhone(boolean result);

        void verifyPhone(boolean result, String msg);
    }

    class SendSmsObserver extends DefaultObserver<SmsKey> {
        /**
         * Holds the SmsKey from onNext so that onComplete can read its key.
         */
        SmsKey result;

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            ErrorUtils.handleError(mView, throwable);
            // The key parameter is reused to carry the error text, which Throwable.getMessage may
            // leave null.
            mView.getCodeResult(false, throwable.getMessage());
        }

        @Override
        public void onNext(SmsKey smsKey) {
            super.onNext(smsKey);
            result = smsKey;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mView.getCodeResult(true, result.getKey());
        }
    }

    class SendSmsForChangePhoneObserver extends DefaultObserver<String> {

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            ErrorUtils.handleError(mView, throwable);
            // Only a boolean is reported here, and the details are left to ErrorUtils.
            mView.getCodeResultForChangePhone(false);
        }

        @Override
        public void onNext(String data) {
            // The emitted string is not used, because completion alone marks success.
            super.onNext(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mView.getCodeResultForChangePhone(true);
        }
    }


    class VerifyPhoneObserver extends DefaultObserver<String> {

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            // Loading is hidden first on both endings, before the error handling and the result
            // callback run.
            mView.hideLoading();
            ErrorUtils.handleError(mView, throwable);
            mView.verifyPhone(false, throwable.getMessage());
        }

        @Override
        public void onNext(String data) {
            super.onNext(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mView.hideLoading();
            mView.verifyPhone(true, null);
        }
    }

}
