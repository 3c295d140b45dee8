/*
 * Pulls a trade record and acknowledges trades by number. tradePull executes TradePullUseCase with
 * null parameters and, once the stream completes, passes the TradeModel from the last onNext to
 * refreshTrade if a view is attached. tradePullAck executes TradePullAckUseCase with a trade
 * number. Its observer only forwards to the DefaultObserver base, so no result reaches the view.
 * destroy disposes both use cases.
 */
package com.lorvovan.presenter.settings;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.TradePullAckUseCase;
import com.lorvovan.domain.interactor.shop.TradePullUseCase;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.presenter.base.BasePresenter;
import com.lorvovan.view.base.LoadDataView;

/**
 * Presenter that controls communication between views and models of the presentation
 * layer.
 */
public class TradePullPresenter extends BasePresenter<TradePullPresenter.ITradePullInterface> {
    private TradePullAckUseCase tradePullAckUseCase;
    private TradePullUseCase tradePullUseCase;

    public TradePullPresenter() {

    }

    public void tradePullAck(String tradeNo) {

        // Each call replaces the field, so destroy disposes only the latest acknowledgement
        // request.
        tradePullAckUseCase = App.getBusinessContractor().create(TradePullAckUseCase.class);
        tradePullAckUseCase.execute(new TradePullAckObserver(), tradeNo);
    }

    public void tradePull() {
        tradePullUseCase = App.getBusinessContractor().create(TradePullUseCase.class);
        tradePullUseCase.execute(new TradePullObserver(), null);
    }

    @Override
    public void destroy() {
        super.destroy();
        dispose(tradePullAckUseCase);
        dispose(tradePullUseCase);
    }

    public interface ITradePullInterface extends LoadDataView {

        void refreshTrade(TradeModel trade);
    }

    private class TradePullAckObserver extends DefaultObserver<String> {

        @Override
        public void onNext(String data) {
            super.onNext(data);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
        }
    }

    private class TradePullObserver extends DefaultObserver<TradeModel> {

        /**
         * This stays null if the stream completes without an item, in which case refreshTrade
         * receives null.
         */
        private TradeModel tradeModel;

        @Override
        public void onNext(TradeModel model) {
            super.onNext(model);
            tradeModel = model;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            if (getView() != null) {
                getView().refreshTrade(tradeModel);
            }
        }

        @Override
        public void onError(Throwable exception) {
            // Errors are only passed to the base observer: the view is not notified and loading is
            // not hidden.
            super.onError(exception);
        }
    }
}
