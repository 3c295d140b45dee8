/*
 * ButterKnife binder for PicSelectDialog. The one-argument constructor searches the dialog's decor
 * view, and the three required views are assigned to the dialog's fields. unbind nulls those
 * fields and can succeed only once.
 */
package com.lorvovan.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class PicSelectDialog_ViewBinding implements Unbinder {
  private PicSelectDialog target;

  @UiThread
  public PicSelectDialog_ViewBinding(PicSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicSelectDialog_ViewBinding(PicSelectDialog target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, using the field description in its message, so
    // the content view must already be set.
    target.delete = Utils.findRequiredView(source, R.id.delete, "field 'delete'");
    target.update = Utils.findRequiredView(source, R.id.update, "field 'update'");
    target.cancel = Utils.findRequiredView(source, R.id.cancel, "field 'cancel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PicSelectDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delete = null;
    target.update = null;
    target.cancel = null;
  }
}
