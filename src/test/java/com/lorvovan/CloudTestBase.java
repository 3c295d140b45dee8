package com.lorvovan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;
import com.lorvovan.app.HostApp;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.manger.JalraRixOldPrintManger;
import com.lorvovan.jalrarix.manger.JalraRixOldScanManger;
import com.lorvovan.jalrarix.manger.JalraRixPrintManger;
import com.lorvovan.jalrarix.manger.JalraRixScanManger;

/**
 * Runs each test as a terminal would: the merchant cloud replacement of stubs/server on this
 * machine (the app's setting points at it), ro.ota.versionCode set, permissions granted, and the
 * terminal's parts open before the test starts a screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public abstract class CloudTestBase {
    protected static final CloudServer CLOUD = startCloud();

    private static CloudServer startCloud() {
        try {
            CloudServer server = CloudServer.start(0, 0);
            System.setProperty("cloud.api.url", server.getBaseUrl());
            System.setProperty("cloud.ws.url", server.getWsUrl());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void markTerminal() {
        CLOUD.reset();
        ShadowSystemProperties.override("ro.ota.versionCode", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.CAMERA, Manifest.permission.VIBRATE,
                Manifest.permission.SYSTEM_ALERT_WINDOW);
        awaitDevice();
    }

    /**
     * Waits until the device bridge, which App.onCreate opens on background threads, reports the
     * terminal's parts open: the reader and the printer of its generation (device.sdk=old: the old
     * one's), and on a new-generation terminal the core service too.
     */
    protected static void awaitDevice() {
        Context app = RuntimeEnvironment.getApplication();
        JalraRixManger bridge = JalraRixManger.getInstance(app);
        if ("old".equals(System.getProperty("device.sdk"))) {
            waitFor(() -> bridge.isCanScan() && JalraRixOldScanManger.getInstance(app).isCanScan()
                    && JalraRixOldPrintManger.getInstance(app).isCanPrint());
        } else {
            waitFor(() -> bridge.isCanScan() && JalraRixScanManger.getInstance(app).isCanScan()
                    && JalraRixPrintManger.getInstance(app).isCanPrint() && coreOpen(bridge));
        }
    }

    private static boolean coreOpen(JalraRixManger bridge) {
        try {
            Field core = JalraRixManger.class.getDeclaredField("mCore");
            core.setAccessible(true);
            return core.get(bridge) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the test's last taps posted: ButterKnife's click handlers re-enable clicks (a static flag) that way. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the latest dialog is a shown prompt with this message (a loading dialog may still be the latest). */
    protected static boolean promptShows(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.msg_content);
        return text != null && dialog.isShowing() && message.equals(text.getText().toString());
    }

    /** Runs the main looper until the condition holds, letting background work (network) finish. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
