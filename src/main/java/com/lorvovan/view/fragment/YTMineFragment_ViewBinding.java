/*
 * Connects a YTMineFragment to its inflated layout. The constructor resolves eleven required views
 * into the fragment's fields and puts debounced click listeners on six views that forward to the
 * fragment's handlers; unbind nulls those fields and removes the listeners. Every clicked view is
 * also held here, because two of them, mchInfoLayout and mineF_history, are not fragment fields,
 * and unbind needs each one to clear its listener. Binding must follow inflation, and unbind can
 * succeed only once.
 */
package com.lorvovan.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvovan.R;
import com.lorvovan.view.widget.CustomTwoElementView;
import com.lorvovan.view.widget.pull.PullLoadMoreView;

public class YTMineFragment_ViewBinding implements Unbinder {
  private YTMineFragment target;

  /**
   * This and the next five fields exist only for unbind, pairing each click target with its
   * listener removal.
   */
  private View settingsView;

  private View modifyPasswordView;

  private View mineFBindPhoneView;

  private View mineFManagerView;

  private View mchInfoLayoutView;

  private View mineFHistoryView;

  @UiThread
  public YTMineFragment_ViewBinding(final YTMineFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException with the quoted field
    // name, so layout mismatches show up at bind time.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.mineF_nameTV, "field 'nameTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.mineF_phoneTV, "field 'phoneTV'", TextView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullLoadMoreView.class);
    View view;
    // For a view that is both a field and a click target, one lookup serves both uses: it is cast
    // into the field, kept for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.mineF_setting, "field 'mineF_setting' and method 'settingsActivity'");
    target.mineF_setting = Utils.castView(view, R.id.mineF_setting, "field 'mineF_setting'", CustomTwoElementView.class);
    settingsView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap opens the settings
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'modifyPassword'");
    target.modifyPassword = Utils.castView(view, R.id.modifyPassword, "field 'modifyPassword'", CustomTwoElementView.class);
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler and the bind-phone, manager and merchant-info handlers receive the clicked
        // view; the settings and history handlers take no argument.
        target.modifyPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineF_bindPhone, "field 'mineF_bindPhone' and method 'mineF_bindPhone'");
    target.mineF_bindPhone = Utils.castView(view, R.id.mineF_bindPhone, "field 'mineF_bindPhone'", CustomTwoElementView.class);
    mineFBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mineF_bindPhone(p0);
      }
    });
    // The layout id mineF_manager feeds the field spelled mineF_Manager.
    view = Utils.findRequiredView(source, R.id.mineF_manager, "field 'mineF_Manager' and method 'viewManager'");
    target.mineF_Manager = Utils.castView(view, R.id.mineF_manager, "field 'mineF_Manager'", CustomTwoElementView.class);
    mineFManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewManager(p0);
      }
    });
    target.mchIcon = Utils.findRequiredViewAsType(source, R.id.mchIcon, "field 'mchIcon'", SimpleDraweeView.class);
    target.CommonStatusTv = Utils.findRequiredViewAsType(source, R.id.CommonStatusTv, "field 'CommonStatusTv'", TextView.class);
    target.CommonStatusTv2 = Utils.findRequiredViewAsType(source, R.id.CommonStatusTv2, "field 'CommonStatusTv2'", TextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.mineF_2, "field 'accountTV'", TextView.class);
    // This is a click-only binding, so the local field is the only reference unbind has to this
    // view.
    view = Utils.findRequiredView(source, R.id.mchInfoLayout, "method 'viewMchInfo'");
    mchInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewMchInfo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineF_history, "method 'feedbackActivity'");
    mineFHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YTMineFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind throws here instead of reaching
    // the already-cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;
    target.phoneTV = null;
    target.pullView = null;
    target.mineF_setting = null;
    target.modifyPassword = null;
    target.mineF_bindPhone = null;
    target.mineF_Manager = null;
    target.mchIcon = null;
    target.CommonStatusTv = null;
    target.CommonStatusTv2 = null;
    target.accountTV = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // stop referencing it.
    settingsView.setOnClickListener(null);
    settingsView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    mineFBindPhoneView.setOnClickListener(null);
    mineFBindPhoneView = null;
    mineFManagerView.setOnClickListener(null);
    mineFManagerView = null;
    mchInfoLayoutView.setOnClickListener(null);
    mchInfoLayoutView = null;
    mineFHistoryView.setOnClickListener(null);
    mineFHistoryView = null;
  }
}
