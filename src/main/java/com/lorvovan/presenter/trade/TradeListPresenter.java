/*
 * Loads a transaction list through a GetTransactionList use case and reports the outcome to a
 * TradeListView. Each request keeps the last emitted list in its observer and hands it over only
 * on completion, together with the load-more flag the caller passed. On error the view is told of
 * the failure and ErrorUtils handles the throwable. destroy disposes the use case.
 */
package com.lorvovan.presenter.trade;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.GetTransactionList;
import com.lorvovan.domain.model.TradeList;
import com.lorvovan.presenter.base.BasePresenter;
import com.lorvovan.utils.ErrorUtils;

public class TradeListPresenter extends BasePresenter<TradeListView> {

    private GetTransactionList getTransactionList;

    public void getTradeList(GetTransactionList.Params params, boolean isLoadMore) {
        // A new use case is made per request and replaces the field, so destroy disposes the one
        // from the latest call.
        getTransactionList = App.getBusinessContractor().create(GetTransactionList.class);
        getTransactionList.execute(new DefaultObserver<TradeList>() {
            private boolean loadMore = isLoadMore;
            private TradeList tradeList;

            @Override
            public void onNext(TradeList tradeListResult) {
                super.onNext(tradeListResult);
                // Only the latest emission is kept; onComplete reports it.
                tradeList = tradeListResult;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mView.hideLoading();
                // tradeList is null if the request completes without emitting.
                mView.onGetTradeListSuccess(loadMore, tradeList);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mView.hideLoading();
                mView.onGetTradeListFailed();
                ErrorUtils.handleError(mView, throwable);
            }

        }, params);
    }

    @Override
    public void destroy() {
        super.destroy();
        dispose(getTransactionList);
    }
}
