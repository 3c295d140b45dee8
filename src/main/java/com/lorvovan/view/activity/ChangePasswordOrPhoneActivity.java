/*
 * Verifies the account's bound phone by SMS code before either changing the password or binding a
 * new phone, as chosen by the intent's change-type extra. Tapping the countdown view requests a
 * code from the presenter. Typing into a four-character field fills four display boxes, and the
 * fourth character triggers the next step. For a phone change the presenter verifies the code, and
 * success opens the new-phone screen. For a password change, the key returned with the SMS code
 * and the typed code go to the new-password screen, whose RESULT_OK closes this one.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.presenter.settings.SendSmsPresenter;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;

/*
*  通过短信验证码验证当前手机号，之后修改密码或绑定新手机号
*/
public class ChangePasswordOrPhoneActivity extends BaseActivity implements SendSmsPresenter.IChangePasswordInterface {
    /**
     * Request code for the new-password screen; onActivityResult finishes this screen when that
     * screen returns RESULT_OK.
     */
    public static final int SEND_CODE = 0x85;

    private TextView bindPhone;
    /**
     * Set by a successful code request; the password path cannot continue without it.
     */
    private String key;
    private TextView timeDown;
    private EditText verificationCodeView;
    private Account account;
    private SendSmsPresenter sendSmsPresenter;
    private EditText codeEdit;
    private TextView code1, code2, code3, code4;
    private TextView tips;
    private ActivityTitleView activity_title;
    private String change_type = "tag_change_phone";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        tips = findViewById(R.id.tips);
        code1 = findViewById(R.id.code1);
        code2 = findViewById(R.id.code2);
        code3 = findViewById(R.id.code3);
        code4 = findViewById(R.id.code4);
        bindPhone = findViewById(R.id.bindPhone);
        codeEdit = findViewById(R.id.recharge_edit);
        timeDown = findViewById(R.id.timeDown);
        activity_title = findViewById(R.id.activity_title);

        // Replaces the default value. When the extra is absent the value is null, and every check
        // below takes the password branch.
        change_type = getIntent().getStringExtra("tag_change_type");

        if("tag_change_phone".equals(change_type)){
            tips.setText("验证手机号后，可以绑定新手机号");
            activity_title.setTitleText("验证手机号");
        }else{
            tips.setText("验证手机号后，可以修改密码");
            activity_title.setTitleText("修改密码");
        }
        account = App.getBusinessContractor().getAccountInfo();
        // Without account info no listeners are attached, so the screen can neither send nor check
        // a code.
        if (account != null) {
            bindPhone.setText("当前绑定手机号：" + account.getPhone());
            sendSmsPresenter = new SendSmsPresenter();
            sendSmsPresenter.setView(this);

            timeDown.setOnClickListener(v -> {
                showLoading();
                if("tag_change_phone".equals(change_type)){
                    sendSmsPresenter.getSmsCodeForChangePhone(account.getPhone());
                }else{
                    sendSmsPresenter.getSmsCode(account.getPhone(), "1");
                }
            });

            verificationCodeView = findViewById(R.id.verification_code);
            verificationCodeView.setSelection(verificationCodeView.getText().length());

            // The first filter drops an insertion that is exactly one space or a newline; the
            // second caps the field at four characters.
            codeEdit.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> " ".equals(source) ||
                            source.toString().contentEquals("\n") ? "" : null,
                    new InputFilter.LengthFilter(4)
            });

            codeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Spaces are stripped before display, so a pasted "12 3" shows 1, 2, 3 and
                    // leaves the fourth box empty.
                    String code = codeEdit.getText().toString();
                    if (!TextUtils.isEmpty(code)) {
                        code = code.replace(" ", "");
                    }
                    code1.setText(code.length() > 0 ? String.valueOf(code.charAt(0)) : "");
                    code2.setText(code.length() > 1 ? String.valueOf(code.charAt(1)) : "");
                    code3.setText(code.length() > 2 ? String.valueOf(code.charAt(2)) : "");
                    code4.setText(code.length() > 3 ? String.valueOf(code.charAt(3)) : "");
                    // Runs on every edit that leaves exactly four characters, so deleting and
                    // retyping the last digit sends another request.
                    if (code.length() == 4) {

                        if("tag_change_phone".equals(change_type)){
                            //进行验证
                            showLoading();
                            sendSmsPresenter.verifyPhone(account.getPhone(), code);
                        }else{

                            // A null key means no code request has succeeded yet.
                            if (key == null) {
                                ToastUtils.showToastCenter(ChangePasswordOrPhoneActivity.this, "请点击发送验证码按钮");
                            } else {
                                UINavgation.startInputNewPwdActivity(ChangePasswordOrPhoneActivity.this, key, code, SEND_CODE);
                            }
                        }
                    }
                }
            });

            reqestKeybord(codeEdit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEND_CODE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void getCodeResult(boolean isOK, String result) {
        hideLoading();
        if (isOK) {
            key = result;
        } else {
            showMessage(result);
        }
    }

    @Override
    public void getCodeResultForChangePhone(boolean isOK) {
        hideLoading();
    }

    @Override
    public void verifyPhone(boolean isOK, String msg) {
        hideLoading();
        // Success hands over to the new-phone screen and closes this one; failure shows the
        // message and keeps the typed code.
        if(isOK){
            UINavgation.startInputNewPhoneActivity(ChangePasswordOrPhoneActivity.this);
            finish();
        }else{
            ToastUtils.showToastCenter(ChangePasswordOrPhoneActivity.this,msg);
        }
    }

}
