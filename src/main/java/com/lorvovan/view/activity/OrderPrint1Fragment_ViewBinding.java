/*
 * Connects OrderPrint1Fragment's button and its two row containers to views inside the fragment's
 * root view. Each lookup fails if the id is missing or has the wrong type. unbind clears all three
 * fields.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class OrderPrint1Fragment_ViewBinding implements Unbinder {
  private OrderPrint1Fragment target;

  @UiThread
  public OrderPrint1Fragment_ViewBinding(OrderPrint1Fragment target, View source) {
    this.target = target;

    target.btnConfirmCreate = Utils.findRequiredViewAsType(source, R.id.btnConfirmCreate, "field 'btnConfirmCreate'", Button.class);
    target.machInfo = Utils.findRequiredViewAsType(source, R.id.machInfo, "field 'machInfo'", LinearLayout.class);
    target.billInfo = Utils.findRequiredViewAsType(source, R.id.billInfo, "field 'billInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPrint1Fragment target = this.target;
    // The target is cleared before the fields, so calling unbind a second time throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirmCreate = null;
    target.machInfo = null;
    target.billInfo = null;
  }
}
