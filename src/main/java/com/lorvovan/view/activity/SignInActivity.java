/*
 * Sign-in screen that prefills the phone and code from SpUtil. On submit it validates both fields
 * and requires the agreement checkbox before handing them to SignInPresenter. The presenter
 * reports success through the SignInView callback onSignInSuccess. That callback registers push
 * and device info, stores the phone, clears any stored password and opens MainActivity. The
 * privacy and contract links open bundled HTML assets, and focus changes recolour each field's
 * underline.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lorvovan.R;
import com.lorvovan.domain.interactor.account.SignInReuest;
import com.lorvovan.domain.model.group.LoginModel;
import com.lorvovan.presenter.DeviceInfoPresenter;
import com.lorvovan.presenter.account.SignInPresenter;
import com.lorvovan.presenter.account.SignInView;
import com.lorvovan.push.PushUtils;
import com.lorvovan.utils.SpUtil;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.Utils;
import com.lorvovan.utils.VersionUpdateUtils;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.base.HasPresenter;

public class SignInActivity extends BaseActivity implements HasPresenter<SignInPresenter>, SignInView {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnSignIn)
    TextView btnSignIn;
    @BindView(R.id.privacyTv)
    TextView privacyTv;
    private SignInPresenter signInPresenter;
    @BindView(R.id.etPhoneLayout)
    LinearLayout etPhoneLayout;
    @BindView(R.id.etPasswordLayout)
    LinearLayout etPasswordLayout;
    @BindView(R.id.checkboxId)
    CheckBox checkbox;

    VersionUpdateUtils updateUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The presenter is created before the views are bound; initView must run after
        // ButterKnife.bind because it writes into the bound fields.
        initPresenter();
        ButterKnife.bind(this);
        initView();

        updateUtils=new VersionUpdateUtils(this);
        // An update check starts on every launch of this screen; onDestroy dismisses it.
        updateUtils.check();
    }

    private void initView() {
        // A saved phone also ticks the agreement checkbox.
        String phone = SpUtil.getObject("KEY_CDM_LOGIN_PHONE", String.class);
        if (phone!=null){
            etPhone.setText(phone);
            checkbox.setChecked(true);
        }
        String pass = SpUtil.getObject("KEY_CDM_PASS", String.class);
        if (pass!=null){
            etPassword.setText(pass);
        }
    }

    private void initPresenter() {
        signInPresenter = new SignInPresenter();
        signInPresenter.setView(this);
    }

    /**
     * Uses the same Utils.isVerifyCode test as checkPassword, and shows the phone prompt when it
     * fails.
     */
    private boolean checkPhone(String phone) {
        if (Utils.isVerifyCode(phone)) {
            return true;
        } else {
            showMessage(getResources().getString(R.string.please_input_phone_number));
            return false;
        }
    }

    private boolean checkPassword(String verifyCode) {
        if (Utils.isVerifyCode(verifyCode)) {
            return true;
        } else {
            showMessage(getResources().getString(R.string.please_input_verify_code));
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateUtils.dismiss();
    }

    @OnClick(R.id.btnSignIn)
    public void onSignInButtonClicked() {
        String phone = getPhone();
        String verifyCode = getVerifyCode();
        // The && short-circuits, so a bad phone shows only the phone message and the code is not
        // checked.
        if (checkPhone(phone) && checkPassword(verifyCode)) {
            if (checkbox.isChecked()){
                // Only with the checkbox ticked is the request sent; otherwise a centred toast
                // asks the user to accept the agreements.
                signInPresenter.signIn(new SignInReuest.Params(phone, verifyCode));
            }else {
                ToastUtils.showToastCenter(this,"勾选并同意下方《用户协议》与《隐私政策》后方可登陆");
            }

        }
    }

    private String getPhone() {
        // Both getters trim whitespace before validation and sign-in.
        return etPhone.getText().toString().trim();
    }

    private String getVerifyCode() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public SignInPresenter getPresenter() {
        return signInPresenter;
    }

    @Override
    public void onSignInSuccess(LoginModel loginModel) {

        PushUtils.signSuccess(loginModel);
        DeviceInfoPresenter.handleDeviceInfo();
        // The phone is stored untrimmed from the field, while sign-in used the trimmed value.
        SpUtil.putObject("KEY_CDM_LOGIN_PHONE",etPhone.getText().toString());
        // 密码不存到本机; 以前存下的也清掉
        SpUtil.putObject("KEY_CDM_PASS",null);
        jumpToMainPage();

    }

    private void jumpToMainPage() {
        Intent intent = new Intent(SignInActivity.this, MainActivity.class);
        startActivity(intent);
        // finish removes the sign-in screen, so Back from MainActivity does not return here.
        finish();
    }


    @OnClick(R.id.privacyTv)
    public void jumpToPrivacy() {
        // The URL stays empty when the asset file is absent and is passed to the web view as it
        // is.
        String url = "";
        String filename="_privacy.html";
        String title="隐私政策";
        if (Utils.isExistAssetsFile(filename)) {
            url = "file:///android_asset/"+filename;
        }
        CommonWebViewActivity.startFrom(this, url,title);

    }

    @OnClick(R.id.contractTv)
    public void jumpToContract(){
        String url = "";
        String filename="_contract.html";
        String title="用户协议";
        if (Utils.isExistAssetsFile(filename)) {
            url = "file:///android_asset/"+filename;
        }
        CommonWebViewActivity.startFrom(this, url,title);
    }


    @OnFocusChange(R.id.etPhone)
    public void etPhoneFocusChange(boolean hasFocus) {
        // The focused field gets a blue underline and the unfocused one a grey underline.
        if (hasFocus) {
            etPhoneLayout.setBackgroundResource(R.drawable.blue_bottom_line);
        } else {
            etPhoneLayout.setBackgroundResource(R.drawable.gery_bottom_line);
        }
    }

    @OnFocusChange(R.id.etPassword)
    public void etPasswordFocusChange(boolean hasFocus) {
        if (hasFocus) {
            etPasswordLayout.setBackgroundResource(R.drawable.blue_bottom_line);
        } else {
            etPasswordLayout.setBackgroundResource(R.drawable.gery_bottom_line);
        }
    }
}
