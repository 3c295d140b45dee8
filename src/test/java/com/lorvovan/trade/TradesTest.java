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
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovan.CloudTestBase;
import com.lorvovan.R;
import com.lorvovan.app.App;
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
import java.time.Duration;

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
