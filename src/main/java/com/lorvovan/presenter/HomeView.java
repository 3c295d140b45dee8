/*
 * View callbacks that HomePresenter invokes when each load ends: shop info and its failure, the
 * carousel images and their failure, and the bill.
 */
package com.lorvovan.presenter;

import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.ytcard.TopEventImage;
import com.lorvovan.view.base.LoadDataView;

import java.util.List;

public interface HomeView extends LoadDataView {
    void getShopInfo();

    void getShopInfoFail();
    void onGetCarouseFailed();

    void  onGetCarouseSuccess(List<TopEventImage> activityList);

    void onGetBill(Bill bill);
}
