/*
 * Checks where the start leads by driving UserGuideActivity's delay on the main-looper clock. On a
 * first run it opens the first-visit pages, whose last page leads to sign-in and clears the
 * first-visit flag; a later run without a session goes straight to sign-in.
 */
package com.lorvovan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.lorvovan.app.App;
import com.lorvovan.view.activity.FirstVisitActivity;
import com.lorvovan.view.activity.SignInActivity;
import com.lorvovan.view.activity.UserGuideActivity;

import org.junit.Test;

import java.time.Duration;

/** Job 1 and 2: the start's routing and the first-visit pages. */
public class StartTest extends CloudTestBase {

    @Test
    public void firstRunShowsFirstVisitPagesWhoseLastPageOpensSignIn() {
        Activity guide = start(UserGuideActivity.class);
        // 1.9 s and then 0.2 s bracket the guide's delay: nothing has started at 1.9 s, and the
        // next screen is there by 2.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(shadowOf(guide).peekNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Activity firstVisit = follow(guide);
        assertTrue(firstVisit instanceof FirstVisitActivity);

        ViewPager pager = firstVisit.findViewById(R.id.viewPager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Taps whichever pager child has a click listener, as StartApp does.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertTrue(follow(firstVisit) instanceof SignInActivity);
        assertFalse(App.isFirstVisit());
    }

    @Test
    public void laterRunWithoutSessionOpensSignIn() {
        // Marks the first visit as done before the start, so the guide skips the first-visit
        // pages.
        App.setNotFirstVisit();
        Activity guide = start(UserGuideActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(follow(guide) instanceof SignInActivity);
    }
}
