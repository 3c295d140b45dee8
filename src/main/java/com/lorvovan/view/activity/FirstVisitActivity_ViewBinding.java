/*
 * Binds FirstVisitActivity's llDot row and viewPager fields to the views with those IDs, and
 * clears both fields on unbind. The one-argument constructor searches the activity's window decor
 * view, and each lookup fails at once if its view is missing or is not of the declared type.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class FirstVisitActivity_ViewBinding implements Unbinder {
  private FirstVisitActivity target;

  @UiThread
  public FirstVisitActivity_ViewBinding(FirstVisitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstVisitActivity_ViewBinding(FirstVisitActivity target, View source) {
    this.target = target;

    target.llDot = Utils.findRequiredViewAsType(source, R.id.llDot, "field 'llDot'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstVisitActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDot = null;
    target.viewPager = null;
  }
}
