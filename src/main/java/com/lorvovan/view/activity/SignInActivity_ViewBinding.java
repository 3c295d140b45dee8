/*
 * Wires SignInActivity's views and handlers by resource id. It attaches two focus listeners and
 * three debounced click listeners, and assigns three further views as plain fields. The views that
 * carry listeners are kept here so unbind can detach them after nulling the activity's fields.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View etPhoneView;
  private View etPasswordView;
  private View btnSignInView;
  private View privacyTvView;
  private View contractTvView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Binds against the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description names both the field and the
    // handler bound to it.
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'etPhone' and method 'etPhoneFocusChange'");
    target.etPhone = Utils.castView(view, R.id.etPhone, "field 'etPhone'", EditText.class);
    etPhoneView = view;
    // Only the focus flag is forwarded; the activity method does not receive the view.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.etPhoneFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPassword, "field 'etPassword' and method 'etPasswordFocusChange'");
    target.etPassword = Utils.castView(view, R.id.etPassword, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.etPasswordFocusChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'btnSignIn' and method 'onSignInButtonClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btnSignIn, "field 'btnSignIn'", TextView.class);
    btnSignInView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive too close
    // together, which keeps a double tap from sending two sign-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyTv, "field 'privacyTv' and method 'jumpToPrivacy'");
    target.privacyTv = Utils.castView(view, R.id.privacyTv, "field 'privacyTv'", TextView.class);
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToPrivacy();
      }
    });
    target.etPhoneLayout = Utils.findRequiredViewAsType(source, R.id.etPhoneLayout, "field 'etPhoneLayout'", LinearLayout.class);
    target.etPasswordLayout = Utils.findRequiredViewAsType(source, R.id.etPasswordLayout, "field 'etPasswordLayout'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkboxId, "field 'checkbox'", CheckBox.class);
    // contractTv has only a handler and no field in the activity, so just the view reference is
    // stored here.
    view = Utils.findRequiredView(source, R.id.contractTv, "method 'jumpToContract'");
    contractTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToContract();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.btnSignIn = null;
    target.privacyTv = null;
    target.etPhoneLayout = null;
    target.etPasswordLayout = null;
    target.checkbox = null;

    // Detaching the listeners stops these views from calling into the activity after unbind.
    etPhoneView.setOnFocusChangeListener(null);
    etPhoneView = null;
    etPasswordView.setOnFocusChangeListener(null);
    etPasswordView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
    contractTvView.setOnClickListener(null);
    contractTvView = null;
  }
}
