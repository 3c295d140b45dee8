/*
 * Shows the merchant's details and the transactions fetched for this device, and lets the operator
 * print them as one transaction-detail receipt. onCreateView binds the views, then initView fills
 * the merchant rows and wires the print button, then getTradeList starts an asynchronous use case.
 * Its TradeListObserver stores the result in the shared tradeList field and renders one group of
 * rows per transaction into billInfo when the stream completes. The print button reads tradeList
 * at click time, so it prints whatever the observer has stored by then. onDestroy disposes the use
 * case so no callback outlives the fragment.
 */
package com.lorvovan.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.utils.ErrorUtils;
import com.lorvovan.domain.interactor.shop.GetTradeListByTimeUseCase;
import com.lorvovan.domain.model.TradeList;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.Utils;
import com.lorvovan.view.base.BaseFragment;
import com.lorvovan.view.widget.PrintItemView;
import com.lorvovan.jalrarix.ReceiptBuilder;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.receipt.ReceiptInterface;

import java.util.Calendar;

public class OrderPrint2Fragment extends BaseFragment {
    /**
     * Takes no arguments because the fragment reads all its data from App and the use case.
     */
    public static Fragment newInstance(){
        OrderPrint2Fragment fragment = new OrderPrint2Fragment();
        return fragment;
    }
    /**
     * Holds the merchant rows; initView clears and rebuilds it.
     */
    @BindView(R.id.machInfo)
    LinearLayout machInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come before initView and getTradeList, because both reach the bound
        // views, the observer only later when the data arrives.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_print2, null);
        ButterKnife.bind(this,view);
        initView();
        getTradeList();
        return view;
    }
    @BindView(R.id.billInfo)
    LinearLayout billInfo;
    @BindView(R.id.btnConfirmCreate)
    Button btnConfirmCreate;
    /**
     * Merchant rows and the click listener are set only when the contractor has a Mch. The button
     * is made visible only when the print manager reports it can print; otherwise it keeps the
     * visibility the layout gives it.
     */
    private void initView() {
        Mch mch = App.getBusinessContractor().getMch();
        if (null != mch) {
            // Clearing first keeps a repeated call from duplicating the merchant rows.
            machInfo.removeAllViews();
            machInfo.addView(cratePrintItem("商户名称:", mch.getName()));
            machInfo.addView(cratePrintItem("商户编号:", mch.getMchid()));
            machInfo.addView(cratePrintItem("终端编号:", Build.SERIAL));
            Calendar cal = Calendar.getInstance();
            // The time is taken once when the view is built, so the shown time is not refreshed
            // before printing.
            machInfo.addView(cratePrintItem("日期时间:", TimeDateUtils.getFormatTimeStr(cal.getTimeInMillis(),true)));

            btnConfirmCreate.setOnClickListener((event) -> {
                // Each click builds a new receipt from the merchant and the tradeList stored at
                // that moment.
                ReceiptBuilder builder = new ReceiptBuilder();
                ReceiptInterface receipt = builder.createTransactionDetailReceipt(mch,tradeList);
                JalraRixManger manger = JalraRixManger.getInstance(getActivity());
                manger.createNewPrint(receipt);
            });
        }

        JalraRixManger printManger = JalraRixManger.getInstance(getActivity().getApplicationContext());
        if (printManger.isCanPrint()){
            btnConfirmCreate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wraps one label and value pair in a PrintItemView; used for both the merchant rows and the
     * bill rows.
     */
    private View cratePrintItem(String name, String value) {
        PrintItemView item = new PrintItemView(getActivity()).setText(name, value);
        return item;
    }

    /**
     * Kept in a field so onDestroy can dispose it; stays null if getTradeList never ran.
     */
    private GetTradeListByTimeUseCase  getTradeListByTimeUseCase;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getTradeListByTimeUseCase != null ){
            getTradeListByTimeUseCase.dispose();
        }
    }
    /**
     * Queries trades by App.getSerial(). Each call creates a new use case and overwrites the
     * field, so onDestroy disposes only the latest one.
     */
    public void getTradeList() {
        GetTradeListByTimeUseCase.Params params = new GetTradeListByTimeUseCase.Params(
                App.getSerial()
        );
        getTradeListByTimeUseCase = App.getBusinessContractor().create(GetTradeListByTimeUseCase.class);
        getTradeListByTimeUseCase.execute(new TradeListObserver(), params);
    }

    /**
     * Written by the observer's onNext, then read by onComplete and by the print button.
     */
    TradeList tradeList = null;
    private class TradeListObserver extends DefaultObserver<TradeList> {

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            ErrorUtils.handleError(OrderPrint2Fragment.this, exception);
        }

        /**
         * If the stream emits more than once, the last list wins.
         */
        @Override
        public void onNext(TradeList data) {
            super.onNext(data);
            tradeList = data;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Cleared first so the list is rebuilt rather than appended to.
            billInfo.removeAllViews();
            // A null result and an empty list both show the single no-data row.
            if (tradeList == null ||
                    tradeList.getTransactionList().size() <= 0) {
                billInfo.addView(cratePrintItem("暂无数据", ""));
            } else {
                for (TradeModel tradeModel : tradeList.getTransactionList()) {
                    billInfo.addView(cratePrintItem("卡号",tradeModel.getCardNo()));
                    // The refund status decides whose operator id fills the counter row and
                    // whether the type reads refund or collection; the counter row is left out
                    // when that operator is null.
                    if (tradeModel.refundStatus()) {
                        if (tradeModel.getRefundMerchOper() != null){
                            billInfo.addView(cratePrintItem("款台号",
                                    tradeModel.getRefundMerchOper().getMchid()));
                        }
                        billInfo.addView(cratePrintItem("交易类型","退款"));
                    }else {
                        if (tradeModel.getMerchOper() != null){
                            billInfo.addView(cratePrintItem("款台号",
                                    tradeModel.getMerchOper().getMchid()));
                        }
                        billInfo.addView(cratePrintItem("交易类型","收款"));
                    }
                    // The absolute value is formatted, so the amount row never carries the sign;
                    // the type row above tells refunds from collections.
                    billInfo.addView(cratePrintItem("金额",
                            String.valueOf(Utils.getDecStr(Math.abs(tradeModel.getRealTranAmt())))));
                    // A blank row separates one transaction's group from the next.
                    billInfo.addView(cratePrintItem("   ", "   "));
                }
            }
        }
    }
}
