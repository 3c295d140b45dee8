/*
 * Binds WidgetCenterButtonView's tv text and iv image children, searched for within the view
 * itself, and nulls them on unbind.
 */
package com.lorvovan.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class WidgetCenterButtonView_ViewBinding implements Unbinder {
  private WidgetCenterButtonView target;

  @UiThread
  public WidgetCenterButtonView_ViewBinding(WidgetCenterButtonView target) {
    // Target and source are the same view here, so the binding can run as soon as its children
    // exist.
    this(target, target);
  }

  @UiThread
  public WidgetCenterButtonView_ViewBinding(WidgetCenterButtonView target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WidgetCenterButtonView target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.iv = null;
  }
}
