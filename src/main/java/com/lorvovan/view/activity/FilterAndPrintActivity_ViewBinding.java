/*
 * Binds FilterAndPrintActivity's tab strip and view pager from the layout, and clears both on
 * unbind. The pager field is filled from the vpPersonManager id, and the one-argument constructor
 * searches the window decor view.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class FilterAndPrintActivity_ViewBinding implements Unbinder {
  private FilterAndPrintActivity target;

  @UiThread
  public FilterAndPrintActivity_ViewBinding(FilterAndPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterAndPrintActivity_ViewBinding(FilterAndPrintActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpPersonManager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAndPrintActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
  }
}
