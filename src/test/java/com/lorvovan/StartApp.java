/*
 * Walks the app's start as a user would, with native graphics so that drawings are real pixels.
 * launch follows the launcher screen to whatever it starts, next follows each new activity and
 * lets it settle, and show prints the visible texts and saves a numbered screenshot. The shot
 * counter is the only state across screens, so the PNG files sort in the order they were visited.
 */
package com.lorvovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovan.view.activity.FirstVisitActivity;
import com.lorvovan.view.activity.SignInActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): launches the manifest's launcher as a terminal would, runs the
 * main looper, and for every screen prints its texts and writes a PNG under target/start/.
 * On the first-visit pages it taps the last page; on sign-in it signs in with the seeded account
 * of stubs/server; then it starts the app a second time. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends CloudTestBase {
    /**
     * Incremented before use, so the first PNG is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        if (screen instanceof FirstVisitActivity) {
            ViewPager pager = screen.findViewById(R.id.viewPager);
            // Jumps straight to the page at index 2 with no animation, so no scroll is left
            // pending.
            pager.setCurrentItem(2, false);
            idle(Duration.ZERO);
            show(screen);
            // Rather than finding the page by position, it taps any pager child that has a click
            // listener.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    pager.getChildAt(i).performClick();
                }
            }
            screen = next(screen);
        }
        // The phone and password come from system properties and fall back to the seeded account.
        if (screen instanceof SignInActivity) {
            ((EditText) screen.findViewById(R.id.etPhone)).setText(System.getProperty("start.phone", "13800000000"));
            ((EditText) screen.findViewById(R.id.etPassword)).setText(System.getProperty("start.password", "123456"));
            ((CheckBox) screen.findViewById(R.id.checkboxId)).setChecked(true);
            show(screen);
            screen.findViewById(R.id.btnSignIn).performClick();
            // Copied into an effectively final local for the lambda below, because screen is
            // reassigned.
            Activity signIn = screen;
            // Signing in goes over the network, so this runs the looper until the sign-in screen
            // has started its successor.
            waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
            screen = next(screen);
        }
        System.out.println("== the app started again ==");
        // The second launch runs with the first-visit and session state that the first run left
        // behind; its result is not followed.
        launch();
    }

    private Activity launch() throws Exception {
        // The manifest's launcher intent for the package decides which activity starts, so the
        // class is looked up by name.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lorvovan");
        Activity guide = start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        show(guide);
        // Two seconds of main-looper time let a delayed start of the next screen fire; if nothing
        // was started, the launcher screen itself is returned.
        idle(Duration.ofSeconds(2));
        return shadowOf(guide).peekNextStartedActivity() == null ? guide : next(guide);
    }

    private Activity next(Activity from) throws Exception {
        Activity screen = follow(from);
        idle(Duration.ofSeconds(1));
        show(screen);
        return screen;
    }

    private void idle(Duration duration) {
        // Moves the looper clock forward by the duration, firing what falls due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        // With an always-true condition, waitFor idles the looper once more to run what that
        // advance posted.
        waitFor(() -> true);
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==" + texts);
        // A view not yet laid out has zero width or height, which createBitmap rejects, so each
        // side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        // %02d pads to two digits (01, 02, and so on), so the names sort in the order the screens
        // were shown.
        File png = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (" + png + ")");
    }

    private static void collect(View view, StringBuilder texts) {
        // A GONE or INVISIBLE view hides its whole subtree, because the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty TextView falls back to its hint, so empty fields still print what they ask
            // for.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.append("\n   ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
