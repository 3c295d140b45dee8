/*
 * Butter Knife binding for AddUserActivity. The constructor looks up three required views in the
 * given root, by default the window's decor view, and assigns them to the activity's fields. It
 * fails if a view is missing or has the wrong type.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;
import com.lorvovan.view.widget.ActivityTitleView;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  @UiThread
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserActivity_ViewBinding(AddUserActivity target, View source) {
    this.target = target;

    target.permissionListLL = Utils.findRequiredViewAsType(source, R.id.permissionListLL, "field 'permissionListLL'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'titleView'", ActivityTitleView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameET'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserActivity target = this.target;
    // A second unbind throws, because the first clears the target; the activity's view fields are
    // then nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionListLL = null;
    target.titleView = null;
    target.nameET = null;
  }
}
