/*
 * Connects MyQrActivity's three view fields to their layout views. The one-argument constructor
 * searches the activity's window decor view, and the other searches any given root. Each lookup
 * fails if the id is missing or has the wrong type.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvovan.R;

public class MyQrActivity_ViewBinding implements Unbinder {
  private MyQrActivity target;

  @UiThread
  public MyQrActivity_ViewBinding(MyQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrActivity_ViewBinding(MyQrActivity target, View source) {
    this.target = target;

    target.ivAppQR = Utils.findRequiredViewAsType(source, R.id.ivAppQR, "field 'ivAppQR'", SimpleDraweeView.class);
    target.mchName = Utils.findRequiredViewAsType(source, R.id.mchName, "field 'mchName'", TextView.class);
    target.fanzheLayout = Utils.findRequiredViewAsType(source, R.id.fanzheLayout, "field 'fanzheLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrActivity target = this.target;
    // unbind nulls the target first, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppQR = null;
    target.mchName = null;
    target.fanzheLayout = null;
  }
}
