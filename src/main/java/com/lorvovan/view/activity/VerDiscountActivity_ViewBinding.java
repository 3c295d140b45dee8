/*
 * Binds VerDiscountActivity's six coupon text fields and the money input by ID, and routes clicks
 * on the confirm button to onConfirm through a debounced listener. The button itself is kept only
 * here, so unbind can detach its listener after it nulls the activity's fields. A second unbind
 * throws.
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

public class VerDiscountActivity_ViewBinding implements Unbinder {
  private VerDiscountActivity target;

  private View verDiscountConfirmView;

  @UiThread
  public VerDiscountActivity_ViewBinding(VerDiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerDiscountActivity_ViewBinding(final VerDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.verDiscountName, "field 'name'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.verDiscountDes, "field 'des'", TextView.class);
    target.rule = Utils.findRequiredViewAsType(source, R.id.verDiscountRule, "field 'rule'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.verDiscountCondition, "field 'condition'", TextView.class);
    target.expire = Utils.findRequiredViewAsType(source, R.id.verDiscountExpire, "field 'expire'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.verDiscountCode, "field 'code'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.verDiscountMoney, "field 'money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verDiscountConfirm, "method 'onConfirm'");
    verDiscountConfirmView = view;
    // Debouncing ignores another click that arrives before the main thread has finished handling
    // this one, so rapid taps do not call onConfirm twice in one pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.des = null;
    target.rule = null;
    target.condition = null;
    target.expire = null;
    target.code = null;
    target.money = null;

    verDiscountConfirmView.setOnClickListener(null);
    verDiscountConfirmView = null;
  }
}
