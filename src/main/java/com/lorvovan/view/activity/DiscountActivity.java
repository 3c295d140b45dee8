/*
 * Lets the user type or scan a code into the money field and sends it to DiscountUseCase; a
 * successful lookup opens the verification screen with the returned DiscountWapper. The scan
 * button starts the scanner activity with REQ_SCAN_SN, and onActivityResult writes the decoded
 * text into the same field. The use case is created on the first request, kept for later requests
 * and disposed in onDestroy.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.DiscountUseCase;
import com.lorvovan.domain.model.group.DiscountWapper;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.utils.VibratorUtils;
import com.lorvovan.view.base.BaseActivity;

public class DiscountActivity extends BaseActivity {

    @BindView(R.id.gotoPay)
    TextView gotoPay;
    @BindView(R.id.money)
    EditText money;
    /**
     * Request code matched in onActivityResult to recognise results coming back from the scanner.
     */
    private static final int REQ_SCAN_SN = 255;

    private DiscountUseCase discountUseCase;
    /**
     * Holds the latest value emitted by the use case so onComplete can navigate with it.
     */
    private DiscountWapper discountModel;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (discountUseCase != null) discountUseCase.dispose();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        money.requestFocus();
        gotoPay.setOnClickListener(v -> {
            // Rejects empty input, then requires the text to parse as a positive number. For
            // example, "0" and "abc" both show the same error, while "12.5" starts the scanner.
            if (money.getText() == null || money.getText().length() <= 0) {
                showError("请输入收款金额");
            } else {
                String number = money.getText().toString();
                try {
                    double num = Double.parseDouble(number);
                    if (num <= 0) {
                        showError("请输入正确的钱数");
                    } else {
                        UINavgation.startCodeScanActivity(this, REQ_SCAN_SN);
                    }
                } catch (Exception e) {
                    showError("请输入正确的钱数");
                }
            }
        });

        reqestKeybord(money);
        // Reads the field as a discount code. An empty field shows an error; any other text is
        // sent to getOrderId without parsing.
        gotoPay.setOnClickListener(v -> {
                    String code = money.getText().toString();
                    if (code.length() == 0) {
                        showError("请输入优惠码");
                    } else {
                        getOrderId(code);
                    }
                }
        );
    }

    @OnClick(R.id.buttonScan)
    public void onButtonScan() {
        UINavgation.startCodeScanActivity(this, REQ_SCAN_SN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQ_SCAN_SN) {
            // parseActivityResult pulls the scanned text out of the returned intent; null contents
            // means nothing was decoded.
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);//从Zxing调起回到云店
            if (result.getContents() == null) {
                ToastUtils.showToastCenter(this, "扫描条形码失败");
            } else {
                // A vibration confirms a successful scan. The text is then placed in the input
                // field, where the user can still edit it before submitting.
                VibratorUtils.vibrate();
                String val = result.getContents();
                money.setText(val);
            }
        }
    }

    private void getOrderId(String payCode) {
        // Created lazily, so the field stays null if no request is ever made; this is why
        // onDestroy checks before disposing.
        if (discountUseCase == null) {
            discountUseCase = App.getBusinessContractor().create(DiscountUseCase.class);
        }
        showLoading();
        discountUseCase.execute(new DefaultObserver<DiscountWapper>() {

                                            @Override
                                            public void onNext(DiscountWapper mod) {
                                                super.onNext(mod);
                                                discountModel = mod;
                                            }

                                            @Override
                                            public void onComplete() {
                                                super.onComplete();
                                                hideLoading();
                                                // Navigation happens only once the stream completes,
                                                // and only if onNext delivered a model.
                                                if (discountModel != null) {
                                                        UINavgation.startVerDiscountActivity(DiscountActivity.this, discountModel);
                                                }

                                            }

                                            @Override
                                            public void onError(Throwable exception) {
                                                super.onError(exception);
                                                hideLoading();
                                                // The error's message is shown as is; both terminal
                                                // callbacks clear the loading indicator first.
                                                showError(exception.getMessage());
                                            }
                                        }
                , new DiscountUseCase.PayCodeRequest(payCode));
    }

}
