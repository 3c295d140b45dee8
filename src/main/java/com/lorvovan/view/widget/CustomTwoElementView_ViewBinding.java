/*
 * Looks up the seven @BindView children of CustomTwoElementView by id and assigns them to its
 * fields, and unbind sets them back to null. No click handlers are wired, so it keeps no view
 * references of its own, only the target.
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

public class CustomTwoElementView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, marking the bindings as cleared.
   */
  private CustomTwoElementView target;

  @UiThread
  public CustomTwoElementView_ViewBinding(CustomTwoElementView target) {
    // The view is its own search root.
    this(target, target);
  }

  @UiThread
  public CustomTwoElementView_ViewBinding(CustomTwoElementView target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is absent or the type differs, so
    // the layout must contain all seven ids.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.ivLeftIcon, "field 'ivLeftIcon'", ImageView.class);
    target.tvLeftText = Utils.findRequiredViewAsType(source, R.id.tvLeftText, "field 'tvLeftText'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.ivRightImage, "field 'ivRightImage'", ImageView.class);
    target.redPoint = Utils.findRequiredView(source, R.id.redPoint, "field 'redPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomTwoElementView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvLeftText = null;
    target.ivRightIcon = null;
    target.tvRightText = null;
    target.vLine = null;
    target.ivRightImage = null;
    target.redPoint = null;
  }
}
