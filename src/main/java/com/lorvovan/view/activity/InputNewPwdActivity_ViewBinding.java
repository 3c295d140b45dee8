/*
 * Finds the password field and the submit button of InputNewPwdActivity by id, assigns them to its
 * fields, and nulls them on unbind.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class InputNewPwdActivity_ViewBinding implements Unbinder {
  private InputNewPwdActivity target;

  @UiThread
  public InputNewPwdActivity_ViewBinding(InputNewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNewPwdActivity_ViewBinding(InputNewPwdActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or belongs to a view of another type.
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.changePwd = Utils.findRequiredViewAsType(source, R.id.changePwd, "field 'changePwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNewPwdActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwd = null;
    target.changePwd = null;
  }
}
