/*
 * Saves merchant and account data from a login result into the general config and binds the push
 * alias to the account id. Both login paths store account, merchant and merchant config, bind the
 * alias, then persist with App.saveConfig. The merchant login also saves the access token and
 * refreshes request headers. init rebinds for a stored account, and unbindPushAlias stops push
 * through the shared JPushHelper.
 */
package com.lorvovan.push;

import com.lorvovan.app.App;
import com.lorvovan.data.net.UploadFileClient;
import com.lorvovan.domain.model.group.LoginModel;
import com.lorvovan.domain.model.group.MchAccountModel;
import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.domain.model.ytcard.MerchConfig;
import com.lorvovan.utils.DeviceUtils;

public class PushUtils {
    private static final String TAG = "[push]";

    private static JPushHelper jPushHelper = new JPushHelper();

    //子账号登录保存商户信息和绑定推送
    public static void mchSaveAndBindPush(MchAccountModel mchAccountModel) {
        // The token is read from the current account before it is replaced, then copied onto the
        // new account so the session token carries over; getAccountInfo must be non-null here.
        String token = App.getBusinessContractor().getGeneralConfig().getAccountInfo().getToken();
        // A null model changes nothing and saves nothing; each part is stored only when present.
        if (mchAccountModel != null) {
            Mch mch = mchAccountModel.getMch();
            if (mch != null) {
                DeviceUtils.setShopId(String.valueOf(mch.getMchid()));
                App.getBusinessContractor().getGeneralConfig().setMch(mch);
            }
            MerchConfig merchConfig = mchAccountModel.getMerchConfig();
            if (merchConfig != null) {
                App.getBusinessContractor().getGeneralConfig().setMerchConfig(merchConfig);
            }
            Account account = mchAccountModel.getAccount();
            if (null != account) {
                account.setToken(token);
                App.getBusinessContractor().getGeneralConfig().setAccountInfo(account);
                bindPushAlias(account);
            }
            App.saveConfig();
        }

    }

    private static void bindPushAlias(Account account) {
        // Example: account id 42 gives alias "42".
        String alias = account.getId() + "";
        jPushHelper.setAlias(alias);

    }

    //解绑推送
    public static void unbindPushAlias() {
        jPushHelper.removeAlias();
    }

    //商户登录成功保存商户信息和绑定推送
    public static void signSuccess(LoginModel loginModel) {
        Account account = loginModel.account;
        account.setToken(loginModel.getAccessToken());
        App.getBusinessContractor().getGeneralConfig().setAccountInfo(account);
        App.getBusinessContractor().getGeneralConfig().setMch(loginModel.getMch());
        DeviceUtils.setShopId(String.valueOf(loginModel.getMch().getMchid()));
        App.getBusinessContractor().getGeneralConfig().setMerchConfig(loginModel.getMerchConfig());
        bindPushAlias(account);
        App.saveConfig();
        App.saveToken(loginModel.getAccessToken());
        // Read back after setAccountInfo, so it is the token from this login.
        UploadFileClient.token = App.getBusinessContractor().getAccountInfo().getToken();
        App.initHeader();
    }
    //如果为登录状态执行绑定
    public static void init() {
        Account account = App.getBusinessContractor().getAccountInfo();
        if (account != null) {
            bindPushAlias(account);
        }
    }
}
