/*
 * Connects PayResultActivity's nine annotated view fields to views looked up by id, and sets them
 * back to null on unbind. The lookup fails with an exception when a view is missing or has another
 * type, so the layout must hold every id.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after setContentView
    // has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.resultIcon = Utils.findRequiredViewAsType(source, R.id.resultIcon, "field 'resultIcon'", ImageView.class);
    target.resultString = Utils.findRequiredViewAsType(source, R.id.resultString, "field 'resultString'", TextView.class);
    target.payContent = Utils.findRequiredViewAsType(source, R.id.payContent, "field 'payContent'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
    target.textMoneyUnit = Utils.findRequiredViewAsType(source, R.id.textMoneyUnit, "field 'textMoneyUnit'", TextView.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.viewDetail, "field 'viewDetail'", TextView.class);
    target.viewPrint = Utils.findRequiredViewAsType(source, R.id.viewPrint, "field 'viewPrint'", TextView.class);
    target.viewPrintStub = Utils.findRequiredViewAsType(source, R.id.viewPrintStub, "field 'viewPrintStub'", TextView.class);
    target.discountsInfoText = Utils.findRequiredViewAsType(source, R.id.discountsInfoText, "field 'discountsInfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // unbind nulls target on its first call, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultIcon = null;
    target.resultString = null;
    target.payContent = null;
    target.payMoney = null;
    target.textMoneyUnit = null;
    target.viewDetail = null;
    target.viewPrint = null;
    target.viewPrintStub = null;
    target.discountsInfoText = null;
  }
}
