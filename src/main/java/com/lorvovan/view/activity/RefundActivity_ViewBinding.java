/*
 * Assigns RefundActivity's five bound views by resource id and nulls them again on unbind.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reasonText, "field 'reasonText'", EditText.class);
    target.inputPassET = Utils.findRequiredViewAsType(source, R.id.inputPassET, "field 'inputPassET'", EditText.class);
    target.inputCodeET = Utils.findRequiredViewAsType(source, R.id.inputCodeET, "field 'inputCodeET'", EditText.class);
    target.inputMontyET = Utils.findRequiredViewAsType(source, R.id.inputMontyET, "field 'inputMontyET'", EditText.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonText = null;
    target.inputPassET = null;
    target.inputCodeET = null;
    target.inputMontyET = null;
    target.layout = null;
  }
}
