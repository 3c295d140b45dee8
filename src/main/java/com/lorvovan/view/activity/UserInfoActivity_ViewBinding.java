/*
 * Wires UserInfoActivity to its layout. Six UserItemView and title fields are looked up by ID, and
 * three buttons get debounced click listeners that call onModifyInfo, onRestPhone and
 * onResetPassword on the activity. Only this binding holds the button references, since the
 * activity has no fields for them. Unbind uses them to detach the listeners and then drops every
 * reference.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovan.R;
import com.lorvovan.view.widget.ActivityTitleView;
import com.lorvovan.view.widget.UserItemView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * These are held only so unbind can remove their click listeners; the activity keeps no
   * reference to these buttons.
   */
  private View btnModifiedDataView;
  private View btnRestPhoneView;
  private View btnResetpasswordView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'userInfo'", UserItemView.class);
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.userPassword, "field 'userPassword'", UserItemView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", UserItemView.class);
    target.userPermission = Utils.findRequiredViewAsType(source, R.id.userPermission, "field 'userPermission'", UserItemView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", UserItemView.class);
    // The titleView field is bound to ID activity_title, the only name here that differs from its
    // field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'titleView'", ActivityTitleView.class);
    view = Utils.findRequiredView(source, R.id.btn_modified_data, "method 'onModifyInfo'");
    btnModifiedDataView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
    // handled the first one, so a quick double tap calls onModifyInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rest_phone, "method 'onRestPhone'");
    btnRestPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resetpassword, "method 'onResetPassword'");
    btnResetpasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo = null;
    target.userPassword = null;
    target.userName = null;
    target.userPermission = null;
    target.userPhone = null;
    target.titleView = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the released activity.
    btnModifiedDataView.setOnClickListener(null);
    btnModifiedDataView = null;
    btnRestPhoneView.setOnClickListener(null);
    btnRestPhoneView = null;
    btnResetpasswordView.setOnClickListener(null);
    btnResetpasswordView = null;
  }
}
