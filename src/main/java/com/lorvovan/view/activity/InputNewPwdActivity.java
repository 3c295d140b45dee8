/*
 * Screen for entering a new password after an earlier step has put key and code into the intent
 * extras. On click it sends the account phone, the typed password, key and code to ResetPwdUseCase
 * while a loading indicator covers the request. On completion the screen returns RESULT_OK to its
 * caller and closes; on error it shows the exception message and stays open.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.ResetPwdUseCase;
import com.lorvovan.view.base.BaseActivity;

/**
 * 输入新密码
 */

public class InputNewPwdActivity extends BaseActivity {

    @BindView(R.id.newPwd)
    EditText newPwd;

    @BindView(R.id.changePwd)
    TextView changePwd;

    public String key;

    public String code;

    public String phone;

    public String password;

    private ResetPwdUseCase resetPwdUseCase;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_new_pwd);
        ButterKnife.bind(this);

        // Missing extras leave key or code null, and they are passed to the request as they are.
        key = getIntent().getStringExtra("key");
        code = getIntent().getStringExtra("code");

        // The phone comes from the stored account info rather than from user input, so the reset
        // targets the signed-in account.
        phone = App.getBusinessContractor().getAccountInfo().getPhone();
        newPwd.requestFocus();

        resetPwdUseCase = App.getBusinessContractor().create(ResetPwdUseCase.class);

        //修改密码
        changePwd.setOnClickListener(v -> {
            password = newPwd.getText().toString();
            if (password == null || password.length() <= 0){
                showMessage("请输入新密码");
            }else {
                setChangePwd(phone, password, key, code);
            }
        });

        reqestKeybord(newPwd);
    }

    /**
     * 修改密码
     */
    private void setChangePwd(String phone, String password, String key, String code) {
        showLoading("请稍候");
        // Success is taken from onComplete rather than onNext, so the caller only gets RESULT_OK
        // once the stream finishes without error.
        resetPwdUseCase.execute(new DefaultObserver<String>() {
            String result;

            @Override
            public void onNext(String data) {
                super.onNext(data);
                showLoading("请稍候");
                result = data;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
                showMessage("密码修改成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                hideLoading();
                showError(exception.getMessage());
            }

        }, new ResetPwdUseCase.ResetPwdRequest(phone, password, key, code));
    }

}
