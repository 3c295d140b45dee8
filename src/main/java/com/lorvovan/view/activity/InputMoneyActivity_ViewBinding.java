/*
 * Binds InputMoneyActivity's amount field, pay button and fanzheLayout by id, and fails at
 * construction if any is missing or of the wrong type. unbind sets them back to null. The
 * one-argument form searches the window decor view, so the content view must already be set.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class InputMoneyActivity_ViewBinding implements Unbinder {
  private InputMoneyActivity target;

  @UiThread
  public InputMoneyActivity_ViewBinding(InputMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMoneyActivity_ViewBinding(InputMoneyActivity target, View source) {
    this.target = target;

    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.gotoPay = Utils.findRequiredViewAsType(source, R.id.gotoPay, "field 'gotoPay'", TextView.class);
    target.fanzheLayout = Utils.findRequiredViewAsType(source, R.id.fanzheLayout, "field 'fanzheLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMoneyActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.gotoPay = null;
    target.fanzheLayout = null;
  }
}
