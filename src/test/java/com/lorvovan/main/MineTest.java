/*
 * Tests the "mine" tab of the main screen and the pages it opens: shop and account details,
 * merchant info with logout, settings, feedback, version update, and what happens when the session
 * is lost. Each test signs in through the main-screen helpers, then drives views with taps and
 * waits on the cloud replacement held by the base class. The small helpers read view text and pop
 * the next started activity, so checks on started screens must run in the order the taps happen.
 * App's static token and shop info, plus the latest dialog and toast, carry state from step to
 * step. The cloud replacement does as well.
 */
package com.lorvovan.main;

import static com.lorvovan.main.MainScreenTest.selectTab;
import static com.lorvovan.main.MainScreenTest.signIn;
import static com.lorvovan.main.MainScreenTest.tab;
import static com.lorvovan.main.MainScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;


import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvovan.CloudTestBase;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.model.LatestVersion;
import com.lorvovan.domain.model.Version;
import com.lorvovan.pay.PaymentJobsTest;
import com.lorvovan.utils.VersionUpdateUtils;
import com.lorvovan.view.activity.ChangePasswordOrPhoneActivity;
import com.lorvovan.view.activity.DialogActivity;
import com.lorvovan.view.activity.FeedbackActivity;
import com.lorvovan.view.activity.MainActivity;
import com.lorvovan.view.activity.ManagerActivity;
import com.lorvovan.view.activity.MchInfoActivity;
import com.lorvovan.view.activity.MyQrActivity;
import com.lorvovan.view.activity.PayResultActivity;
import com.lorvovan.view.activity.SettingsActivity;
import com.lorvovan.view.activity.SignInActivity;
import com.lorvovan.view.widget.CustomTwoElementView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Issue 4: mine, merchant info and logout, settings, feedback, version update, session loss. */
public class MineTest extends CloudTestBase {

    /**
     * Waits until the tab shows the shop name and a manager count ending in its unit suffix, which
     * means the shop and sub-account data have loaded and every later assertion reads filled
     * views.
     */
    static View mine(MainActivity main) {
        selectTab(main, 2);
        View mine = tab(main, 3).getView();
        waitFor(() -> "星河便利店".equals(text(mine, R.id.mineF_nameTV))
                && rightText(mine, R.id.mineF_manager).endsWith("个"));
        return mine;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String rightText(View root, int id) {
        // Reads the right-hand label of the two-part row view, which is where these rows keep
        // their value.
        return ((CustomTwoElementView) root.findViewById(id)).tvRightText.getText().toString();
    }

    static Class<?> opened(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen started, in tap order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void mineShowsShopAndAccountAndOpensItsEntries() {
        MainActivity main = signIn("13800000000", "123456");
        View mine = mine(main);
        assertEquals("商铺编码：100001", text(mine, R.id.mineF_phoneTV));
        assertEquals("当前账户：100001", text(mine, R.id.mineF_2));
        assertEquals("正常", text(mine, R.id.CommonStatusTv));
        assertEquals("主账户", text(mine, R.id.CommonStatusTv2));
        assertEquals("13800000000", rightText(mine, R.id.mineF_bindPhone));
        // Requires a count with no leading zero, so "3个" passes while "0个" and a bare "个" fail.
        assertTrue(rightText(mine, R.id.mineF_manager).matches("[1-9]\\d*个"));
        // The logo's request (Robolectric keeps windows hidden, so Fresco never fetches it here).
        String logo = App.getBusinessContractor().getMch().getLogo();
        assertTrue(logo.endsWith("img/logo.png"));
        assertTrue(((SimpleDraweeView) mine.findViewById(R.id.mchIcon)).getController().toString().contains(logo));

        tap(mine.findViewById(R.id.mchInfoLayout));
        assertEquals(MchInfoActivity.class, opened(main));
        tap(mine.findViewById(R.id.mineF_manager));
        assertEquals(ManagerActivity.class, opened(main));
        tap(mine.findViewById(R.id.mineF_bindPhone));
        // Peeks before opened() pops the same intent, so its extra can still be read after the
        // class check.
        Intent phone = shadowOf(main).peekNextStartedActivity();
        assertEquals(ChangePasswordOrPhoneActivity.class, opened(main));
        assertEquals("tag_change_phone", phone.getStringExtra("tag_change_type"));
        tap(mine.findViewById(R.id.modifyPassword));
        Intent password = shadowOf(main).peekNextStartedActivity();
        assertEquals(ChangePasswordOrPhoneActivity.class, opened(main));
        assertEquals("tag_user_password", password.getStringExtra("tag_change_type"));
        tap(mine.findViewById(R.id.mineF_history));
        assertEquals(FeedbackActivity.class, opened(main));
        tap(mine.findViewById(R.id.mineF_setting));
        assertEquals(SettingsActivity.class, opened(main));
    }

    @Test
    public void subAccountShowsAsSuchWithoutSubAccountEntry() {
        View mine = mine(signIn("13800000001", "654321"));
        assertEquals("子账户", text(mine, R.id.CommonStatusTv2));
        assertEquals(View.GONE, mine.findViewById(R.id.mineF_manager).getVisibility());
        assertEquals("13800000001", rightText(mine, R.id.mineF_bindPhone));
    }

    @Test
    public void merchantInfoAndLogoutBackToSignIn() {
        MainActivity main = signIn("13800000000", "123456");
        String token = App.getToken();
        // Takes the shop QR screen through its whole life while the first session is live, so the
        // QR check after the second sign-in runs in a process that has already used that screen
        // once.
        Robolectric.buildActivity(MyQrActivity.class).setup().destroy();
        tap(mine(main).findViewById(R.id.mchInfoLayout));
        MchInfoActivity info = (MchInfoActivity) follow(main);
        waitFor(() -> "星河便利店".equals(text(info.getWindow().getDecorView(), R.id.mchName)));
        View root = info.getWindow().getDecorView();
        assertEquals("100001", rightText(root, R.id.mchNoView));
        assertEquals("解放路88号", rightText(root, R.id.mchAddressView));

        tap(info.findViewById(R.id.mineF_logout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK means the sign-in screen replaces the task, so pressing back cannot return to
        // the signed-in screens.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(App.hasToken());
        assertFalse(App.hasShopInfo());
        // The old token must now be refused by the cloud as well, not only forgotten locally. The
        // wait keeps polling until the shop-info request made with it answers with code 401.
        waitFor(() -> "401".equals(codeOfShopInfo(token)));
        // A new sign-in in the same process: the shop QR's websocket is let in with the new session.
        signIn("13800000000", "123456");
        // Clears the log so the earlier socket's onOpen entry cannot satisfy CLOUD_CONNECTED for
        // the new QR screen.
        ShadowLog.clear();
        MyQrActivity qr = start(MyQrActivity.class);
        waitFor(PaymentJobsTest.CLOUD_CONNECTED);
        CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "3.3");
        assertTrue(PaymentJobsTest.awaitStarted(qr) instanceof PayResultActivity);
    }

    @Test
    public void settingsSaveTheVoiceReminderAndCheckTheVersionNow() {
        MainActivity main = signIn("13800000000", "123456");
        View mine = mine(main);
        boolean voice = App.getBusinessContractor().getMch().getVoiceRemindSwitch();
        // Two rounds flip the voice switch and then flip it back, so the shop's setting ends as it
        // began. Each change is saved, toasted, closes the settings screen and is copied into
        // App's merchant.
        for (int round = 0; round < 2; round++) {
            tap(mine.findViewById(R.id.mineF_setting));
            SettingsActivity settings = (SettingsActivity) follow(main);
            Switch voiceSwitch = settings.findViewById(R.id.switchButton);
            assertEquals(voice, voiceSwitch.isChecked());
            voiceSwitch.setChecked(!voice);
            waitFor(settings::isFinishing);
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
            voice = !voice;
            assertEquals(voice, App.getBusinessContractor().getMch().getVoiceRemindSwitch());
        }

        tap(mine.findViewById(R.id.mineF_setting));
        SettingsActivity settings = (SettingsActivity) follow(main);
        // Keeps the dialog shown before the tap, so the wait can tell the version dialog from any
        // older one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(settings.findViewById(R.id.checkVersion));
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("2.0.0"));

        // Once the cloud reports 1.6.2 as latest, the check ends in a toast and shows no dialog.
        // The toast record is reset first so an older toast cannot match.
        CLOUD.setLatestVersion("1.6.2");
        ShadowToast.reset();
        tap(settings.findViewById(R.id.checkVersion));
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void versionUpdateDownloadsAndInstalls() throws Exception {
        MainActivity main = signIn("13800000000", "123456");
        VersionUpdateUtils update = new VersionUpdateUtils(main);
        update.checkNow();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without a forced policy, the update dialog can be dismissed.
        assertTrue(shadowOf(dialog).isCancelable());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        DialogActivity download = (DialogActivity) follow(main);
        waitFor(() -> shadowOf(download).peekNextStartedActivity() != null);
        // A download with a known length ends at full progress, with the bar at 100 and the text
        // at "100%".
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.downloadProgress)).getProgress());
        assertEquals("100%", ((TextView) download.findViewById(R.id.downloadProgressText)).getText().toString());
        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is written to this fixed name in the activity's cache directory, and the
        // install intent opens it.
        File apk = new File(download.getCacheDir(), "lorvovanManager.apk");
        assertEquals("lorvovan update 2.0.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(download.isFinishing());

        // A download sent without its length shows no progress rather than a negative one.
        CLOUD.streamNextDownload();
        // Deleting the first file means a non-empty file afterwards can only come from the
        // streamed download.
        apk.delete();
        update.checkNow();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        DialogActivity streamed = (DialogActivity) follow(main);
        waitFor(() -> shadowOf(streamed).peekNextStartedActivity() != null);
        // With no length to divide by, the progress text stays empty.
        assertEquals("", ((TextView) streamed.findViewById(R.id.downloadProgressText)).getText().toString());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void versionDialogIsCancelableUnlessForced() {
        MainActivity main = signIn("13800000000", "123456");
        VersionUpdateUtils update = new VersionUpdateUtils(main);
        // A hand-built version with the FORCE policy is passed to needUpdate directly, so no cloud
        // call is involved.
        Version version = new Version();
        version.setLatestVersion(new LatestVersion());
        version.getLatestVersion().setVersion("3.0.0");
        version.getLatestVersion().setUpdatePolicy("FORCE");
        update.needUpdate(version);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Dismisses the dialog so it stays out of the way of later latest-dialog lookups.
        forced.dismiss();
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() {
        MainActivity main = signIn("13800000000", "123456");
        tap(mine(main).findViewById(R.id.mineF_history));
        FeedbackActivity feedback = (FeedbackActivity) follow(main);
        // An empty reason is refused with a toast, and the screen stays open.
        tap(feedback.findViewById(R.id.feedback));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.reasonText)).setText("打印机偶尔卡纸");
        tap(feedback.findViewById(R.id.feedback));
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenShowsThePromptAndSignsOut() {
        MainActivity main = signIn("13800000000", "123456");
        CLOUD.expireSessions();
        // Switching tab makes a request with the expired session, which brings up the sign-out
        // prompt.
        selectTab(main, 2);
        assertSignedOutFrom(main, "登录失效，请重新登录");
    }

    @Test
    public void signOnElsewhereShowsItsDialogAndSignsOut() throws Exception {
        MainActivity main = signIn("13800000000", "123456");
        // A second sign-in with the same credentials, made over plain HTTP outside the app, takes
        // the session away from the running app. Its next request then gets the
        // signed-in-elsewhere prompt.
        HttpURLConnection other = (HttpURLConnection) new URL(CLOUD.getBaseUrl() + "login").openConnection();
        other.setDoOutput(true);
        other.setRequestMethod("POST");
        other.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = other.getOutputStream()) {
            out.write("{\"mchid\":\"13800000000\",\"password\":\"123456\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());
        selectTab(main, 2);
        assertSignedOutFrom(main, "账号已在其他设备登录");
    }

    /** The code the cloud answers a shop-info request made with this token. */
    private static String codeOfShopInfo(String token) {
        try {
            // Asks for the shop info with the given token as a bearer token and returns the
            // response's "code" field as a string. Any I/O or JSON failure becomes an
            // AssertionError, so a waitFor using it fails the test at once.
            HttpURLConnection get = (HttpURLConnection) new URL(CLOUD.getBaseUrl() + "mch").openConnection();
            get.setRequestProperty("Authorization", "Bearer " + token);
            String body = new String(readAll(get.getInputStream()), StandardCharsets.UTF_8);
            return new JSONObject(body).getString("code");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies up to 4096 bytes per read until read stops returning a positive count.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void assertSignedOutFrom(MainActivity main, String message) {
        // Waits for the prompt with the given text, taps its only button, and checks that the
        // dialog closed, the sign-in screen was started and the token was cleared.
        waitFor(() -> promptShows(message));
        Dialog prompt = ShadowDialog.getLatestDialog();
        tap(prompt.findViewById(R.id.btn_text));
        assertFalse(prompt.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(App.hasToken());
    }
}
