/*
 * Connects OrderPrint2Fragment's three annotated view fields to views looked up by id under the
 * given root, and sets them back to null on unbind. The lookup fails with an exception when a view
 * is missing or has another type, so the layout must contain all three ids.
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

public class OrderPrint2Fragment_ViewBinding implements Unbinder {
  private OrderPrint2Fragment target;

  @UiThread
  public OrderPrint2Fragment_ViewBinding(OrderPrint2Fragment target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.machInfo = Utils.findRequiredViewAsType(source, R.id.machInfo, "field 'machInfo'", LinearLayout.class);
    target.billInfo = Utils.findRequiredViewAsType(source, R.id.billInfo, "field 'billInfo'", LinearLayout.class);
    target.btnConfirmCreate = Utils.findRequiredViewAsType(source, R.id.btnConfirmCreate, "field 'btnConfirmCreate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPrint2Fragment target = this.target;
    // unbind nulls target on its first call, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.machInfo = null;
    target.billInfo = null;
    target.btnConfirmCreate = null;
  }
}
