/*
 * Fetches the merchant account with GetMchInfo and hands it to the view through refreshMch. getMch
 * disposes the previous run before creating and executing a new one keyed by the app serial. The
 * observer stores the onNext model and only acts on completion or error. Completion passes the
 * model to PushUtils and then to the view. An error goes through ErrorUtils followed by
 * getShopInfoFail, and both endings hide loading when a view is attached.
 */
package com.lorvovan.presenter.settings;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.GetMchInfo;
import com.lorvovan.domain.model.group.MchAccountModel;
import com.lorvovan.presenter.base.BasePresenter;
import com.lorvovan.push.PushUtils;
import com.lorvovan.utils.ErrorUtils;
import com.lorvovan.view.base.LoadDataView;

/**
 * Presenter that controls communication between views and models of the presentation
 * layer.
 */
public class MchInfoPresenter extends BasePresenter<MchInfoPresenter.IMchInfoInterface> {

    public MchInfoPresenter() {
    }

    private GetMchInfo getMchInfo;


    public void getMch() {
        dispose(getMchInfo);
        getMchInfo = App.getBusinessContractor().create(GetMchInfo.class);
        getMchInfo.execute(new GetShopInfoObserver(), App.getSerial());
    }

    @Override
    public void destroy() {
        super.destroy();
        // This checks for null itself because destroy can run before getMch was ever called.
        if (getMchInfo != null) {
            getMchInfo.dispose();
        }
    }

    public interface IMchInfoInterface extends LoadDataView {
        void refreshMch(MchAccountModel shopInfo);

        void getShopInfoFail();
    }

    private class GetShopInfoObserver extends DefaultObserver<MchAccountModel> {
        private MchAccountModel mch;

        @Override
        public void onNext(MchAccountModel shopInfo) {
            super.onNext(shopInfo);
            mch = shopInfo;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // 保存商户信息， 绑定推送
            PushUtils.mchSaveAndBindPush(mch);
            // A null view means it has detached; the push step above has still run.
            if (getView() != null) {
                getView().refreshMch(mch);
                getView().hideLoading();

            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            if (getView() != null) {
                ErrorUtils.handleError(getView(), exception);
                getView().getShopInfoFail();
                getView().hideLoading();
            }
        }
    }
}
