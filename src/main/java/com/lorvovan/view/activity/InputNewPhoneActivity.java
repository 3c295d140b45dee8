/*
 * Screen for moving the account to a new phone number: the user types the number, asks for an SMS
 * code, then submits the number and the code. Each button reads the inputs again and stops with a
 * toast if a required field is empty. Otherwise it hands off to BindPhonePresenter, which answers
 * through getCodeResultForChangePhone and bindPhone. onCreate creates the presenter and gives it
 * this view before wiring the listeners, so no click can reach an unset presenter.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.presenter.settings.BindPhonePresenter;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.view.base.BaseActivity;

/**
 * 更换手机号
 */

public class InputNewPhoneActivity extends BaseActivity implements BindPhonePresenter.IChangePasswordInterface {


    @BindView(R.id.newPhone)
    EditText newPhone;

    @BindView(R.id.veridyCode)
    TextView veridyCode;

    @BindView(R.id.sendCode)
    TextView sendCode;

    @BindView(R.id.bindPhone)
    TextView bindPhone;

    /**
     * Both fields are overwritten from the inputs on every click. smsCode holds the SMS code
     * typed into veridyCode.
     */
    public String phone;

    public String smsCode;

    BindPhonePresenter bindPhonePresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_new_phone);
        ButterKnife.bind(this);

        bindPhonePresenter = new BindPhonePresenter();
        bindPhonePresenter.setView(this);

        newPhone.requestFocus();
        // Only the phone is checked here, because the code field is not needed until a code has
        // been sent.
        sendCode.setOnClickListener(v -> {
            phone = newPhone.getText().toString();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.showToastBottom(InputNewPhoneActivity.this, "请输入手机号");
            }else {
                bindPhonePresenter.getSmsCodeForChangePhone(phone);
            }
        });
        // The phone is checked before the code, so when both are empty only the phone prompt is
        // shown.
        bindPhone.setOnClickListener(v -> {
            phone = newPhone.getText().toString();
            if (TextUtils.isEmpty(phone)){
                ToastUtils.showToastCenter(InputNewPhoneActivity.this, "请输入手机号");
            }else {
                smsCode = veridyCode.getText().toString();
                if (TextUtils.isEmpty(smsCode)){
                    ToastUtils.showToastCenter(InputNewPhoneActivity.this, "请输入验证码");
                }else {
                    bindPhonePresenter.bindPhone(phone, smsCode);
                }
            }
        });
        reqestKeybord(newPhone);
    }

    /**
     * The screen closes only on success. On failure it stays open and shows the presenter's
     * message so the user can try again.
     */
    @Override
    public void bindPhone(boolean isOK, String msg) {
        if (isOK){
            ToastUtils.showToastCenter(this, "绑定成功");
            finish();
        }else {
            ToastUtils.showToastCenter(this, msg);
        }
    }

    @Override
    public void getCodeResultForChangePhone(boolean isOK, String msg) {
        if (isOK){
            ToastUtils.showToastCenter(this, "发送成功");
        }else {
            ToastUtils.showToastCenter(this, msg);
        }
    }
}
