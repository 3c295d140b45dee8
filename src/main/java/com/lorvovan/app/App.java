/*
 * Holds the process-wide state the rest of the app shares: the application context, a lazily built
 * BusinessContractor, a TextToSpeech engine and the set of transaction numbers already announced.
 * onCreate stores the context and, when a saved token exists, attaches it as a request header
 * before the terminal devices start. The login token, the first-visit flag and the persisted
 * GeneralConfig all live in SpUtil. getBusinessContractor reads the saved config once and then
 * reuses that instance. Speak stays silent until initTTs has created the engine, and a MerchConfig
 * flag counts as on only when its value is exactly 1.
 */
package com.lorvovan.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lorvovan.data.repository.DefaultBusinessContractor;
import com.lorvovan.domain.general_config.GeneralConfig;
import com.lorvovan.domain.interactor.BusinessContractor;
import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.domain.model.ytcard.MerchConfig;
import com.lorvovan.domain.model.ytcard.Permission;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.utils.DeviceUtils;
import com.lorvovan.utils.SpUtil;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class App extends Application {

    private static final String KEY_FIRST_VISIT = "KEY_FIRST_VISIT";

    private static Context context;
    private static BusinessContractor businessContractor;
    private static TextToSpeech tts;
    //已播报过的交易号, 同一笔交易只播报一次
    private static final Set<String> spokenTranNos = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Cleared so that the next getBusinessContractor call builds the instance from the saved
        // config. initHeader below is the first such call when a token exists.
        businessContractor = null;
        Fresco.initialize(this);
        // A token saved by an earlier login is attached again here, so requests made after a
        // process restart carry the Authorization header.
        if (hasToken()) {
            initHeader();
        }
        //启动终端设备(打印机、读卡器)
        JalraRixManger.getInstance(context).init();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     * AndroidSchedulers::mainThread is passed as the source of the thread that receives results.
     */
    public static synchronized BusinessContractor getBusinessContractor() {
        if (businessContractor == null) {
            GeneralConfig config = SpUtil.getObject(SpUtil.KEY_CDM_CONFIG, GeneralConfig.class);
            // Nothing has been saved yet, for example on first run or after data was cleared, so a
            // default GeneralConfig is used.
            if (config == null) {
                config = new GeneralConfig();
            }
            // The base URL always comes from Constants and overrides whatever URL the saved config
            // held.
            config.getCloudServerInfo().setBaseApiUrl(Constants.SERVER_API_ADDR);
            businessContractor = new DefaultBusinessContractor(config, AndroidSchedulers::mainThread);
            //每个请求都带上已安装的版本, 供检查更新
            businessContractor.getDataRepository().addHeader("X-App-Version", DeviceUtils.getAppVersionName(context));
        }
        return businessContractor;
    }

    /**
     * Persists the whole in-memory GeneralConfig. Changes made through getGeneralConfig() are kept
     * across restarts only after this call.
     */
    public static void saveConfig() {
        SpUtil.putObject(SpUtil.KEY_CDM_CONFIG, getBusinessContractor().getGeneralConfig());
    }

    public static void saveToken(String token) {
        SpUtil.putString(SpUtil.KEY_TOKEN, token);
    }

    public static String getToken() {
        return SpUtil.getString(SpUtil.KEY_TOKEN, "");
    }

    /**
     * An empty string means not logged in. getToken returns one when nothing is stored, and
     * LogoutUtil saves "" to reach this state.
     */
    public static boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 之后的每个请求都带上登录的 token
     */
    public static void initHeader() {
        // The token is read at call time, so this must run after saveToken for the header to carry
        // the new token.
        getBusinessContractor().getDataRepository().addHeader("Authorization", "Bearer " + getToken());
    }

    public static boolean hasShopInfo() {
        return getBusinessContractor().getMch() != null;
    }

    public static boolean isFirstVisit() {
        // Returns true until setNotFirstVisit has stored false.
        return SpUtil.getBoolean(KEY_FIRST_VISIT, true);
    }

    public static void setNotFirstVisit() {
        SpUtil.putBoolean(KEY_FIRST_VISIT, false);
    }

    /**
     * 终端序列号
     */
    public static String getSerial() {
        return Build.SERIAL;
    }

    /**
     * Only the first call creates the engine, and later calls are ignored even when they pass
     * another context. The application context is used so that the engine does not keep an
     * Activity alive. Locale.CHINA is set only after initialisation reports SUCCESS.
     */
    public static void initTTs(Context ctx) {
        if (tts == null) {
            tts = new TextToSpeech(ctx.getApplicationContext(), status -> {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINA);
                }
            });
        }
    }

    /**
     * 语音播报, 店铺关闭了语音提醒时不播报
     */
    public static void Speak(String text) {
        Mch mch = getBusinessContractor().getMch();
        // A null Mch or a null switch value still lets speech through. Only an explicit FALSE
        // mutes it.
        if (tts == null || TextUtils.isEmpty(text) || (mch != null && Boolean.FALSE.equals(mch.getVoiceRemindSwitch()))) {
            return;
        }
        // QUEUE_ADD places the text after any utterance already playing instead of cutting it off.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null);
    }

    /**
     * 按交易号播报, 推送和页面都会播报同一笔交易, 只播一次
     */
    public static void SpeakTranNo(String tranNo, String text) {
        // Set.add returns false for a number already present, so a later caller with the same
        // tranNo returns here. A push and a page that both report the same transaction therefore
        // produce one announcement. The lock covers only this check, not the speech itself.
        synchronized (spokenTranNos) {
            if (!spokenTranNos.add(tranNo)) {
                return;
            }
        }
        Speak(text);
    }

    public static MerchConfig getConfig() {
        return getBusinessContractor().getMerchConfig();
    }

    public static boolean isShowPrintTrade(MerchConfig config) {
        // The flags are ints, and any value other than 1, including 0, counts as off.
        return config.getPrintTrade() == 1;
    }

    public static boolean isSpecialRefund(MerchConfig config) {
        return config.getSpecialRefund() == 1;
    }

    public static boolean isSign(MerchConfig config) {
        return config.getSign() == 1;
    }

    /**
     * 签到、特殊退款、打印交易任一开启时显示运营入口
     */
    public static boolean showOperationView() {
        MerchConfig config = getConfig();
        // While no MerchConfig is loaded, the entry stays hidden.
        return config != null && (isShowPrintTrade(config) || isSpecialRefund(config) || isSign(config));
    }

    public static class PermissionCheck {
        private static final String PERMISSION_PAY = "收款";

        /**
         * 主账号可以收款, 子账号要有收款权限
         */
        public static boolean isCanPay() {
            // When no account is loaded, payment is refused. Admin accounts pass without any
            // check, and other accounts need a Permission whose name equals PERMISSION_PAY
            // exactly.
            Account account = getBusinessContractor().getAccountInfo();
            if (account == null) {
                return false;
            }
            if (account.isAdmin()) {
                return true;
            }
            if (account.getPermissions() != null) {
                for (Permission permission : account.getPermissions()) {
                    if (PERMISSION_PAY.equals(permission.getName())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
