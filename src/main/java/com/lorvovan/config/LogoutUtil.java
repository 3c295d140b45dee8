/*
 * Ends a session in a fixed order: unbind push, blank the account data in the shared config and
 * save it, clear the token, then open sign-in as a fresh task.
 */
package com.lorvovan.config;

import android.content.Context;
import android.content.Intent;

import com.lorvovan.app.App;
import com.lorvovan.domain.general_config.GeneralConfig;
import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.push.PushUtils;
import com.lorvovan.view.activity.SignInActivity;

/**
 * 退出登录: 清除保存的登录信息, 解绑推送, 回到登录页。
 */
public class LogoutUtil {

    public static void logout(Context context) {
        PushUtils.unbindPushAlias();
        GeneralConfig config = App.getBusinessContractor().getGeneralConfig();
        config.setAccountInfo(new Account());
        config.setMch(null);
        config.setMerchConfig(null);
        config.setPermissions(null);
        App.saveConfig();
        App.saveToken("");

        Intent intent = new Intent(context, SignInActivity.class);
        // NEW_TASK lets a non-Activity context start the screen. CLEAR_TASK removes every existing
        // screen, so Back cannot return to the logged-in pages.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
