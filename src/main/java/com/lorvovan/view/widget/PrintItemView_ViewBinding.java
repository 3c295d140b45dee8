/*
 * Looks up PrintItemView's tv and info text views inside the view itself and nulls them on unbind.
 */
package com.lorvovan.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class PrintItemView_ViewBinding implements Unbinder {
  private PrintItemView target;

  @UiThread
  public PrintItemView_ViewBinding(PrintItemView target) {
    // Passing the view as its own source limits the search to its subtree.
    this(target, target);
  }

  @UiThread
  public PrintItemView_ViewBinding(PrintItemView target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // If the info view is missing or is not a TextView, construction fails at once.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.info = null;
  }
}
