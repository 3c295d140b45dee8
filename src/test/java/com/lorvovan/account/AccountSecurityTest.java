/*
 * Drives the account security screens against the local cloud stub. Helpers read and type into
 * views, ask for SMS codes, take the code the stub last sent from CLOUD.lastSmsCode, and bind
 * phones, reusing SubAccountTest's sign-in and tab helpers. The tests change the owner's password
 * and restore it in finally, then bind and rebind a new sub-account's phone. They also check what
 * a sub-account sees and may do, and the local and server checks of the code, new-password and
 * new-phone screens.
 */
package com.lorvovan.account;

import static com.lorvovan.account.SubAccountTest.mine;
import static com.lorvovan.account.SubAccountTest.newSub;
import static com.lorvovan.account.SubAccountTest.opened;
import static com.lorvovan.account.SubAccountTest.signIn;
import static com.lorvovan.account.SubAccountTest.tap;
import static com.lorvovan.account.SubAccountTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovan.CloudTestBase;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.shop.ResetPwdUseCase;
import com.lorvovan.domain.interactor.shop.SendSmsUseCase;
import com.lorvovan.domain.model.ytcard.SubMch;
import com.lorvovan.domain.repository.DataRepository;
import com.lorvovan.view.activity.ChangePasswordOrPhoneActivity;
import com.lorvovan.view.activity.InputMoneyActivity;
import com.lorvovan.view.activity.InputNewPhoneActivity;
import com.lorvovan.view.activity.InputNewPwdActivity;
import com.lorvovan.view.activity.MainActivity;
import com.lorvovan.view.widget.CustomTabNavgationItem;
import com.lorvovan.view.widget.CustomTwoElementView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: password and phone changed by SMS code; what a signed-in sub-account sees. */
public class AccountSecurityTest extends CloudTestBase {

    /**
     * The seeded owner, whose password is 123456 whenever a test starts.
     */
    private static final String OWNER = "13800000000";

    /**
     * Works under any root, such as a fragment's view, not only an activity's window.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * setText replaces the whole text in one change, unlike keys.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for the code of the current phone and waits for the answer. */
    static void sendCode(ChangePasswordOrPhoneActivity change) {
        tap(change.findViewById(R.id.timeDown));
        // The code request shows a dialog; once the latest dialog is no longer showing, the answer
        // has arrived.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** On the new-phone screen: the code sent to the phone, typed, then bound. */
    static void bind(InputNewPhoneActivity screen, String phone) {
        type(screen, R.id.newPhone, phone);
        // Cleared so that no toast from before this send counts as the latest one.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.sendCode));
        waitToast("发送成功");
        // Types the code the stub reports sending to this phone.
        type(screen, R.id.veridyCode, CLOUD.lastSmsCode(phone));
        tap(screen.findViewById(R.id.bindPhone));
        // On success the screen finishes, so the toast is checked only after that.
        waitFor(screen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    /** Leaves the mine tab and comes back to it, which loads the account again. */
    static View mineAgain(MainActivity main) {
        // Taps the first tab's radio button to leave the mine tab; mine then opens it again.
        tap(((CustomTabNavgationItem) ((ViewGroup) main.findViewById(R.id.rg)).getChildAt(0)).getRadioButton());
        return mine(main);
    }

    /** Types the text key by key, as the keyboard would. */
    static void keys(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        // Appending one character at a time gives one text change per key, which the code boxes
        // follow; setText would give a single change.
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    @Test
    public void passwordChangedBySmsCodeSignsIn() {
        View mine = mine(signIn(OWNER, "123456"));
        MainActivity main = (MainActivity) mine.getContext();
        tap(mine.findViewById(R.id.modifyPassword));
        // The modify-password row opens the change screen showing the bound phone.
        ChangePasswordOrPhoneActivity change = (ChangePasswordOrPhoneActivity) opened(main, ChangePasswordOrPhoneActivity.class);
        assertEquals("当前绑定手机号：13800000000", text(change, R.id.bindPhone));
        try {
            sendCode(change);
            // Typing the right code opens the new-password screen with no further tap.
            type(change, R.id.recharge_edit, CLOUD.lastSmsCode(OWNER));
            InputNewPwdActivity newPwd = (InputNewPwdActivity) opened(change, InputNewPwdActivity.class);
            type(newPwd, R.id.newPwd, "abc123");
            tap(newPwd.findViewById(R.id.changePwd));
            waitFor(newPwd::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            // Robolectric does not pass results between activities by itself, so the new-password
            // screen's result is handed to the change screen by hand, which then finishes.
            shadowOf(change).receiveResult(newPwd.getIntent(), shadowOf(newPwd).getResultCode(), null);
            assertTrue(change.isFinishing());

            assertNotNull(signIn(OWNER, "abc123"));
        } finally {
            // the seeded password back, for the other tests
            DataRepository repository = App.getBusinessContractor().getDataRepository();
            // Asks for an SMS key through the repository, then resets the password with that key
            // and the code the stub last sent the owner.
            String key = repository.smsSend(new SendSmsUseCase.Params(OWNER, "1")).blockingFirst().getKey();
            repository.resetPwd(new ResetPwdUseCase.ResetPwdRequest(OWNER, "123456", key, CLOUD.lastSmsCode(OWNER))).blockingFirst();
        }
    }

    @Test
    public void phoneBoundThenChangedAfterOldPhoneIsVerified() {
        signIn(OWNER, "123456");
        // Created while the owner is signed in; the test then signs in as the new sub-account.
        SubMch sub = newSub("店员小周", "3");
        MainActivity main = signIn(sub.getMchid(), sub.getPassword());
        View mine = mine(main);
        tap(mine.findViewById(R.id.mineF_bindPhone));
        bind((InputNewPhoneActivity) opened(main, InputNewPhoneActivity.class), "13900000021");
        View mine2 = mineAgain(main);
        CustomTwoElementView phoneRow = mine2.findViewById(R.id.mineF_bindPhone);
        // The mine tab loads the account again in the background, so the test waits for the row to
        // show the new phone.
        waitFor(() -> "13900000021".equals(phoneRow.tvRightText.getText().toString()));

        tap(phoneRow);
        ChangePasswordOrPhoneActivity change = (ChangePasswordOrPhoneActivity) opened(main, ChangePasswordOrPhoneActivity.class);
        assertEquals("验证手机号后，可以绑定新手机号", text(change, R.id.tips));
        sendCode(change);
        type(change, R.id.recharge_edit, CLOUD.lastSmsCode("13900000021"));
        // The right code for the old phone finishes the verify screen and opens the new-phone
        // screen.
        waitFor(change::isFinishing);
        bind((InputNewPhoneActivity) opened(change, InputNewPhoneActivity.class), "13900000022");
        CustomTwoElementView phoneRow2 = mineAgain(main).findViewById(R.id.mineF_bindPhone);
        waitFor(() -> "13900000022".equals(phoneRow2.tvRightText.getText().toString()));
    }

    @Test
    public void subAccountSeesItsKindInMineAndPaysWithItsPermission() {
        // A seeded sub-account whose mine screen shows account 100001001.
        MainActivity main = signIn("13800000001", "654321");
        View home = main.getSupportFragmentManager().findFragmentByTag("fragment1").getView();
        // Waits for the merchant to load before the scan button is tapped.
        waitFor(() -> App.getBusinessContractor().getMch() != null);
        tap(home.findViewById(R.id.buttonScan));
        assertNotNull(opened(main, InputMoneyActivity.class));

        View mine = mine(main);
        assertEquals("当前账户：100001001", text(mine, R.id.mineF_2));
        assertEquals("子账户", text(mine, R.id.CommonStatusTv2));
        // The manager row is hidden for a sub-account.
        assertEquals(View.GONE, mine.findViewById(R.id.mineF_manager).getVisibility());
    }

    @Test
    public void subAccountWithoutPayPermissionIsRefusedOnHome() {
        signIn(OWNER, "123456");
        // Made with the same "3" argument as the bind test, and refused payment below.
        SubMch sub = newSub("店员小吴", "3");
        MainActivity main = signIn(sub.getMchid(), sub.getPassword());
        View home = main.getSupportFragmentManager().findFragmentByTag("fragment1").getView();
        waitFor(() -> App.getBusinessContractor().getMch() != null);
        tap(home.findViewById(R.id.buttonScan));
        assertEquals("该账户无权收款，请联系店长或经理", ShadowToast.getTextOfLatestToast());
        // The refusal starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void codeBoxesTakeFourDigitsAndWrongCodesShowTheServersMessage() {
        signIn(OWNER, "123456");
        ChangePasswordOrPhoneActivity change = start(ChangePasswordOrPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChangePasswordOrPhoneActivity.class).putExtra("tag_change_type", "tag_user_password"));
        // The keys '1', ' ' and '2' give 12: the space is dropped, the second box shows 2 and the
        // third stays empty.
        keys(change, R.id.recharge_edit, "1 2");
        assertEquals("12", text(change, R.id.recharge_edit));
        assertEquals("2", text(change, R.id.code2));
        assertEquals("", text(change, R.id.code3));
        // Of 3456 only 34 fit, since the field keeps four digits; with four typed and no code
        // sent, a toast asks for the send button and no screen opens.
        keys(change, R.id.recharge_edit, "3456");
        assertEquals("1234", text(change, R.id.recharge_edit));
        assertEquals("4", text(change, R.id.code4));
        assertEquals("请点击发送验证码按钮", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(change).getNextStartedActivity());

        // Started directly with key k and code 0000, so the server refuses the change once a
        // password is typed.
        InputNewPwdActivity newPwd = start(InputNewPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                InputNewPwdActivity.class).putExtra("key", "k").putExtra("code", "0000"));
        // An empty password is refused on the phone before any request is made.
        tap(newPwd.findViewById(R.id.changePwd));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(newPwd, R.id.newPwd, "abc123");
        tap(newPwd.findViewById(R.id.changePwd));
        // The server's message is shown and the screen stays open.
        waitToast("验证码错误");
        assertFalse(newPwd.isFinishing());

        ChangePasswordOrPhoneActivity verify = start(ChangePasswordOrPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ChangePasswordOrPhoneActivity.class).putExtra("tag_change_type", "tag_change_phone"));
        ShadowToast.reset();
        // Picks a code that differs from the last one the stub sent the owner, so it is surely
        // wrong.
        type(verify, R.id.recharge_edit, "0000".equals(CLOUD.lastSmsCode(OWNER)) ? "1111" : "0000");
        waitToast("验证码错误");
        assertFalse(verify.isFinishing());

        InputNewPhoneActivity bind = start(InputNewPhoneActivity.class);
        // An empty phone is refused first; with a phone but no code, the code is asked for.
        tap(bind.findViewById(R.id.bindPhone));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.newPhone, "13900000031");
        tap(bind.findViewById(R.id.bindPhone));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }
}
