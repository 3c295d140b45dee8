/*
 * Drives the trade screens end to end against the cloud fake: signing in, the trade list with
 * totals, refresh and paging, the filter with picked and quick periods, the trade detail, reprint,
 * refunds by password or voucher, the operations page, terminal sign-in and the two print pages.
 * Each test copies everything written to System.out into a buffer, since printouts and cloud log
 * lines are asserted from that text. The main activity controller is kept in a field, so helpers
 * can follow what it starts and reuse the list fragment tagged "fragment2". Pulls, dialogs,
 * activity results and printer waits are simulated through looper idling, shadows and reflection,
 * because nothing is drawn without a display.
 */
package com.lorvovan.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovan.CloudTestBase;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.PayOrderUseCase;
import com.lorvovan.domain.interactor.shop.PayUseCase;
import com.lorvovan.domain.interactor.shop.RefundUseCase;
import com.lorvovan.domain.model.group.PayOrderModel;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.jalrarix.manger.JalraRixPrintManger;
import com.lorvovan.view.activity.FilterActivity;
import com.lorvovan.view.activity.FilterAndPrintActivity;
import com.lorvovan.view.activity.OperationActivity;
import com.lorvovan.view.activity.OrderPrint1Fragment;
import com.lorvovan.view.activity.OrderPrint2Fragment;
import com.lorvovan.view.activity.MainActivity;
import com.lorvovan.view.activity.RefundActivity;
import com.lorvovan.view.activity.TradeInfoActivity;
import com.lorvovan.view.activity.SignInActivity;
import com.lorvovan.view.fragment.TradeListFragment;
import com.lorvovan.view.widget.pull.PullLoadMoreView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

/** Issue 6: trade list, filter, detail, reprint, refund. */
public class TradesTest extends CloudTestBase {
    /**
     * Holds every byte written to System.out since the test began, read back as UTF-8 by
     * printed().
     */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;
    /**
     * Set once openTrades signs in. openTrade signs in again when this is null, which a test uses
     * to pick up a changed config.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void capturePrinter() {
        // Writes go both to the buffer and to the real stdout, so the output still appears in the
        // test log. The stream flushes automatically on every write.
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                stdout.write(b);
            }
        }, true));
    }

    @After
    public void restore() {
        // Resets the two cloud config keys that tests change, so later tests start with the
        // password refund code "01" and the special refund entry on.
        System.setOut(stdout);
        CLOUD.setConfig("code", "01");
        CLOUD.setConfig("specialRefund", "1");
    }

    @Test
    public void tradeListShowsTotalsRefreshesLoadsMoreAndOpensDetail() {
        TradeListFragment list = openTrades();
        // The counters shown before the new payments are the baseline, so other trades already on
        // the server do not change the checks.
        int count = Integer.parseInt(text(list.getView(), R.id.count));
        double total = Double.parseDouble(text(list.getView(), R.id.total));
        for (int i = 0; i < 11; i++) {
            CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "1.50");
        }
        pullDown(list.getView().findViewById(R.id.pull));
        assertEquals(count + 11, Integer.parseInt(text(list.getView(), R.id.count)));
        // Eleven payments of 1.50 add 16.5 to the shown total.
        assertEquals(total + 16.5, Double.parseDouble(text(list.getView(), R.id.total)), 0.001);
        RecyclerView rv = list.getView().findViewById(R.id.rlvCall);
        // One page holds ten trades.
        assertEquals(10, rv.getAdapter().getItemCount());
        // A page that failed is the one the next pull up asks for.
        CLOUD.refuseNext("GET pay/transaction/query");
        // Scrolling to the bottom asks for page two, which the fake refuses. The wait lasts until
        // the view's private loadingMore flag clears.
        rv.scrollBy(0, 100000);
        waitFor(() -> !org.robolectric.util.ReflectionHelpers.<Boolean>getField(list.getView().findViewById(R.id.pull), "loadingMore"));
        // Moving up and then back to the bottom triggers a new load-more, which must ask for the
        // same page again.
        rv.scrollBy(0, -50);
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() > 10);
        // Two pages hold at most 20 trades; with fewer than that on the server, every trade is
        // shown.
        assertEquals(Math.min(20, count + 11), rv.getAdapter().getItemCount());

        // The first row is the newest trade, and its detail must show the same trade number.
        View item = rv.getChildAt(0);
        item.performClick();
        Activity info = follow(main.get());
        assertEquals(text(item, R.id.tradeItemNo), text(info.findViewById(R.id.tradeNo), R.id.tvRightText));

        // Opened by the trade's number alone, the detail loads it.
        Activity byNumber = start(TradeInfoActivity.class, new Intent(info, TradeInfoActivity.class)
                .putExtra(TradeInfoActivity.TAG_TRADE_NO, text(item, R.id.tradeItemNo)));
        waitFor(() -> text(item, R.id.tradeItemNo).equals(text(byNumber.findViewById(R.id.tradeNo), R.id.tvRightText)));
    }

    @Test
    public void filterWithPickedStartAndEndShowsThatPeriod() {
        TradeListFragment list = openTrades();
        CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "2.00");
        // Yesterday is picked for both ends. The payment just made is today's, so the chosen
        // period holds no trades.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        FilterActivity filter = openFilter(list);
        pick(filter, R.id.tvSendStartDate, FilterActivity.TAG_SEND_START_DATE, day, 0, 0);
        pick(filter, R.id.tvSendEndDate, FilterActivity.TAG_SEND_END_DATE, day, 23, 59);
        String start = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 00:00:00";
        String end = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 23:59:00";
        assertEquals(start, text(filter, R.id.tvSendStartDate));
        assertEquals(end, text(filter, R.id.tvSendEndDate));

        applyFilter(list, filter);
        assertEquals(start + " 至 " + end, text(list.getView(), R.id.dayShow));
        // Zero trades also shows the empty-list layout.
        assertEquals("0", text(list.getView(), R.id.count));
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.llNoCall).getVisibility());
    }

    /** The quick choices send today, the last three or the last seven days, up to the end of today, from page one. */
    @Test
    public void quickChoicesSendWholeDaysUpToTheEndOfTodayFromPageOne() {
        TradeListFragment list = openTrades();
        // Ten payments of 1.00 and then one of 3.00, so the newest trade is the 3.00 one. After
        // paging there are more than ten rows, so each quick choice must go back to page one.
        for (int i = 0; i < 10; i++) {
            CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "1.00");
        }
        CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "3.00");
        pullDown(list.getView().findViewById(R.id.pull));
        RecyclerView rv = list.getView().findViewById(R.id.rlvCall);
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() > 10);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Each pair holds the choice's view id and how many days before today the period starts.
        int[][] choices = {{R.id.day1, 0}, {R.id.day3, 2}, {R.id.day7, 6}};
        for (int[] choice : choices) {
            FilterActivity filter = openFilter(list);
            click(filter, choice[0]);
            Calendar from = (Calendar) today.clone();
            from.add(Calendar.DAY_OF_MONTH, -choice[1]);
            // The period runs from midnight at the start of the first day to midnight at the start
            // of tomorrow. For the seven-day choice that is six days ago through the end of today.
            String period = format.format(from.getTime()) + " 00:00:00 至 " + format.format(tomorrow.getTime()) + " 00:00:00";
            applyFilter(list, filter);
            // The day count sent back is the days back plus one, for example 6 + 1 = 7.
            assertEquals(choice[1] + 1, shadowOf(filter).getResultIntent().getIntExtra(FilterActivity.TAG_DAY, 0));
            assertEquals(period, text(list.getView(), R.id.dayShow));
            // The list is reloaded from page one, so it holds exactly ten rows again.
            assertEquals(10, rv.getAdapter().getItemCount());
            // Returns to the top and lets layout run, so the child at index 0 is the newest trade.
            rv.scrollToPosition(0);
            idle(100);
            assertEquals("￥3.00", text(rv.getChildAt(0), R.id.tradeItemAmount));
        }
    }

    @Test
    public void tradeDetailShowsTheTradeRefreshesAndReprintsBothCopies() {
        TradeInfoActivity info = openTrade("4.20");
        String no = row(info, R.id.tradeNo);
        assertEquals("交易成功", text(info, R.id.tradeTitle));
        assertEquals("4.20", text(info, R.id.tradeAmount));
        assertEquals("店铺收款码", row(info, R.id.cardNo));
        assertEquals(View.VISIBLE, info.findViewById(R.id.refund).getVisibility());
        // A refresh must reload the same trade.
        pullDown(info.findViewById(R.id.pullView));
        assertEquals(no, row(info, R.id.tradeNo));

        // The title's right-hand text reprints the receipt. Both copies carry the "(补)" suffix,
        // and the holder copy is awaited because it prints second.
        click(info, R.id.tvTitleRightText);
        waitFor(() -> printed().contains("持卡人存根(收款)(补)"));
        String receipt = printed();
        assertTrue(receipt.contains("商户存根(收款)(补)"));
        assertTrue(receipt.contains("交易号:" + no));
        assertTrue(receipt.contains("交易金额:4.20元"));
    }

    @Test
    public void refundWithReasonAndPasswordShowsInDetailAndListAndPrints() {
        TradeInfoActivity info = openTrade("5.60");
        String no = row(info, R.id.tradeNo);
        // The main activity is stopped while the refund runs. Restarting it below is what is
        // expected to bring the refund into the list.
        main.pause().stop();
        click(info, R.id.refund);
        Activity refund = follow(info);
        withText(refund, "商品缺货").performClick();
        assertEquals("商品缺货", text(refund, R.id.reasonText));
        ((EditText) refund.findViewById(R.id.inputPassET)).setText("888888");
        confirmRefund(refund);
        waitFor(refund::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // Time for the print that follows the refund to start.
        idle(700);
        waitFor(() -> printed().contains("持卡人存根(退款)"));
        assertTrue(printed().contains("退款金额:5.60元"));

        // Returns the refund result to the detail, as the system would, so the detail reloads and
        // hides its refund button.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> info.findViewById(R.id.refund).getVisibility() == View.GONE);
        main.restart().start().resume();
        TradeListFragment list = (TradeListFragment) main.get().getSupportFragmentManager().findFragmentByTag("fragment2");
        RecyclerView rv = list.getView().findViewById(R.id.rlvCall);
        // After the restart the refund row is newest, at index 0, and the original trade sits just
        // below it.
        waitFor(() -> rv.getChildCount() > 1 && text(rv.getChildAt(1), R.id.tradeItemNo).equals(no));
        assertEquals("退款成功", text(rv.getChildAt(0), R.id.tradeItemStatus));
        assertEquals("￥-5.60", text(rv.getChildAt(0), R.id.tradeItemAmount));
        assertEquals("已退款", text(rv.getChildAt(1), R.id.tradeItemStatus));
    }

    /** Config "01" asks for the refund password, "02" for the trade's voucher; the server's refusal is shown. */
    @Test
    public void refundAsksPasswordOrVoucherAsConfiguredAndShowsRefusal() {
        TradeInfoActivity info = openTrade("6.00");
        RefundActivity refund = openRefund(info);
        // With code "01", the input asks for the password.
        assertEquals("请输入密码", ((EditText) refund.findViewById(R.id.inputPassET)).getHint().toString());
        // Confirming with an empty input only shows a toast, so no confirm dialog appears here.
        withText(refund, "确认退款").performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.inputPassET)).setText("123123");
        confirmRefund(refund);
        waitFor(() -> "退款密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused refund leaves the page open for another try.
        assertTrue(!refund.isFinishing());

        CLOUD.setConfig("code", "02");
        // Clearing the controller makes openTrade sign in again, so the new "02" setting is read.
        main = null;
        info = openTrade("7.00");
        refund = openRefund(info);
        assertEquals("请输入凭证码", ((EditText) refund.findViewById(R.id.inputPassET)).getHint().toString());
        ((EditText) refund.findViewById(R.id.inputPassET)).setText("888888");
        confirmRefund(refund);
        // Keeps the page that was refused, so the wait below refers to that same instance after
        // the voucher is corrected.
        RefundActivity refused = refund;
        waitFor(() -> "凭证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) refund.findViewById(R.id.inputPassET)).setText(info.tradeModel.getCertifNo());
        confirmRefund(refund);
        waitFor(refused::isFinishing);

        // A second refund of the same trade with the correct voucher is refused by the server as
        // already refunded.
        refund = openRefund(info);
        ((EditText) refund.findViewById(R.id.inputPassET)).setText(info.tradeModel.getCertifNo());
        confirmRefund(refund);
        waitFor(() -> "该交易已退款".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void operationEntriesFollowTheConfigAndTheTerminalSignsInAfterConfirm() {
        // With specialRefund "0", the refund entry is hidden while sign-in and trade print stay
        // visible.
        CLOUD.setConfig("specialRefund", "0");
        openTrades();
        OperationActivity ops = openOperations();
        assertEquals(View.VISIBLE, ops.findViewById(R.id.signLayout).getVisibility());
        assertEquals(View.VISIBLE, ops.findViewById(R.id.printTradeLayout).getVisibility());
        assertEquals(View.GONE, ops.findViewById(R.id.refundLayout).getVisibility());
        signTerminal(ops);
        // The terminal's sign-in shows up as a cloud log line on stdout, carrying its serial.
        assertTrue(printed().contains("[cloud] 终端签到 " + App.getSerial()));
    }

    @Test
    public void specialRefundByTradeNumberAndAmount() {
        openTrades();
        TradeModel paid = payByApp("9.00");
        OperationActivity ops = openOperations();
        click(ops, R.id.refundLayout);
        RefundActivity refund = (RefundActivity) follow(ops);
        // Opened from the operations page, the refund shows the layout for entering a trade number
        // and amount.
        assertEquals(View.VISIBLE, refund.findViewById(R.id.layout).getVisibility());
        ((EditText) refund.findViewById(R.id.inputCodeET)).setText(paid.getTranNo());
        ((EditText) refund.findViewById(R.id.inputMontyET)).setText("4.50");
        ((EditText) refund.findViewById(R.id.inputPassET)).setText("888888");
        confirmRefund(refund);
        waitFor(refund::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        idle(700);
        waitFor(() -> printed().contains("持卡人存根(退款)"));
        assertTrue(printed().contains("退款金额:4.50元"));
    }

    /** The settlement and the trade list count what this terminal did since it signed in. */
    @Test
    public void printsSettlementAndTradesSinceSignIn() {
        openTrades();
        OperationActivity ops = openOperations();
        // Before the terminal signs in, the print page says why it has nothing to print.
        click(ops, R.id.printTradeLayout);
        follow(ops);
        waitFor(() -> "终端未签到，请先签到".equals(ShadowToast.getTextOfLatestToast()));
        signTerminal(ops);
        // Two payments total 8.80 + 2.00 = 10.80. Refunding the second gives one refund of 2.00 in
        // the settlement.
        TradeModel first = payByApp("8.80");
        TradeModel second = payByApp("2.00");
        boolean[] refunded = {false};
        App.getBusinessContractor().create(RefundUseCase.class).execute(new DefaultObserver<TradeModel>() {
            @Override
            public void onComplete() {
                refunded[0] = true;
            }
        }, new RefundUseCase.RefundRequest(second.getTranNo(), "金额有误", "888888", App.getSerial(), "2.00", null));
        waitFor(() -> refunded[0]);

        click(ops, R.id.printTradeLayout);
        FilterAndPrintActivity print = (FilterAndPrintActivity) follow(ops);
        idle(10);
        View settlement = page(print, OrderPrint1Fragment.class);
        // The settlement page shows four entries once its data has loaded.
        waitFor(() -> ((ViewGroup) settlement.findViewById(R.id.billInfo)).getChildCount() == 4);
        click(settlement.findViewById(R.id.btnConfirmCreate));
        waitFor(() -> printed().contains("退款金额:2.00"));
        assertPrinted("结算汇总单", "商户名称:星河便利店", "商户编号:100001", "终端编号:" + App.getSerial(),
                "消费笔数:2", "消费金额:10.80", "退款笔数:1", "退款金额:2.00");

        View trades = page(print, OrderPrint2Fragment.class);
        waitFor(() -> ((ViewGroup) trades.findViewById(R.id.billInfo)).getChildCount() == 15);
        // The trade page prints only once the settlement's print thread has ended.
        waitFor(() -> !printing());
        click(trades.findViewById(R.id.btnConfirmCreate));
        waitFor(() -> printed().contains("交易类型:退款"));
        assertPrinted("交易明细", "商户名称:星河便利店", "终端编号:" + App.getSerial(),
                "卡号:" + first.getCardNo(), "款台号:100001", "交易类型:收款", "金额:8.80",
                "卡号:" + second.getCardNo(), "款台号:100001", "交易类型:收款", "金额:2.00",
                "卡号:" + second.getCardNo(), "款台号:100001", "交易类型:退款", "金额:2.00");
    }

    // ---- helpers ----

    private TradeListFragment openTrades() {
        // Signs in with fixed credentials and builds the main activity from the intent that
        // sign-in started. The list is then looked up by its "fragment2" tag. Returning only after
        // the first refresh ends means the counters hold the server's current figures.
        SignInActivity signIn = start(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.etPhone)).setText("13800000000");
        ((EditText) signIn.findViewById(R.id.etPassword)).setText("123456");
        ((CheckBox) signIn.findViewById(R.id.checkboxId)).setChecked(true);
        signIn.findViewById(R.id.btnSignIn).performClick();
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(signIn).getNextStartedActivity()).setup();
        main.get().onCheckMoney(null);
        idle(100);
        TradeListFragment list = (TradeListFragment) main.get().getSupportFragmentManager().findFragmentByTag("fragment2");
        waitFor(() -> !((PullLoadMoreView) list.getView().findViewById(R.id.pull)).isRefreshing());
        return list;
    }

    /** A customer pays the shop's QR code; the list is pulled and the newest trade opened. */
    private TradeInfoActivity openTrade(String amount) {
        // Reuses the signed-in main activity unless the controller was cleared. The new payment is
        // opened from the first row after a pull, which makes it the newest trade.
        TradeListFragment list = main == null ? openTrades()
                : (TradeListFragment) main.get().getSupportFragmentManager().findFragmentByTag("fragment2");
        CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), amount);
        pullDown(list.getView().findViewById(R.id.pull));
        ((RecyclerView) list.getView().findViewById(R.id.rlvCall)).getChildAt(0).performClick();
        TradeInfoActivity info = (TradeInfoActivity) follow(main.get());
        // An empty trade number row means the detail has not loaded yet.
        waitFor(() -> row(info, R.id.tradeNo).length() > 0);
        return info;
    }

    private static RefundActivity openRefund(TradeInfoActivity info) {
        click(info, R.id.refund);
        return (RefundActivity) follow(info);
    }

    /**
     * The first click only opens a confirm dialog, and the refund is sent when its positive button
     * is pressed. Idling after each click lets the dialog show and the request start.
     */
    private static void confirmRefund(Activity refund) {
        withText(refund, "确认退款").performClick();
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    private OperationActivity openOperations() {
        // The operations page is started from main, so follow() on main picks it up.
        OperationActivity.start(main.get());
        return (OperationActivity) follow(main.get());
    }

    private static void signTerminal(OperationActivity ops) {
        click(ops, R.id.signLayout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A customer's pay code is taken and paid on this terminal, through the app's use cases. */
    private static TradeModel payByApp(String amount) {
        // The trade is filled in by the second use case, which runs inside the first one's onNext.
        // The pay code is turned into an order, and that order is then paid with the amount and
        // the terminal's serial.
        TradeModel[] paid = {null};
        App.getBusinessContractor().create(PayOrderUseCase.class).execute(new DefaultObserver<PayOrderModel>() {
            @Override
            public void onNext(PayOrderModel order) {
                App.getBusinessContractor().create(PayUseCase.class).execute(new DefaultObserver<TradeModel>() {
                    @Override
                    public void onNext(TradeModel trade) {
                        paid[0] = trade;
                    }
                }, new PayUseCase.PayRequest(amount, order.getOrderId(), App.getSerial()));
            }
        }, new PayOrderUseCase.PayOrderRequest("281234567890123456"));
        waitFor(() -> paid[0] != null);
        return paid[0];
    }

    /**
     * Returns the view of the first attached fragment of the given class, and fails the test if
     * there is none.
     */
    private static View page(FilterAndPrintActivity print, Class<? extends Fragment> type) {
        for (Fragment fragment : print.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void click(View view) {
        view.performClick();
        idle(10);
    }

    /** The printer is free again once its print thread has ended. */
    private static boolean printing() {
        // Reads the print manager's static running flag by reflection; a missing field fails the
        // test.
        try {
            Field running = JalraRixPrintManger.class.getDeclaredField("bthreadrunning");
            running.setAccessible(true);
            return running.getBoolean(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last printout holds these lines in this order (alignment and other lines aside). */
    private void assertPrinted(String... expected) {
        // The first pass finds the last line equal to the first expected line, so earlier
        // printouts in the buffer are skipped. Each expected line is then searched from the
        // current position onward. A match does not move the cursor past that line, so the next
        // expected line is searched starting from the matched line itself.
        String[] lines = printed().split("\n");
        int at = 0;
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].trim().equals(expected[0])) {
                at = i;
            }
        }
        for (String line : expected) {
            while (at < lines.length && !lines[at].trim().equals(line)) {
                at++;
            }
            // Running past the end means that line was missing, or came out of order.
            assertTrue("printed no " + line, at < lines.length);
        }
    }

    private FilterActivity openFilter(TradeListFragment list) {
        // The list's right-hand title opens the filter page through main, so it is followed from
        // there.
        list.getView().findViewById(R.id.ivRightText).performClick();
        return (FilterActivity) follow(main.get());
    }

    /** Picks a day and time in the dialog the row opens, and confirms it. */
    private static void pick(FilterActivity filter, int row, String tag, Calendar day, int hour, int minute) {
        click(filter, row);
        // The picker is a fragment found by the tag passed in, which must be the tag the row uses
        // to show it.
        Fragment dialog = filter.getSupportFragmentManager().findFragmentByTag(tag);
        ((DatePicker) dialog.getView().findViewById(R.id.timePickerDate)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.getView().findViewById(R.id.timePickerTime);
        // The hour and minute are set through the older TimePicker setters.
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        dialog.getView().findViewById(R.id.timePickerSure).performClick();
        idle(10);
    }

    /** Confirms the filter and hands its result back to the list, as the system would. */
    private void applyFilter(TradeListFragment list, FilterActivity filter) {
        click(filter, R.id.btnConfirmCreate);
        // Confirming must finish the filter with a result.
        assertTrue(filter.isFinishing());
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        TextView count = list.getView().findViewById(R.id.count);
        // The count is cleared first, so text appearing in it again marks the end of the reload
        // the result starts.
        count.setText("");
        shadowOf(main.get()).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> count.length() > 0);
        // Lets the other views of the list catch up after the count is filled.
        idle(100);
    }

    /** What a pull on the page starts (the spinner's end-of-drag animation does not run without a display). */
    private static void pullDown(PullLoadMoreView pull) {
        try {
            // SwipeRefreshLayout keeps its refresh listener in a private field. Showing the
            // spinner and then calling that listener does what a finished pull would do.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            pull.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The page hides the spinner again once its reload ends.
        waitFor(() -> !pull.isRefreshing());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String printed() {
        // Decodes as UTF-8 because the printed lines are Chinese text.
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String row(Activity activity, int id) {
        // Detail rows are layouts whose value sits in a child with the right-hand text id.
        return text(activity.findViewById(id), R.id.tvRightText);
    }

    private static View withText(Activity activity, String text) {
        // Searches the whole window, including views with no id, and fails the test when no view
        // shows the text.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        return view;
    }

    /**
     * Depth-first search in layout order; the first TextView whose text equals the string exactly
     * wins, and null means none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
