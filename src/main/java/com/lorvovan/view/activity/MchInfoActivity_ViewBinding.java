/*
 * Binds the six display views of MchInfoActivity by id and connects the logout view's click to
 * MchInfoActivity.logout. unbind reverses both, clearing the fields and removing the listener.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovan.R;
import com.lorvovan.view.widget.CustomTwoElementView;

public class MchInfoActivity_ViewBinding implements Unbinder {
  private MchInfoActivity target;

  /**
   * Kept so that unbind can detach the click listener, since this view is not a field of the
   * activity.
   */
  private View mineFLogoutView;

  @UiThread
  public MchInfoActivity_ViewBinding(MchInfoActivity target) {
    // Defaults the view source to the window's decor view, so setContentView must be called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MchInfoActivity_ViewBinding(final MchInfoActivity target, View source) {
    this.target = target;

    target.mchName = Utils.findRequiredViewAsType(source, R.id.mchName, "field 'mchName'", TextView.class);
    target.mchNoView = Utils.findRequiredViewAsType(source, R.id.mchNoView, "field 'mchNoView'", CustomTwoElementView.class);
    target.mchAddressView = Utils.findRequiredViewAsType(source, R.id.mchAddressView, "field 'mchAddressView'", CustomTwoElementView.class);
    target.businessDistrictView = Utils.findRequiredViewAsType(source, R.id.businessDistrictView, "field 'businessDistrictView'", CustomTwoElementView.class);
    target.perCapitaView = Utils.findRequiredViewAsType(source, R.id.perCapitaView, "field 'perCapitaView'", CustomTwoElementView.class);
    target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", CustomTwoElementView.class);
    View view;
    // This view only needs to be a View; a missing id throws, and the message names the method.
    view = Utils.findRequiredView(source, R.id.mineF_logout, "method 'logout'");
    mineFLogoutView = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a double tap opens the logout dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MchInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mchName = null;
    target.mchNoView = null;
    target.mchAddressView = null;
    target.businessDistrictView = null;
    target.perCapitaView = null;
    target.labelView = null;

    // Removing the listener stops it from calling logout on an activity that has been unbound.
    mineFLogoutView.setOnClickListener(null);
    mineFLogoutView = null;
  }
}
