/*
 * Wires DiscountActivity's money and gotoPay fields and the buttonScan click to onButtonScan, and
 * undoes all of it in unbind. Lookups use the required-view helpers, which throw if an id is
 * absent from the layout.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  private View buttonScanView;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    // Without an explicit source, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(final DiscountActivity target, View source) {
    this.target = target;

    View view;
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", EditText.class);
    target.gotoPay = Utils.findRequiredViewAsType(source, R.id.gotoPay, "field 'gotoPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonScan, "method 'onButtonScan'");
    buttonScanView = view;
    // The debouncing listener drops further clicks until the current one is handled, so one tap
    // opens the scanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonScan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    // unbind may run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.gotoPay = null;

    buttonScanView.setOnClickListener(null);
    buttonScanView = null;
  }
}
