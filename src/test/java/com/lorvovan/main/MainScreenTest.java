/*
 * Covers MainActivity after a sign-in through the UI: tab switching that hides rather than
 * replaces fragments, the push alias, the saved-session route through UserGuideActivity with its
 * version check, the home tab's carousel, takings chart and refresh, and which pay buttons show or
 * refuse. signIn waits for the merchant config so each test starts from a loaded session, and home
 * waits until the pie chart's centre text is a money amount before any chart is read.
 * ReflectionHelpers reads private fields of the chart, the fragment and the refresh layout that
 * have no public getter. Tabs are looked up by tags fragment1 to fragment3, while selectTab takes
 * a zero-based index, so index i shows the fragment tagged i+1.
 */
package com.lorvovan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import com.lorvovan.CloudTestBase;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.utils.SpUtil;
import com.lorvovan.domain.model.ytcard.CommonStatus;
import com.lorvovan.view.activity.CardReaderActivity;
import com.lorvovan.view.activity.CommonWebViewActivity;
import com.lorvovan.view.activity.DiscountActivity;
import com.lorvovan.view.activity.InputMoneyActivity;
import com.lorvovan.view.activity.MainActivity;
import com.lorvovan.view.activity.MyQrActivity;
import com.lorvovan.view.activity.OperationActivity;
import com.lorvovan.view.activity.SignInActivity;
import com.lorvovan.view.activity.UserGuideActivity;
import com.lorvovan.view.fragment.HomeAdAdapter;
import com.lorvovan.view.fragment.HomeFragment;
import com.lorvovan.view.fragment.TradeListFragment;
import com.lorvovan.view.fragment.YTMineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Issue 4: the main screen, its home tab and the start's third route. */
public class MainScreenTest extends CloudTestBase {

    /** Signs in through the sign-in screen, as a user would, and opens the main screen. */
    static MainActivity signIn(String phone, String password) {
        SignInActivity signIn = start(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) signIn.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) signIn.findViewById(R.id.checkboxId)).setChecked(true);
        // Sign-in replies asynchronously, so the test waits for the started activity and then for
        // the merchant config before returning.
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) follow(signIn);
        waitFor(() -> App.getBusinessContractor().getMerchConfig() != null);
        return main;
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment tab(MainActivity main, int type) {
        // Tags count from 1: type 1 is home, 2 the trade list, 3 the mine tab.
        return main.getSupportFragmentManager().findFragmentByTag("fragment" + type);
    }

    static void selectTab(MainActivity main, int index) {
        ViewGroup group = main.findViewById(R.id.rg);
        // Each tab item is a group whose first child is the radio button that switches tabs.
        RadioButton button = (RadioButton) ((ViewGroup) group.getChildAt(index)).getChildAt(0);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenKeepsEachTabAndBindsThePushAlias() {
        MainActivity main = signIn("13800000000", "123456");
        Fragment home = tab(main, 1);
        assertTrue(home instanceof HomeFragment);
        selectTab(main, 1);
        assertTrue(tab(main, 2) instanceof TradeListFragment);
        // Switching tabs hides the previous fragment instead of removing it, which is why
        // assertSame later finds the same home instance again.
        assertTrue(home.isHidden());
        selectTab(main, 2);
        assertTrue(tab(main, 3) instanceof YTMineFragment);
        assertTrue(tab(main, 2).isHidden());
        selectTab(main, 0);
        assertSame(home, tab(main, 1));
        assertFalse(home.isHidden());
        assertTrue(tab(main, 3).isHidden());
        String alias = RuntimeEnvironment.getApplication().getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE)
                .getString("alias", null);
        // The alias is stored as text, so the account id is converted before comparing.
        assertEquals(String.valueOf(App.getBusinessContractor().getAccountInfo().getId()), alias);

        // Recreated (a turn of the screen), the main screen keeps one home tab.
        org.robolectric.android.controller.ActivityController<MainActivity> again =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the restored fragments must not be joined by a second HomeFragment, so
        // exactly one may exist.
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
    }

    @Test
    public void savedSessionGoesStraightToMain() {
        signIn("13800000000", "123456");
        App.setNotFirstVisit();
        // The app's process starts again: only what was saved remains.
        RuntimeEnvironment.getApplication().onCreate();
        // Nine hours after the last version check, the main screen checks again.
        SpUtil.putLong("KEY_LAST_UPDATE_TIME", System.currentTimeMillis() - 9 * 60 * 60 * 1000L);
        // The dialog shown before the restart is kept so the wait below can recognise a newly
        // shown one.
        Dialog before = ShadowDialog.getLatestDialog();
        Activity guide = start(UserGuideActivity.class);
        // Advancing the main looper 100 ms lets work the guide posted with a short delay run
        // before its started activity is followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Activity main = follow(guide);
        assertTrue(main instanceof MainActivity);
        home((MainActivity) main);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // The update dialog must name the version the cloud offers.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("2.0.0"));
    }

    static HomeFragment home(MainActivity main) {
        HomeFragment home = (HomeFragment) tab(main, 1);
        // The chart's centre text starts with the currency sign only once today's takings have
        // loaded.
        waitFor(() -> ReflectionHelpers.<CharSequence>getField(home.getView().findViewById(R.id.pieChartView), "centerText").toString().startsWith("￥"));
        return home;
    }

    static PieData pie(HomeFragment home) {
        return ReflectionHelpers.getField(home.getView().findViewById(R.id.pieChartView), "data");
    }

    @Test
    public void homeShowsCarouselAndTodaysTakingsAndRefreshes() {
        MainActivity main = signIn("13800000000", "123456");
        HomeFragment home = home(main);
        ViewPager pager = home.getView().findViewById(R.id.loopViewPager);
        waitFor(() -> pager.getAdapter() != null);
        // Two ads come from the cloud, and the count is read from the fragment's own adapter.
        assertEquals(2, ((HomeAdAdapter) ReflectionHelpers.getField(home, "homeAdAdapter")).getCount());
        // Clicking every page child must start exactly one web view, for the first ad, so the next
        // queued intent is null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/promo/1", web.getStringExtra(CommonWebViewActivity.KEY_URL));
        assertEquals("新店开业 全场九折", web.getStringExtra(CommonWebViewActivity.KEY_TITLE));
        assertNull(shadowOf(main).getNextStartedActivity());

        List<PieEntry> before = pie(home).getDataSet().getValues();
        // A single slice means no orders yet, giving 0; otherwise the first slice's value is the
        // order count, so a value of 3.0 gives 3 and the chart should later label 4 orders.
        int orders = before.size() == 1 ? 0 : Math.round(before.get(0).getValue());
        // Pays 12.34 through the shop's own QR content, as a customer would.
        CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "12.34");
        SwipeRefreshLayout pull = home.getView().findViewById(R.id.pull);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        waitFor(() -> pie(home).getDataSet().getValues().size() == 2
                && pie(home).getDataSet().getValues().get(0).getLabel().equals((orders + 1) + "笔收款"));
        // The refresh spinner must stop once the data has arrived.
        assertFalse(pull.isRefreshing());

        // Tapping today's takings switches to the trade list tab and hides home.
        tap(home.getView().findViewById(R.id.todayCarshLayout));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(main, 2) instanceof TradeListFragment);
        assertTrue(home.isHidden());
    }

    @Test
    public void payButtonsFollowTheShopTheTerminalAndThePermissions() {
        MainActivity main = signIn("13800000000", "123456");
        HomeFragment home = home(main);
        View card = home.getView().findViewById(R.id.buttonCardPay);
        View coupons = home.getView().findViewById(R.id.buttonDiscounts);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.VISIBLE, coupons.getVisibility());
        // The operation entry follows the shop info, which the home tab loads beside today's bill.
        waitFor(() -> home.getView().findViewById(R.id.operationLayout).getVisibility() == View.VISIBLE);

        tap(home.getView().findViewById(R.id.buttonScan));
        assertEquals(InputMoneyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(home.getView().findViewById(R.id.buttonShowQr));
        assertEquals(MyQrActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(card);
        assertEquals(CardReaderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(coupons);
        assertEquals(DiscountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(home.getView().findViewById(R.id.operationLayout));
        assertEquals(OperationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A shop that does not use coupons, on a machine without the terminal's reader.
        App.getBusinessContractor().getMch().setUseCoupon(0);
        // Clearing the system property removes the sign of the terminal's card reader, and calling
        // onGetBill again re-applies both buttons' visibility, here to gone.
        ShadowSystemProperties.override("ro.ota.versionCode", null);
        home.onGetBill(null);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, coupons.getVisibility());

        // A stopped shop refuses payments.
        App.getBusinessContractor().getMch().setStatus(CommonStatus.INVALID);
        tap(home.getView().findViewById(R.id.buttonScan));
        assertEquals("店铺已停用，如有疑问请联系星河客服", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // A sub-account without the permission 收款 may not take payments.
        App.getBusinessContractor().getMch().setStatus(CommonStatus.AVAILABLE);
        // A non-admin account with an empty permission list lacks the payment permission, so
        // showing the QR is refused.
        Account account = App.getBusinessContractor().getAccountInfo();
        account.setAdmin(false);
        account.setPermissions(new ArrayList<>());
        tap(home.getView().findViewById(R.id.buttonShowQr));
        assertEquals("该账户无权收款，请联系店长或经理", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With no shop info kept, and none coming, the home tab opens without the coupon button.
        App.getBusinessContractor().getGeneralConfig().setMch(null);
        // With no shop info kept and the next shop request refused, a fresh main screen's home tab
        // must hide the coupon button.
        CLOUD.refuseNext("GET mch");
        View bare = tab(start(MainActivity.class), 1).getView();
        assertEquals(View.GONE, bare.findViewById(R.id.buttonDiscounts).getVisibility());
    }
}
