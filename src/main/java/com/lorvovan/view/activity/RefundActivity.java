/*
 * Lets the operator refund a trade in one of two modes. In the first mode the trade arrives as
 * JSON in the "tag_trade_info" intent extra. In the second, REFUND_TYPE_BY_SN mode, the trade
 * number and amount are typed in. onCreate decodes the trade into tradeNo and money, and picks
 * which credential field to show from the merchant config code. onRefundClick validates the inputs
 * and shows a confirmation dialog. On confirm, refund runs RefundUseCase with a RefundRequest.
 * When the request completes, a receipt is printed if the printer allows it, the trade list is
 * flagged for refresh, and the screen finishes with RESULT_OK. onReasonClick lets preset reason
 * views fill the reason field.
 */
package com.lorvovan.view.activity;

import android.media.JetPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.RefundUseCase;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.ytcard.MerchConfig;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.Utils;
import com.lorvovan.view.adapter.MoneyValueFilter;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.fragment.TradeListFragment;
import com.lorvovan.jalrarix.ReceiptBuilder;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.receipt.PaymentReceipt;

/**
 * 退款页面
 */

public class RefundActivity extends BaseActivity {
    /**
     * Serves as both the intent extra key and the value that extra must hold to select typed-in
     * mode; onCreate compares the extra's value against this same string.
     */
    public static final String REFUND_TYPE_BY_SN="refund_type_by_sn";
    public  static  final  String TAG_REFUND_INFO="tag_refund_type";

    @BindView(R.id.reasonText)
    EditText reasonText;
    @BindView(R.id.inputPassET)
    EditText inputPassET;
    @BindView(R.id.inputCodeET)
    EditText inputCodeET;
    @BindView(R.id.inputMontyET)
    EditText inputMontyET;

    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Null when no trade JSON was passed; onRefundClick uses that null to decide whether the
     * dialog shows a card number or a trade number.
     */
    public  TradeModel tradeModel;
    /**
     * tradeNo and money come from the decoded trade in onCreate, and in typed-in mode
     * onRefundClick overwrites them with the typed values before the dialog opens.
     */
    public String  tradeNo;
    public   String money;
    /**
     * Set to "1" only in typed-in mode; in the other mode refund receives whatever this field
     * already holds.
     */
    public  String type;
    String refundType;
    /**
     * The preset reason view highlighted last, kept so the next pick can restore its unselected
     * colours.
     */
    TextView lastText;
    /**
     * Loaded only outside typed-in mode. Code "01" asks for a password, "02" asks for a voucher
     * code, and any other code hides the field. While this is null, the empty-credential check in
     * onRefundClick is skipped.
     */
    private MerchConfig refundConfig;

    private RefundUseCase refundUseCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
       String tradeStr= getIntent().getStringExtra("tag_trade_info");
        refundType =getIntent().getStringExtra(REFUND_TYPE_BY_SN);
        refundUseCase = App.getBusinessContractor().create(RefundUseCase.class);
        if (!TextUtils.isEmpty(tradeStr)){
            tradeModel = new Gson().fromJson(tradeStr, TradeModel.class);
            tradeNo = tradeModel.getTranNo();
            // Math.abs makes the displayed and requested amount non-negative, so stored amounts of
            // -500 and 500 give the same string.
            money = Utils.getDecStr(Math.abs(tradeModel.getRealTranAmt()));
        }
        // In typed-in mode the trade-number and amount layout is shown and refundConfig stays
        // null, so the credential field keeps its layout default and no credential is required.
        if (REFUND_TYPE_BY_SN.equals(refundType)){
            layout.setVisibility(View.VISIBLE);
        }else {
            refundConfig = App.getBusinessContractor().getMerchConfig();
        }
        if (refundConfig != null) {
            if ("01".equals(refundConfig.getCode())) {
                inputPassET.setVisibility(View.VISIBLE);
                inputPassET.setHint("请输入密码");
                // Focus is posted to the field's queue with a 200 ms delay rather than requested
                // at once.
                inputPassET.postDelayed(() -> inputPassET.requestFocus(), 200);
            } else if ("02".equals(refundConfig.getCode())) {
                inputPassET.setVisibility(View.VISIBLE);
                inputPassET.setHint("请输入凭证码");
                inputPassET.postDelayed(() -> inputPassET.requestFocus(), 200);
            } else {
                inputPassET.setVisibility(View.GONE);
            }
        }
        JetPlayer.getJetPlayer().release();
        // MoneyValueFilter governs what may be typed into the refund amount field.
        inputMontyET.setFilters(new InputFilter[] {new MoneyValueFilter()});
    }

    //退款
    private void refund(String certifNo, String tradeNo,String money,String type) {
        refundUseCase.execute(new DefaultObserver<TradeModel>() {
            // Holds the trade emitted by the use case so onComplete can build the receipt from it;
            // it stays null if onNext never ran.
            TradeModel model;
            @Override
            public void onNext(TradeModel t) {
                model=t;
                super.onNext(t);
                showLoading("正在退款，请稍后");
            }
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
                showMessage("退款成功");
                //打印小票
                JalraRixManger printManger=JalraRixManger.getInstance(getApplicationContext());
                if (printManger.isCanPrint()){
                    // Printing is posted 600 ms later on a new Handler, while finish runs
                    // immediately below; the runnable only uses the captured printManger and
                    // model.
                    new Handler().postDelayed(() -> {
                        PaymentReceipt receipt = new ReceiptBuilder()
                                .createPayment(3,getMch(),model);
                        printManger.createNewPrint(receipt);
                    },600);
                }
                //刷新订单列表
                TradeListFragment.isNeedRefresh=true;
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                showError(e.getMessage());
            }
        }, new RefundUseCase.RefundRequest(tradeNo, reasonText.getText().toString(), certifNo, App.getSerial(),money,type));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refundUseCase != null) {
            // Disposing on destroy stops a pending refund from calling back into a finished
            // screen.
            refundUseCase.dispose();
        }
    }

    public void onRefundClick(View view) {
        String passData = inputPassET.getText().toString();
        // An empty credential is rejected only for codes "01" and "02"; with any other code, or a
        // null config, the flow goes on with an empty string.
        if (TextUtils.isEmpty(passData) && refundConfig != null) {
            if ("01".equals(refundConfig.getCode())) {
                ToastUtils.showToastCenter(App.getContext(), "请输入密码");
                return;
            } else if ("02".equals(refundConfig.getCode())) {
                ToastUtils.showToastCenter(App.getContext(), "请输入凭证码");
                return;
            }
        }
      if (REFUND_TYPE_BY_SN.equals(refundType)){
          type="1";
          if (TextUtils.isEmpty(inputCodeET.getText())){
              ToastUtils.showToastCenter(App.getContext(), "请输入交易号");
              return;
          }
          // tradeNo is overwritten before the amount is checked, so a missing amount returns with
          // the new trade number already stored.
          tradeNo= inputCodeET.getText().toString();
          if (TextUtils.isEmpty(inputMontyET.getText())){
              ToastUtils.showToastCenter(App.getContext(), "请输入退款金额");
              return;
          }
          money=inputMontyET.getText().toString();
      }
        // The dialog shows the card number when a trade was passed in, otherwise the trade number,
        // each wrapped in a red font tag for Html.fromHtml.
        String content="交易号：<font color='#ff0000'>"+tradeNo+"</font>";
        if (tradeModel!=null){
            content ="卡号：<font color='#ff0000'>"+tradeModel.getCardNo()+"</font>";
        }
        View dialogView= LayoutInflater.from(App.getContext()).inflate(R.layout.refund_alert,null);
        TextView userText= dialogView.findViewById(R.id.text1);
        TextView contentText=dialogView.findViewById(R.id.text2);
        TextView amountText=dialogView.findViewById(R.id.text3);
        amountText.setText(Html.fromHtml("退款金额："+"<font color='#ff0000'>"+money+"</font>"+"元"));
        contentText.setText(Html.fromHtml(content));
        // The user line is hidden when there is no trade or no pay user; otherwise it shows the
        // payer's phone.
        if (tradeModel==null||tradeModel.getPayUser()==null){
            userText.setVisibility(View.GONE);
        }else {
            userText.setText(Html.fromHtml("用户名："+"<font color='#ff0000'>"+tradeModel.getPayUser().getPhone()+"</font>"));
        }
        // passData is captured at click time, while tradeNo, money and type are read from the
        // fields when Confirm is pressed; Cancel only closes the dialog.
        new AlertDialog.Builder(this).setTitle("请确认退款信息").setView(dialogView).setPositiveButton(getResources().getString(R.string.confirm),(dialogInterface, i) -> {
            dialogInterface.dismiss();
            refund(passData,tradeNo,money,type);
        }).setNegativeButton(getResources().getString(R.string.cancel),(dialogInterface, i) -> dialogInterface.dismiss()).create().show();

    }

    public void onReasonClick(View view) {
        // Views that are not TextViews are ignored. The previous pick is reset to grey before the
        // new one is highlighted and copied into reasonText.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (lastText != null) {
                lastText.setTextColor(ContextCompat.getColor(this, R.color.color_6));
                lastText.setBackgroundResource(R.drawable.item_day_unselect);
            }
            textView.setBackgroundResource(R.drawable.item_day_select);
            textView.setTextColor(ContextCompat.getColor(this, R.color.app_color));
            lastText = textView;
            reasonText.setText(textView.getText());

        }
    }
}
