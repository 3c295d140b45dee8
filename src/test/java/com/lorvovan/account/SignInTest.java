/*
 * Signs in through SignInActivity against the CLOUD replacement and checks what a successful
 * sign-in leaves behind, what each refusal shows, and where the agreement links lead. The fill
 * helper starts a fresh sign-in screen, types the phone and password, sets the agreement box and
 * clicks sign in, then hands the screen back so each test can inspect the toast or the activity it
 * started. The success test goes on to check saved preferences, the push alias and the device
 * report, then restarts at UserGuideActivity to confirm the saved session routes to MainActivity.
 * The web view test checks both asset pages and how CommonWebViewActivity handles outside links
 * and back presses.
 */
package com.lorvovan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvovan.CloudTestBase;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.utils.SpUtil;
import com.lorvovan.view.activity.CommonWebViewActivity;
import com.lorvovan.view.activity.MainActivity;
import com.lorvovan.view.activity.SignInActivity;
import com.lorvovan.view.activity.UserGuideActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: sign in on the cloud replacement, its refusals, and the agreement pages. */
public class SignInTest extends CloudTestBase {

    /**
     * Returns right after the click, so callers that expect a network reply must wait themselves,
     * while refusals made before any request can be asserted at once.
     */
    private static SignInActivity fill(String phone, String password, boolean agreed) {
        SignInActivity signIn = start(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) signIn.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) signIn.findViewById(R.id.checkboxId)).setChecked(agreed);
        click(signIn, R.id.btnSignIn);
        return signIn;
    }

    @Test
    public void signInSavesTheSessionAndTheNextStartGoesToMain() {
        SignInActivity signIn = fill("13800000000", "123456", true);
        // Sign-in completes asynchronously, so the test waits until some activity has been started
        // before following it.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertTrue(follow(signIn) instanceof MainActivity);

        assertTrue(App.hasToken());
        assertEquals("星河便利店", App.getBusinessContractor().getMch().getName());
        // The phone is remembered for the next sign-in, but the password must not be stored.
        assertEquals("13800000000", SpUtil.getObject("KEY_CDM_LOGIN_PHONE", String.class));
        assertNull(SpUtil.getObject("KEY_CDM_PASS", String.class));
        // The push SDK keeps its alias in its own preferences file, and the alias must be the
        // signed-in account's id.
        String alias = RuntimeEnvironment.getApplication()
                .getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE).getString("alias", null);
        assertEquals(App.getBusinessContractor().getAccountInfo().getId(), alias);
        String token = App.getToken();
        // The device report is sent after sign-in and is keyed by the session token, so the test
        // polls the cloud until the report arrives.
        waitFor(() -> CLOUD.deviceReport(token) != null);
        com.google.gson.JsonObject report = CLOUD.deviceReport(token);
        assertEquals("1.6.2", report.get("softwareVersionName").getAsString());
        assertEquals(100001, report.get("shopId").getAsLong());

        // With the first visit marked done, starting the guide screen must lead straight to
        // MainActivity on the saved session alone.
        App.setNotFirstVisit();
        Activity guide = start(UserGuideActivity.class);
        assertTrue(follow(guide) instanceof MainActivity);
    }

    @Test
    public void refusalsShowTheirMessages() {
        SignInActivity wrong = fill("13800000000", "000000", true);
        // Also waits for the screen to stay open, since a refused sign-in must not finish it or
        // store a token.
        waitFor(() -> !wrong.isFinishing() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(App.hasToken());

        // An empty phone is refused locally with the app's string resource, so the toast is
        // already there when fill returns.
        fill("", "123456", true);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_input_phone_number),
                ShadowToast.getTextOfLatestToast());

        SignInActivity unticked = fill("13800000000", "123456", false);
        assertEquals("勾选并同意下方《用户协议》与《隐私政策》后方可登陆", ShadowToast.getTextOfLatestToast());
        // An unticked agreement must stop the sign-in before anything is started.
        assertNull(shadowOf(unticked).peekNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheWebView() {
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, R.id.privacyTv);
        // getNextStartedActivity consumes the intent, so the next read after the second click
        // returns the contract page's intent.
        Intent privacy = shadowOf(signIn).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/_privacy.html", privacy.getStringExtra(CommonWebViewActivity.KEY_URL));
        click(signIn, R.id.contractTv);
        assertEquals("file:///android_asset/_contract.html",
                shadowOf(signIn).getNextStartedActivity().getStringExtra(CommonWebViewActivity.KEY_URL));
        // The privacy intent is reused to open the page itself and inspect its WebViewClient.
        CommonWebViewActivity page = start(CommonWebViewActivity.class, privacy);
        // A link to another site opens in the browser, away from the page's androidDevice bridge.
        android.webkit.WebView web = page.findViewById(R.id.wv);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // False lets the WebView load a local asset itself; true means the app took the outside
        // link and started an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "file:///android_asset/_contract.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.com/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());

        // A page opened by post with its own back handling closes on back.
        privacy.putExtra(CommonWebViewActivity.KEY_PARAMS, "a=1").putExtra(CommonWebViewActivity.KEY_OVERRIDE_BACK, true);
        // The same intent, now carrying post params and the back-override flag, opens a second
        // page whose back press must finish it.
        CommonWebViewActivity posted = start(CommonWebViewActivity.class, privacy);
        posted.onBackPressed();
        assertTrue(posted.isFinishing());
    }
}
