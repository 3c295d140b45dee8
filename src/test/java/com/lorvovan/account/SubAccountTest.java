/*
 * Drives the owner's sub-account screens end to end: the list in ManagerActivity, adding and
 * editing in AddUserActivity, and the detail in UserInfoActivity with resets guarded by the admin
 * password. Shared static helpers chain the steps: signIn goes through the sign-in screen and
 * returns the MainActivity it started, mine opens the third tab, and opened drains the intents an
 * activity started until it finds the wanted type and starts it. tap and adminPassword click and
 * then idle the main looper, so work posted by the click runs before the test asserts. newSub
 * creates a sub-account directly through the data repository when a test needs one that the UI did
 * not make. Every test relies on the owner session that signIn leaves in App.
 */
package com.lorvovan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovan.CloudTestBase;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.shop.AddSubCase;
import com.lorvovan.domain.interactor.shop.BindPhoneUseCase;
import com.lorvovan.domain.interactor.shop.SendSmsForChangePhoneUseCase;
import com.lorvovan.domain.model.ytcard.SubMch;
import com.lorvovan.domain.repository.DataRepository;
import com.lorvovan.view.activity.AddUserActivity;
import com.lorvovan.view.activity.MainActivity;
import com.lorvovan.view.activity.ManagerActivity;
import com.lorvovan.view.activity.SignInActivity;
import com.lorvovan.view.activity.UserInfoActivity;
import com.lorvovan.view.widget.CustomTabNavgation;
import com.lorvovan.view.widget.CustomTabNavgationItem;
import com.lorvovan.view.widget.PermissionView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: sub-accounts listed, added, shown, modified and reset by the shop owner. */
public class SubAccountTest extends CloudTestBase {

    /** Signs in through the sign-in screen and opens the main screen it starts. */
    static MainActivity signIn(String phone, String password) {
        App.setNotFirstVisit();
        SignInActivity signIn = start(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) signIn.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) signIn.findViewById(R.id.checkboxId)).setChecked(true);
        // tap idles the main looper after clicking, so the click handler's posted work runs before
        // the wait begins.
        tap(signIn.findViewById(R.id.btnSignIn));
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        // Sign-in may start other activities too, and opened skips them to reach MainActivity.
        return (MainActivity) opened(signIn, MainActivity.class);
    }

    /** Taps the mine tab of the main screen and waits for the shop info; returns the tab's view. */
    static View mine(MainActivity main) {
        CustomTabNavgation tabs = main.findViewById(R.id.customTab);
        ((CustomTabNavgationItem) ((ViewGroup) tabs.findViewById(R.id.rg)).getChildAt(2)).getRadioButton().performClick();
        // Idling commits the fragment transaction, so findFragmentByTag can see the tab.
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("fragment3").getView();
        // The shop info row is filled only when the shop info arrives, so an empty text means the
        // tab is not ready yet.
        waitFor(() -> ((TextView) mine.findViewById(R.id.mineF_2)).getText().length() > 0);
        return mine;
    }

    /** Starts the activity of the given type that the given one started (others it started are skipped). */
    static Activity opened(Activity from, Class<? extends Activity> type) {
        // Each intent that does not match is consumed and lost, and implicit intents with no
        // component are skipped the same way.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return start(type, next);
            }
        }
        // Failing here reports which screen was missing instead of leaving a null to cast.
        throw new AssertionError(type.getSimpleName() + " not started from " + from.getClass().getSimpleName());
    }

    /** A new sub-account made by the signed-in owner through the app's data layer. */
    static SubMch newSub(String name, String permissionIds) {
        // blockingFirst waits for the first emission, and the SubMch returned carries the
        // generated account id and password used later to sign in as it.
        return App.getBusinessContractor().getDataRepository()
                .addSub(new AddSubCase.AddSubRequest(name, permissionIds)).blockingFirst().getSubMch();
    }

    /** Taps a view and lets the main looper run what the tap posted (ButterKnife re-enables clicks that way). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each detail row is an included layout with its own info text, so the row id picks which
     * value is read.
     */
    static String info(Activity activity, int row) {
        return ((TextView) activity.findViewById(row).findViewById(R.id.info)).getText().toString();
    }

    /** Types the admin password into the dialog a button of the detail screen opens and confirms it. */
    static void adminPassword(UserInfoActivity info, int button, String password) {
        // The button opens the password dialog; idling lets it show, and after confirming, idling
        // again runs what the confirmation posted.
        info.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text1)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares for equality with the latest toast, so an identical earlier toast would satisfy the
     * wait at once.
     */
    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void mineOpensSubAccountListWhoseRowOpensDetailAndAddIconOpensAddUser() {
        View mine = mine(signIn("13800000000", "123456"));
        tap(mine.findViewById(R.id.mineF_manager));
        ManagerActivity manager = (ManagerActivity) opened((Activity) mine.getContext(), ManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.userList);
        // The adapter is set only after the list loads, and rows exist only once laid out, so both
        // conditions are needed before reading row 0.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("收银员小王", ((TextView) row.findViewById(R.id.userItemName)).getText().toString());
        assertEquals("13800000001", ((TextView) row.findViewById(R.id.userItemPhone)).getText().toString());
        // The detail shows the account id and the permission names joined in order.
        row.performClick();
        UserInfoActivity info = (UserInfoActivity) opened(manager, UserInfoActivity.class);
        assertEquals("100001001", info(info, R.id.userInfo));
        assertEquals("收款、交易查询", info(info, R.id.userPermission));

        tap(manager.findViewById(R.id.iv_right_icon));
        assertNotNull(opened(manager, AddUserActivity.class));

        // A lost session shows its prompt instead of an empty list.
        CLOUD.expireSessions();
        start(ManagerActivity.class);
        waitFor(() -> promptShows("登录失效，请重新登录"));
    }

    @Test
    public void addUserSavesNameAndChosenPermissionsAndModifyChangesThem() {
        signIn("13800000000", "123456");
        ManagerActivity manager = start(ManagerActivity.class);
        tap(manager.findViewById(R.id.iv_right_icon));
        AddUserActivity add = (AddUserActivity) opened(manager, AddUserActivity.class);
        LinearLayout rows = add.findViewById(R.id.permissionListLL);
        // The three permission rows arrive from the cloud, so the test waits until all of them are
        // added.
        waitFor(() -> rows.getChildCount() == 3);
        // Saving without a name is refused first; once the name is set, saving with no permission
        // is refused next.
        tap(add.findViewById(R.id.tvTitleRightText));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.name_et)).setText("收银员小李");
        tap(add.findViewById(R.id.tvTitleRightText));
        assertEquals("请至少选择一项权限", ShadowToast.getTextOfLatestToast());

        // Each click toggles a row: rows 0, 1 and 2 go on, then the second click on row 2 clears
        // it, leaving only the first two permissions, as the detail later shows.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        rows.getChildAt(2).performClick();
        rows.getChildAt(2).performClick();
        tap(add.findViewById(R.id.tvTitleRightText));
        // Saving finishes the add screen, which starts the detail for the new account with a
        // success title.
        waitFor(add::isFinishing);
        UserInfoActivity info = (UserInfoActivity) opened(add, UserInfoActivity.class);
        assertEquals("添加成功", ((TextView) info.findViewById(R.id.tvTitleText)).getText().toString());
        assertEquals("收银员小李", info(info, R.id.userName));
        assertEquals("收款、退款", info(info, R.id.userPermission));

        // Modifying sits behind the admin password and opens the edit screen prefilled with the
        // current name and selection.
        adminPassword(info, R.id.btn_modified_data, "123456");
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        AddUserActivity edit = (AddUserActivity) opened(info, AddUserActivity.class);
        LinearLayout editRows = edit.findViewById(R.id.permissionListLL);
        waitFor(() -> editRows.getChildCount() == 3);
        assertEquals("收银员小李", ((EditText) edit.findViewById(R.id.name_et)).getText().toString());
        assertTrue(((PermissionView) editRows.getChildAt(0)).getSelected());
        assertFalse(((PermissionView) editRows.getChildAt(2)).getSelected());
        // Toggling row 0 off and row 2 on leaves rows 1 and 2 selected, matching the two names
        // expected after the rename.
        editRows.getChildAt(0).performClick();
        editRows.getChildAt(2).performClick();
        ((EditText) edit.findViewById(R.id.name_et)).setText("小李");
        tap(edit.findViewById(R.id.tvTitleRightText));
        waitFor(edit::isFinishing);
        // Robolectric does not deliver activity results by itself, so the edit screen's result is
        // handed to the detail, which must refresh its name and permissions from it.
        shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("小李", info(info, R.id.userName));
        assertEquals("退款、交易查询", info(info, R.id.userPermission));
    }

    @Test
    public void detailResetsPasswordAndPhoneBehindAdminPassword() {
        signIn("13800000000", "123456");
        // The new account gets permission id 1 only.
        SubMch sub = newSub("收银员小赵", "1");
        // the sub-account binds a phone of its own, then the owner's session goes on
        DataRepository repository = App.getBusinessContractor().getDataRepository();
        // Signing in as the sub-account and replacing the Authorization header makes the next two
        // calls act as that account, so the phone is bound to it and not to the owner.
        repository.addHeader("Authorization", "Bearer " + repository.signIn(sub.getMchid(), sub.getPassword()).blockingFirst().accessToken);
        repository.smsSendForChangePhone(new SendSmsForChangePhoneUseCase.Params("13900000011")).blockingFirst();
        // The bind uses the code the cloud recorded for that phone number.
        repository.bindPhone(new BindPhoneUseCase.Params("13900000011", CLOUD.lastSmsCode("13900000011"))).blockingFirst();
        App.initHeader();

        ManagerActivity manager = start(ManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.userList);
        // More than one item means the list includes the account just made and not only the
        // existing one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Only laid-out rows are children of the RecyclerView, so the list is scrolled to its end,
        // where the new account is expected, before the rows are searched by account id.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (sub.getMchid().equals(((TextView) list.getChildAt(i).findViewById(R.id.userItemAccount)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        UserInfoActivity info = (UserInfoActivity) opened(manager, UserInfoActivity.class);
        assertEquals("账户详情", ((TextView) info.findViewById(R.id.tvTitleText)).getText().toString());
        assertEquals(sub.getMchid(), info(info, R.id.userInfo));
        assertEquals("13900000011", info(info, R.id.userPhone));

        // A wrong admin password is refused with a toast and leaves the shown password unchanged.
        adminPassword(info, R.id.btn_resetpassword, "000000");
        waitToast("密码错误");
        assertEquals(sub.getPassword(), info(info, R.id.userPassword));

        // After the correct admin password the shown password changes, and signing in with the new
        // one must succeed.
        adminPassword(info, R.id.btn_resetpassword, "123456");
        waitFor(() -> !info(info, R.id.userPassword).equals(sub.getPassword()));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(repository.signIn(sub.getMchid(), info(info, R.id.userPassword)).blockingFirst().accessToken);

        // Resetting the phone shows the placeholder, and a later tap is refused with a toast
        // instead of a dialog.
        adminPassword(info, R.id.btn_rest_phone, "123456");
        waitFor(() -> info(info, R.id.userPhone).equals("--"));
        tap(info.findViewById(R.id.btn_rest_phone));
        assertEquals("该账号未绑定手机号", ShadowToast.getTextOfLatestToast());

        // Opened with no account, the detail has nothing to reset.
        UserInfoActivity empty = start(UserInfoActivity.class);
        // The latest dialog is captured so the test can prove that no new dialog opens.
        Dialog last = ShadowDialog.getLatestDialog();
        tap(empty.findViewById(R.id.btn_rest_phone));
        assertEquals("该账号未绑定手机号", ShadowToast.getTextOfLatestToast());
        // With no account there is nothing to reset, so the password button must not open the
        // admin-password dialog.
        tap(empty.findViewById(R.id.btn_resetpassword));
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
