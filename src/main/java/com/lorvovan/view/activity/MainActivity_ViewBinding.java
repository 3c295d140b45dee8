/*
 * Assigns MainActivity's customTab field from the view with ID customTab in the window decor view,
 * and sets it back to null on unbind.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;
import com.lorvovan.view.widget.CustomTabNavgation;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name only goes into the error ButterKnife raises when the view is absent or
    // is not a CustomTabNavgation.
    target.customTab = Utils.findRequiredViewAsType(source, R.id.customTab, "field 'customTab'", CustomTabNavgation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTab = null;
  }
}
