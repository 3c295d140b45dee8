/*
 * Loads three things for the home screen: the merchant account, a bill and carousel images, each
 * through a use case created from the app's business contractor. Each load first disposes the
 * previous run of the same use case, so repeated calls keep at most one request of each kind in
 * flight, and destroy disposes all three. Each observer stores the last onNext value and hands it
 * to the HomeView only in onComplete. On error, each observer hides the loading indicator and
 * reports a failure.
 */
package com.lorvovan.presenter;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.group.GetCarouselList;
import com.lorvovan.domain.interactor.shop.GetMchInfo;
import com.lorvovan.domain.interactor.wallet.BillCase;
import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.group.MchAccountModel;
import com.lorvovan.domain.model.ytcard.TopEventImage;
import com.lorvovan.presenter.base.BasePresenter;
import com.lorvovan.push.PushUtils;
import com.lorvovan.utils.ErrorUtils;
import com.lorvovan.view.base.LoadDataView;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    private BillCase billCase;
    private GetCarouselList getCarouselList;
    private GetMchInfo getMchInfo;


    public void getShopInfo() {
        dispose(getMchInfo);
        getMchInfo = App.getBusinessContractor().create(GetMchInfo.class);
        // The device serial identifies which merchant to fetch. The result reaches the view only
        // through GetShopInfoObserver.
        getMchInfo.execute(new GetShopInfoObserver(), App.getSerial());
    }

    public void todayBill() {
        dispose(billCase);
        billCase = App.getBusinessContractor().create(BillCase.class);
        // A null bill date is passed alongside the serial as terminal number; BillCase decides
        // which day that selects.
        billCase.execute(new BillObserver(mView), new BillCase.Request(null, App.getSerial()));
    }

    /**
     * Built on SimpleObserver with the view, so its errors also go through ErrorUtils. If the
     * stream completes without emitting, bill stays null and onGetBill receives null.
     */
    private class BillObserver extends SimpleObserver<Bill>  {
        Bill bill;
        public BillObserver(LoadDataView loadDataView) {
            super(loadDataView);
        }

        @Override
        public void onNext(Bill data) {
            super.onNext(data);
            bill = data;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mView.hideLoading();
            mView.onGetBill(bill);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
            mView.hideLoading();
        }
    }

    public void getCarouselList(boolean showLoading) {
        dispose(getCarouselList);
        getCarouselList = App.getBusinessContractor().create(GetCarouselList.class);

        // The loading indicator is optional here, but the observer calls hideLoading on both
        // completion and failure either way.
        if (showLoading) {
            mView.showLoading();
        }
        // The carousel request takes no input, so null is passed as its params.
        getCarouselList.execute(new GetActivityListObserver(), null);
    }

    private class GetActivityListObserver extends DefaultObserver<List<TopEventImage>> {
        private List<TopEventImage> activityList;

        @Override
        public void onNext(List<TopEventImage> carouselList) {
            super.onNext(carouselList);
            activityList = carouselList;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            mView.hideLoading();
            mView.onGetCarouseSuccess(activityList);
        }

        /**
         * This observer extends plain DefaultObserver, so it must route the error to ErrorUtils
         * itself, which it does after telling the view that the carousel failed.
         */
        @Override
        public void onError(Throwable exception) {
            super.onError(exception);

            mView.hideLoading();
            mView.onGetCarouseFailed();
            ErrorUtils.handleError(mView, exception);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        dispose(getCarouselList);
        dispose(billCase);
        dispose(getMchInfo);
    }

    /**
     * View contract that adds shop-info success and failure callbacks on top of LoadDataView.
     */
    public interface IGroupMineFragmentInterface extends LoadDataView {
        void getShopInfo();

        void getShopInfoFail();
    }

    private class GetShopInfoObserver extends DefaultObserver<MchAccountModel> {
        private MchAccountModel shop;

        @Override
        public void onNext(MchAccountModel shopInfoModel) {
            super.onNext(shopInfoModel);
            shop = shopInfoModel;
        }

        @Override
        public void onComplete() {
            super.onComplete();

            // Push saving and binding run before the view check, so they still happen after the
            // view has detached. Shop is null if nothing was emitted.
            PushUtils.mchSaveAndBindPush(shop);

            if (getView() != null) {
                getView().getShopInfo();
                getView().hideLoading();
            }
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            // The view check guards every view call, so a late failure after detaching does
            // nothing beyond the parent handling.
            if (getView() != null) {
                ErrorUtils.handleError(getView(), exception);
                getView().getShopInfoFail();
                getView().hideLoading();
            }
        }
    }
}
