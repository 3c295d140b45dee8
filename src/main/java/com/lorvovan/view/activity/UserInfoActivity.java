/*
 * Shows one sub-account's details and drives its password reset, phone reset and info edit through
 * a password-confirmation dialog. The account arrives as SubMch JSON under the tag_user_info extra
 * and is kept in subMch. Every action reads subMch, and every successful result replaces it
 * through setUserData. Each of the three buttons calls confirmWithPassword with an operation code,
 * and the presenter reports back through the ReSetUserView callbacks. An info edit continues in a
 * separate screen, whose OK result returns updated JSON under the same extra.
 */
package com.lorvovan.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.shop.ResetAccountUseCase;
import com.lorvovan.domain.model.ytcard.SubMch;
import com.lorvovan.domain.model.ytcard.SubUser;
import com.lorvovan.presenter.user.ReSetSubUserPwdPhonePresenter;
import com.lorvovan.presenter.user.ReSetUserView;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;
import com.lorvovan.view.widget.UserItemView;

/*
 *@描述 : 子账户详情
 */

public class UserInfoActivity extends BaseActivity implements ReSetUserView {
    @BindView(R.id.userInfo)
    UserItemView userInfo;
    @BindView(R.id.userPassword)
    UserItemView userPassword;
    @BindView(R.id.userName)
    UserItemView userName;
    @BindView(R.id.userPermission)
    UserItemView userPermission;
    @BindView(R.id.userPhone)
    UserItemView userPhone;
    @BindView(R.id.activity_title)
    ActivityTitleView titleView;
    ReSetSubUserPwdPhonePresenter reSetSubUserPwdPhonePresenter;
    /**
     * Account being shown, null until valid JSON arrives. While it is null, the modify and
     * password buttons do nothing and the phone button only shows a toast.
     */
    SubMch subMch;
    /**
     * Operation codes for confirmWithPassword; each decides what the password dialog asks the
     * presenter to do.
     */
    public final static int OP_SET_PWD = 100;
    public final static int OP_SET_PHONE = 200;
    public final static int OP_SET_INFO = 300;
    /**
     * Request code for the edit screen opened from onResetUserInfo. onActivityResult acts only on
     * this code together with RESULT_OK.
     */
    public static int CodeModifyInfo = 120;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_suecces);
        ButterKnife.bind(this);
        //判断当前事件类型是否为新增账号
        String subUserString = getIntent().getStringExtra("tag_user_info");
        // tag_user_type only picks the title; true means the account was just added.
        boolean isAppend = getIntent().getBooleanExtra("tag_user_type", false);
        reSetSubUserPwdPhonePresenter = new ReSetSubUserPwdPhonePresenter();
        reSetSubUserPwdPhonePresenter.setView(this);
        if (isAppend) {
            titleView.setTitleText("添加成功");
        } else {
            titleView.setTitleText("账户详情");
        }
        if (!TextUtils.isEmpty(subUserString)) {
            subMch = new Gson().fromJson(subUserString, SubMch.class);
            setUserData(subMch);
        }
    }

    /**
     * The argument is stored even when it is null, but only a non-null account updates the rows.
     * The password row shows the SubMch's own password value as the default password.
     */
    private void setUserData(SubMch thisSubMach) {
        subMch = thisSubMach;
        if (thisSubMach != null) {
            userInfo.setText("账户信息", thisSubMach.getMchid());
            userPassword.setText("默认密码", thisSubMach.getPassword());
            userName.setText("姓名", thisSubMach.getScreenName());
            userPermission.setText("权限", thisSubMach.getPermissionString());
            userPhone.setText("手机", thisSubMach.getPhone());
        }
    }

    @OnClick(R.id.btn_modified_data)
    public void onModifyInfo() {
        confirmWithPassword(UserInfoActivity.OP_SET_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, a cancelled edit, or an empty returned string leaves the page as
        // it was.
        if (requestCode == CodeModifyInfo && resultCode == Activity.RESULT_OK) {
            String subUserString = data.getStringExtra("tag_user_info");
            if (!TextUtils.isEmpty(subUserString)) {
                subMch = new Gson().fromJson(subUserString, SubMch.class);
                setUserData(subMch);
            }
        }
    }

    @OnClick(R.id.btn_rest_phone)
    public void onRestPhone() {
        // A phone reset needs a bound phone number; an account without one gets a toast instead of
        // the dialog.
        if (subMch == null || subMch.getPhone() == null) {
            ToastUtils.showToastCenter(this, "该账号未绑定手机号");
        } else {
            confirmWithPassword(UserInfoActivity.OP_SET_PHONE);
        }
    }

    @OnClick(R.id.btn_resetpassword)
    public void onResetPassword() {
        confirmWithPassword(UserInfoActivity.OP_SET_PWD);
    }

    //操作账号查密码
    public void confirmWithPassword(int type) {
        // Without an account there is nothing to reset or modify.
        if (subMch == null) {
            return;
        }
        View view = LayoutInflater.from(App.getContext()).inflate(R.layout.input_password, null);
        EditText passwordText = view.findViewById(R.id.text1);
        // The confirm handler reads the typed password. An empty entry only shows a toast and
        // sends no request.
        new AlertDialog.Builder(this)
                .setTitle("请输入当前账号密码")
                .setView(view)
                .setPositiveButton(getResources().getString(R.string.confirm), (dialogInterface, which) -> {
                    String pwd = passwordText.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showToastCenter(this, "请输入密码");
                    } else {
                        // Flags by type: OP_SET_PWD gives password=true and phone=false.
                        // OP_SET_INFO clears both and passes isSetInfo=true. OP_SET_PHONE, and any
                        // other code, gives password=false and phone=true.
                        boolean isSetPWD = type == OP_SET_PWD;
                        boolean isSetPhone = !isSetPWD;
                        boolean isSetInfo = type == OP_SET_INFO;
                        if (isSetInfo) {
                            isSetPWD = false;
                            isSetPhone = false;
                        }
                        // The request always uses the shown account's mchid together with the
                        // typed password.
                        ResetAccountUseCase.ResetSubUerRequest resetSubUerRequest = new ResetAccountUseCase.ResetSubUerRequest(subMch.getMchid(), pwd, isSetPWD, isSetPhone);
                        showLoading();
                        reSetSubUserPwdPhonePresenter.resetSubUser(resetSubUerRequest, isSetInfo);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.dismiss()).create().show();

    }

    @Override
    public void onResetUserSuccess(SubUser subUser) {
        // The SubUser returned by the presenter replaces the shown account, so later actions work
        // on the updated data.
        subMch = subUser.getSubMch();
        setUserData(subMch);
        ToastUtils.showToastCenter(this, "操作成功");
    }

    @Override
    public void onResetUserError(String errorMessage) {
        ToastUtils.showToastCenter(this, errorMessage);
    }

    @Override
    public void onResetUserInfo() {
        // Opens the edit screen for the current account under CodeModifyInfo, so an OK result is
        // picked up by onActivityResult.
        UINavgation.startAddUserActivity(CodeModifyInfo, this, subMch);
    }
}
