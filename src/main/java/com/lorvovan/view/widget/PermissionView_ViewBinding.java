/*
 * Binds the iv, tv and info child views of a PermissionView to its fields and releases them on
 * unbind.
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

public class PermissionView_ViewBinding implements Unbinder {
  private PermissionView target;

  @UiThread
  public PermissionView_ViewBinding(PermissionView target) {
    // The view is both the target and the search root, so the three IDs must belong to its own
    // inflated children.
    this(target, target);
  }

  @UiThread
  public PermissionView_ViewBinding(PermissionView target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionView target = this.target;
    // Unbind works once; a repeated call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.info = null;
  }
}
