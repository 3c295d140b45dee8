package com.lorvovan.presenter.trade;

import com.lorvovan.domain.model.TradeList;
import com.lorvovan.view.base.LoadDataView;

public interface TradeListView extends LoadDataView {
    /**
     * isLoadMore echoes the caller's flag; tradeList may be null.
     */
    void onGetTradeListSuccess(boolean isLoadMore, TradeList tradeList);

    void onGetTradeListFailed();
}
