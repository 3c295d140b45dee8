/*
 * Shows one coupon's terms, takes the amount to collect and settles the payment in two calls.
 * PayCouponOrderUseCase turns the coupon code into an order, and PayUseCase then pays the entered
 * amount against that order's ID. onConfirm validates the amount and starts the first call, whose
 * onComplete hands the stored order to pay; pay's result opens the pay-result screen. The loading
 * indicator spans both calls and is hidden on every completion and error path.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.PayCouponOrderUseCase;
import com.lorvovan.domain.interactor.shop.PayUseCase;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.group.DiscountModel;
import com.lorvovan.domain.model.group.DiscountWapper;
import com.lorvovan.domain.model.group.PayOrderModel;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.view.adapter.MoneyValueFilter;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;

import java.math.BigDecimal;

/**
 * 优惠券核销: 显示券的详情, 输入收款金额, 确认后用券下单 (PayCouponOrderUseCase) 再支付, 打开支付结果。
 */
public class VerDiscountActivity extends BaseActivity {

    @BindView(R.id.verDiscountName)
    TextView name;
    @BindView(R.id.verDiscountDes)
    TextView des;
    @BindView(R.id.verDiscountRule)
    TextView rule;
    @BindView(R.id.verDiscountCondition)
    TextView condition;
    @BindView(R.id.verDiscountExpire)
    TextView expire;
    @BindView(R.id.verDiscountCode)
    TextView code;
    @BindView(R.id.verDiscountMoney)
    EditText money;

    /**
     * Set from the intent in onCreate; only its code is sent when the order is created.
     */
    private DiscountModel discountModel;
    private PayCouponOrderUseCase payCouponOrderUseCase;
    private PayUseCase payUseCase;
    /**
     * Written by onNext of the order call and read in its onComplete; it is reset at each confirm
     * so an earlier order is never reused.
     */
    private PayOrderModel payOrderModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_discount);
        ButterKnife.bind(this);
        ((ActivityTitleView) findViewById(R.id.activity_title)).setTitleText(R.string.ver_discount_title);
        // DiscountActivity sends the coupon as the JSON of a DiscountWapper under result_model.
        DiscountWapper wapper = new Gson().fromJson(getIntent().getStringExtra("result_model"), DiscountWapper.class);
        discountModel = wapper.getFzCouponVo();
        showCoupon(discountModel);
        // The filter shapes what can be typed; onConfirm still parses and range-checks the final
        // text.
        money.setFilters(new InputFilter[]{new MoneyValueFilter()});
        payCouponOrderUseCase = App.getBusinessContractor().create(PayCouponOrderUseCase.class);
        payUseCase = App.getBusinessContractor().create(PayUseCase.class);
        reqestKeybord(money);
    }

    private void showCoupon(DiscountModel model) {
        name.setText(model.getName());
        des.setText(model.getDes());
        // A fixed amount wins over the rate when both are positive. For 10.00, stripTrailingZeros
        // gives 1E+1 and toPlainString renders it as 10, so the rule reads 立减￥10.
        if (isPositive(model.getDisAmount())) {
            rule.setText("立减￥" + model.getDisAmount().stripTrailingZeros().toPlainString());
        } else if (isPositive(model.getDisRate())) {
            // A rate below 1 is a fraction (0.8 is 8折); otherwise it is already in 折.
            BigDecimal rate = model.getDisRate().compareTo(BigDecimal.ONE) < 0 ? model.getDisRate().multiply(BigDecimal.TEN) : model.getDisRate();
            // For 0.85 the rate becomes 8.50 and is shown as 8.5折; for 9 it stays 9折.
            rule.setText(rate.stripTrailingZeros().toPlainString() + "折");
        } else {
            rule.setText("--");
        }
        if (isPositive(model.getMiniConsum())) {
            condition.setText("满￥" + model.getMiniConsum().stripTrailingZeros().toPlainString() + "可用");
        } else {
            condition.setText("无门槛");
        }
        expire.setText(model.getExpireTime() == null ? "--" : TimeDateUtils.getFormatTimeStr(model.getExpireTime(), true));
        code.setText(model.getCode());
    }

    private boolean isPositive(BigDecimal value) {
        // Null counts as not positive, so any absent BigDecimal field falls through to the
        // fallback text.
        return value != null && value.signum() > 0;
    }

    @OnClick(R.id.verDiscountConfirm)
    public void onConfirm() {
        String amount = money.getText().toString();
        // An empty field, or a value that is zero, negative or unparseable, stops here before any
        // request; for example 0.00 parses to 0 and is rejected.
        if (TextUtils.isEmpty(amount)) {
            showError("请输入收款金额");
            return;
        }
        try {
            if (Double.parseDouble(amount) <= 0) {
                showError("请输入正确的钱数");
                return;
            }
        } catch (Exception e) {
            showError("请输入正确的钱数");
            return;
        }
        showLoading("正在支付，请稍后");
        payOrderModel = null;
        // If the order call completes without emitting an order, the loading is hidden and nothing
        // else happens.
        payCouponOrderUseCase.execute(new DefaultObserver<PayOrderModel>() {
            @Override
            public void onNext(PayOrderModel model) {
                super.onNext(model);
                payOrderModel = model;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (payOrderModel != null) {
                    // amount is the raw text, not the parsed double, so the payment receives
                    // exactly what was typed.
                    pay(amount, payOrderModel.getOrderId());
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
        }, new PayCouponOrderUseCase.PayOrderRequest(discountModel.getCode()));
    }

    private void pay(String amount, String orderId) {
        // tradeModel stays null if no value arrives before onComplete, and in that case null is
        // passed to the result screen.
        payUseCase.execute(new DefaultObserver<TradeModel>() {
            private TradeModel tradeModel;

            @Override
            public void onNext(TradeModel model) {
                super.onNext(model);
                tradeModel = model;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
                //支付成功
                UINavgation.starPayResultActivity(VerDiscountActivity.this, 1, tradeModel, null);
                // Only success closes this screen, so after a failure the screen stays, with its
                // entered amount, under the result screen.
                finish();
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                hideLoading();
                //支付失败
                UINavgation.starPayResultActivity(VerDiscountActivity.this, 2, null, exception.getMessage());
            }
        }, new PayUseCase.PayRequest(amount, orderId, App.getSerial()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onCreate that stopped before the use cases were assigned.
        if (payCouponOrderUseCase != null) payCouponOrderUseCase.dispose();
        if (payUseCase != null) payUseCase.dispose();
    }
}
