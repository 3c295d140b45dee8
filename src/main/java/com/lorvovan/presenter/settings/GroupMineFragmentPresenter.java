/*
 * Loads the merchant account through GetMchInfo, keyed by the app serial, and hands it to the
 * view. The observer holds the MchAccountModel from onNext. On completion it passes the model to
 * PushUtils.mchSaveAndBindPush and then to the view. On error it routes the exception through
 * ErrorUtils and signals getShopInfoFail. Both endings hide loading and skip the view when getView
 * returns null.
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
public class GroupMineFragmentPresenter extends BasePresenter<GroupMineFragmentPresenter.IGroupMineFragmentInterface> {
    private GetMchInfo getMchInfo;


    public GroupMineFragmentPresenter() {

    }


    public void getShopInfo() {
        // The previous run is disposed before the field is replaced, so a repeated call does not
        // leave the older one unreferenced.
        dispose(getMchInfo);
        getMchInfo = App.getBusinessContractor().create(GetMchInfo.class);
        getMchInfo.execute(new GetShopInfoObserver(), App.getSerial());
    }

    @Override
    public void destroy() {
        super.destroy();
        dispose(getMchInfo);
    }

    public interface IGroupMineFragmentInterface extends LoadDataView {
        void getShopInfo(MchAccountModel shopInfo);

        void getShopInfoFail();
    }

    private class GetShopInfoObserver extends DefaultObserver<MchAccountModel> {

        private MchAccountModel shop;

        @Override
        public void onNext(MchAccountModel shopInfo) {
            super.onNext(shopInfo);
            shop = shopInfo;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // This runs before the view check, so it happens even once the view is gone; shop is
            // still null if the stream completed without an onNext.
            PushUtils.mchSaveAndBindPush(shop);
            if (getView() != null) {
                getView().getShopInfo(shop);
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
