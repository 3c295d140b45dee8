/*
 * Binds a NoticeView's notice text and close views into its fields, from a source view or from the
 * NoticeView itself, and clears them on unbind.
 */
package com.lorvovan.view.widget.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class NoticeView_ViewBinding implements Unbinder {
  private NoticeView target;

  @UiThread
  public NoticeView_ViewBinding(NoticeView target) {
    this(target, target);
  }

  @UiThread
  public NoticeView_ViewBinding(NoticeView target, View source) {
    this.target = target;

    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // findRequiredViewAsType throws, naming the field, when the id is missing under source or its
    // view is not of the given type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeView target = this.target;
    // A second unbind fails here, because the first one nulls target before it clears the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.ivClose = null;
  }
}
