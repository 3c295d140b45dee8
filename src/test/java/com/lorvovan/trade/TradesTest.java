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
import com.lorvovan.view.activity.FilterActivity;
import com.lorvovan.view.activity.MainActivity;
import com.lorvovan.view.activity.SignInActivity;
import com.lorvovan.view.fragment.TradeListFragment;
import com.lorvovan.view.widget.pull.PullLoadMoreView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream stdout;
    private ActivityController<MainActivity> main;

    @Before
    public void capturePrinter() {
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
        System.setOut(stdout);
        CLOUD.setConfig("code", "01");
    }

    @Test
    public void tradeListShowsTotalsRefreshesLoadsMoreAndOpensDetail() {
        TradeListFragment list = openTrades();
        int count = Integer.parseInt(text(list.getView(), R.id.count));
        double total = Double.parseDouble(text(list.getView(), R.id.total));
        for (int i = 0; i < 11; i++) {
            CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "1.50");
        }
        pullDown(list.getView().findViewById(R.id.pull));
        assertEquals(count + 11, Integer.parseInt(text(list.getView(), R.id.count)));
        assertEquals(total + 16.5, Double.parseDouble(text(list.getView(), R.id.total)), 0.001);
        RecyclerView rv = list.getView().findViewById(R.id.rlvCall);
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() > 10);
        assertEquals(Math.min(20, count + 11), rv.getAdapter().getItemCount());

        View item = rv.getChildAt(0);
        item.performClick();
        Activity info = follow(main.get());
        assertEquals(text(item, R.id.tradeItemNo), text(info.findViewById(R.id.tradeNo), R.id.tvRightText));
    }

    @Test
    public void filterWithPickedStartAndEndReloadsThatPeriodFromPageOne() {
        TradeListFragment list = openTrades();
        CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "2.00");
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
        assertEquals("0", text(list.getView(), R.id.count));
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.llNoCall).getVisibility());
    }

    /** The quick choices send today, the last three or the last seven days, up to the end of today. */
    @Test
    public void quickChoicesSendWholeDaysUpToTheEndOfToday() {
        TradeListFragment list = openTrades();
        CLOUD.payQr(App.getBusinessContractor().getMch().getQrCodeContent(), "3.00");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        int[][] choices = {{R.id.day1, 0}, {R.id.day3, 2}, {R.id.day7, 6}};
        for (int[] choice : choices) {
            FilterActivity filter = openFilter(list);
            click(filter, choice[0]);
            Calendar from = (Calendar) today.clone();
            from.add(Calendar.DAY_OF_MONTH, -choice[1]);
            String period = format.format(from.getTime()) + " 00:00:00 至 " + format.format(tomorrow.getTime()) + " 00:00:00";
            applyFilter(list, filter);
            assertEquals(period, text(list.getView(), R.id.dayShow));
            RecyclerView rv = list.getView().findViewById(R.id.rlvCall);
            assertTrue(rv.getAdapter().getItemCount() > 0 && rv.getAdapter().getItemCount() <= 10);
            assertEquals("￥3.00", text(rv.getChildAt(0), R.id.tradeItemAmount));
        }
    }

    // ---- helpers ----

    private TradeListFragment openTrades() {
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

    private FilterActivity openFilter(TradeListFragment list) {
        list.getView().findViewById(R.id.ivRightText).performClick();
        return (FilterActivity) follow(main.get());
    }

    /** Picks a day and time in the dialog the row opens, and confirms it. */
    private static void pick(FilterActivity filter, int row, String tag, Calendar day, int hour, int minute) {
        click(filter, row);
        Fragment dialog = filter.getSupportFragmentManager().findFragmentByTag(tag);
        ((DatePicker) dialog.getView().findViewById(R.id.timePickerDate)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TimePicker time = dialog.getView().findViewById(R.id.timePickerTime);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        dialog.getView().findViewById(R.id.timePickerSure).performClick();
        idle(10);
    }

    /** Confirms the filter and hands its result back to the list, as the system would. */
    private void applyFilter(TradeListFragment list, FilterActivity filter) {
        click(filter, R.id.btnConfirmCreate);
        assertTrue(filter.isFinishing());
        Intent request = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        TextView count = list.getView().findViewById(R.id.count);
        count.setText("");
        shadowOf(main.get()).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> count.length() > 0);
        idle(100);
    }

    /** What a pull on the page starts (the spinner's end-of-drag animation does not run without a display). */
    private static void pullDown(PullLoadMoreView pull) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            pull.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> !pull.isRefreshing());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
