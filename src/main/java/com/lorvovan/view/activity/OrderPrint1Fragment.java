/*
 * Shows a print preview of the terminal's bill totals. onCreateView binds the views, draws the
 * merchant header rows, and then starts SignBillCase keyed by App.getSerial(). BillObserver stores
 * each emitted Bill in the bill field and draws the four total rows on completion. The confirm
 * button builds a receipt from the merchant and that stored bill and passes it to the printer
 * manager. The button is made visible only when the manager reports that it can print, and the
 * request is disposed in onDestroy.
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
import com.lorvovan.domain.interactor.wallet.SignBillCase;
import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.Utils;
import com.lorvovan.view.base.BaseFragment;
import com.lorvovan.view.widget.PrintItemView;
import com.lorvovan.jalrarix.ReceiptBuilder;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.receipt.ReceiptInterface;

import java.util.Calendar;

public class OrderPrint1Fragment extends BaseFragment {

    @BindView(R.id.btnConfirmCreate)
    Button btnConfirmCreate;
    @BindView(R.id.machInfo)
    LinearLayout machInfo;
    @BindView(R.id.billInfo)
    LinearLayout billInfo;


    public static Fragment newInstance() {
        OrderPrint1Fragment fragment = new OrderPrint1Fragment();
        return fragment;
    }

    private SignBillCase signBillCase;
    private Bill bill = null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout parameters of its root are not
        // resolved against the container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_print1, null);
        ButterKnife.bind(this, view);
        initView();
        todayBill();
        return view;
    }

    /**
     * Each row is a PrintItemView showing a label and a value.
     */
    private View cratePrintItem(String name,String value){
        PrintItemView item = new PrintItemView(getActivity()).setText(name,value);
        return  item;
    }

    private void initView() {
        Mch mch = App.getBusinessContractor().getMch();
        // Without a merchant, the header rows and the button listener are skipped, but the printer
        // check below still runs.
        if (mch != null) {
            machInfo.removeAllViews();
            machInfo.addView(cratePrintItem("商户名称:",mch.getName()));
            machInfo.addView(cratePrintItem("商户编号:",mch.getMchid()));
            // Build.SERIAL is shown as the terminal number.
            machInfo.addView(cratePrintItem("终端编号:", Build.SERIAL));
            Calendar s = Calendar.getInstance();
            machInfo.addView(cratePrintItem("日期时间:",TimeDateUtils.getFormatTimeStr(s.getTimeInMillis(),true)));
            btnConfirmCreate.setOnClickListener((View v) ->{
                ReceiptBuilder builder = new ReceiptBuilder();
                // bill is read at click time, so the receipt uses whatever the observer last
                // stored, which is null before any emission.
                ReceiptInterface data = builder.createCollect(mch,bill);
                JalraRixManger.getInstance(getActivity()).createNewPrint(data);
            });
        }
        JalraRixManger printManger = JalraRixManger.getInstance(getActivity().getApplicationContext());
        // This code only ever makes the button visible, so when printing is unavailable its
        // visibility comes from the layout.
        if(printManger.isCanPrint()){
            btnConfirmCreate.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (signBillCase != null) {
            signBillCase.dispose();
        }
    }

    public void todayBill() {
        signBillCase = App.getBusinessContractor().create(SignBillCase.class);
        signBillCase.execute(new BillObserver(), new SignBillCase.Request(App.getSerial()));
    }

    private class BillObserver extends DefaultObserver<Bill> {

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
            ErrorUtils.handleError(OrderPrint1Fragment.this, exception);
        }

        @Override
        public void onNext(Bill data) {
            super.onNext(data);
            // If several Bills are emitted, the last one replaces the earlier ones.
            bill = data;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            billInfo.removeAllViews();
            // Counts become text through string concatenation, and amounts are formatted with
            // Utils.getDecStr.
            double tradeAmount = bill.getTradeAmount();
            double refundAmount = bill.getRefundAmount();
            billInfo.addView(cratePrintItem("消费笔数",bill.getOrderCount()+""));
            billInfo.addView(cratePrintItem("消费金额", Utils.getDecStr(tradeAmount)));
            billInfo.addView(cratePrintItem("退款笔数",bill.getRefundCount()+""));
            billInfo.addView(cratePrintItem("退款金额",Utils.getDecStr(refundAmount)));

        }
    }
}
