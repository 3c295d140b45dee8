/*
 * Takes an amount typed by the cashier, scans a code, and pays that amount against an order
 * obtained from the scanned code. The pay button checks the amount and starts the scanner. In
 * onActivityResult, a value containing /card/ goes through a password dialog and the card use
 * case, and any other value goes through the pay-order use case. Both paths store the returned
 * order in payOrderModel and, on completion, call pay with the current amount text; the outcome
 * opens the pay result screen. The three use cases are disposed in onDestroy.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.CardUseCase;
import com.lorvovan.domain.interactor.shop.PayOrderUseCase;
import com.lorvovan.domain.interactor.shop.PayUseCase;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.group.PayOrderModel;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.utils.VibratorUtils;
import com.lorvovan.view.adapter.MoneyValueFilter;
import com.lorvovan.view.base.BaseActivity;

public class InputMoneyActivity extends BaseActivity {
    /**
     * Request code for the scan started by the pay button; onActivityResult handles only results
     * that carry it.
     */
    private static final int REQ_SCAN_SN = 255;

    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.gotoPay)
    TextView gotoPay;
    @BindView(R.id.fanzheLayout)
    LinearLayout fanzheLayout;


    private PayUseCase payUseCase;
    private PayOrderUseCase payOrderUseCase;
    private CardUseCase cardUseCase;
    /**
     * Order from the latest lookup. It is reset to null before each request, so a failed or empty
     * lookup cannot pay an earlier order.
     */
    private PayOrderModel payOrderModel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payUseCase != null)
            payUseCase.dispose();
        if (payOrderUseCase != null)
            payOrderUseCase.dispose();
        // cardUseCase is created only on the first card payment, so it may still be null here.
        if (cardUseCase != null)
            cardUseCase.dispose();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_money);
        ButterKnife.bind(this);
        money.requestFocus();

        money.setFilters(new InputFilter[]{new MoneyValueFilter()});


        gotoPay.setOnClickListener(v -> {
            if (money.getText()==null || money.getText().length()<=0){
                showError("请输入收款金额");
            }else{
                String number = money.getText().toString();
                try {
                    // Parsing is the real check: "0" parses to 0 and is rejected as not positive,
                    // while text such as "." throws and lands in the catch with the same message.
                    double value = Double.parseDouble(number);
                    if (value<=0){
                        showError("请输入正确的钱数");
                    }else{
                        // The scan result comes back in onActivityResult under REQ_SCAN_SN.
                        UINavgation.startCodeScanActivity(InputMoneyActivity.this,REQ_SCAN_SN);
                    }
                } catch (Exception e) {
                    showError("请输入正确的钱数");
                }
            }
        });
        payUseCase = App.getBusinessContractor().create(PayUseCase.class);
        payOrderUseCase = App.getBusinessContractor().create(PayOrderUseCase.class);
        reqestKeybord(money);

        Mch mch = App.getBusinessContractor().getMch();
        // The null test must come first, because comparing the boxed value with 1 unboxes it and
        // would throw on null. Only a value of 1 shows fanzheLayout.
        if (mch.getIsFanzhe() != null){
            if(mch.getIsFanzhe() == 1){
                fanzheLayout.setVisibility(View.VISIBLE);
            }else{
                fanzheLayout.setVisibility(View.GONE);
            }
        }else{
            fanzheLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_SCAN_SN) {
                IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
                // A null content means the scanner returned without reading a code.
                if (result.getContents() == null) {
                    ToastUtils.showToastCenter(this, "扫描条形码失败");
                } else {
                    VibratorUtils.vibrate();
                    //扫码完成
                    String val = result.getContents();

                    //处理会员卡
                    if (val.contains("/card/") ){
                        // The card number is the text after the last /card/: "abc/card/123" splits
                        // into ["abc", "123"] and yields "123". A value of exactly "/card/" splits
                        // into an empty array and reaches the invalid-card toast.
                        String[] parts = val.split("/card/");
                        int count = parts.length;
                        if (count>0){
                            String payCode = parts[count-1];
                            if (payCode!=null && payCode.length()>0){
                                payFromeCard(payCode);
                            }else{
                                ToastUtils.showToastCenter(this, "无效卡号");
                            }
                        }else{
                            ToastUtils.showToastCenter(this, "无效卡号");
                        }
                    } else{
                        // Any scanned value without /card/ is treated as a payment code and looked
                        // up as an order directly.
                        showLoading("正在支付，请稍后");
                        getOrderId(val);
                    }
                }
            }
        }
    }
    public void payFromeCard(String cardNO){
        // Password dialog; the field accepts digits only and masks them.
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.input_password, null);
        final EditText passwordEdit = view.findViewById(R.id.text1);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("请输入卡密码");
        alertDialog.setView(view);
        alertDialog.setPositiveButton(getResources().getString(R.string.confirm), (dialogInterface, i) -> {
            String pass = passwordEdit.getText().toString();

            // An empty password shows a toast and sends no card request.
            if (TextUtils.isEmpty(pass)) {
                ToastUtils.showToastCenter(InputMoneyActivity.this, "请输入密码");
            } else {
                showLoading("正在支付，请稍后");
                getOrderId(cardNO,pass);
                dialogInterface.dismiss();
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        alertDialog.create().show();
        reqestKeybord(passwordEdit);
    }
    private void getOrderId(String payCode,String password) {
        if (cardUseCase==null)
            cardUseCase = App.getBusinessContractor().create(CardUseCase.class);
        payOrderModel = null;
        // Looks up the order with the card number and password; the order is then paid through
        // pay, the same way as on the scan path.
        cardUseCase.execute(new DefaultObserver<PayOrderModel>(){
            @Override
            public void onNext(PayOrderModel order) {
                super.onNext(order);

                showLoading("正在支付，请稍后");
                payOrderModel = order;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The loading stays up while the order is paid, so a second tap can't pay again.
                if (payOrderModel!=null){
                    // The amount is read from the field when the order arrives, not when the code
                    // was scanned.
                    pay(money.getText().toString(), payOrderModel.getOrderId());
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                hideLoading();

                showError(exception.getMessage());
            }
        },new CardUseCase.CardRequest(payCode,password));
    }

    private void getOrderId(String payCode) {
        payOrderModel = null;
        payOrderUseCase.execute(new DefaultObserver<PayOrderModel>(){
            @Override
            public void onNext(PayOrderModel order) {
                super.onNext(order);

                payOrderModel = order;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (payOrderModel!=null){
                    pay(money.getText().toString(), payOrderModel.getOrderId());
                }
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                hideLoading();

                showError(exception.getMessage());
            }
        }, new PayOrderUseCase.PayOrderRequest(payCode));
    }

    private void pay(String amount, String orderId) {
        // The request carries the amount, the order id and App.getSerial(). The trade model from
        // onNext is kept in this observer and handed to the result screen on completion.
        payUseCase.execute(new DefaultObserver<TradeModel>(){
            private TradeModel tradeModel;
            @Override
            public void onNext(TradeModel model) {
                super.onNext(model);
                tradeModel = model;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // On success, the result screen opens with status 1 and the trade, RESULT_OK goes
                // back to the caller, and this screen closes.
                hideLoading();

                //支付成功
                UINavgation.starPayResultActivity(InputMoneyActivity.this, 1, tradeModel, null);
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                // On failure, the result screen gets status 2 and the error message, and this
                // activity stays open so the cashier can scan again.
                hideLoading();

                //支付失败
                UINavgation.starPayResultActivity(InputMoneyActivity.this, 2, null, exception.getMessage());
            }
        }, new PayUseCase.PayRequest(amount, orderId, App.getSerial()));
    }
}
