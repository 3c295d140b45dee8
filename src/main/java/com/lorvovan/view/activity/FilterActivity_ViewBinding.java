/*
 * Wires FilterActivity's two date labels, its day-preset radio buttons and its confirm button to
 * their fields and handlers from the layout, and undoes this on unbind. The constructor finds each
 * id under the root view, stores it on the activity and attaches a listener that forwards to an
 * activity method. It also keeps each view that has a listener in its own field, so unbind can
 * detach the listener later. unbind may run only once, and afterwards the activity's view fields
 * are null.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how a second unbind call is detected.
   */
  private FilterActivity target;

  private View tvSendStartDateView;
  private View tvSendEndDateView;
  private View day1View;
  private View day3View;
  private View day7View;
  private View btnConfirmCreateView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // With no explicit root, the window decor view is searched, so the content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description names the field and method that
    // need this view.
    view = Utils.findRequiredView(source, R.id.tvSendStartDate, "field 'tvSendStartDate' and method 'selectedSendStartDate'");
    target.tvSendStartDate = Utils.castView(view, R.id.tvSendStartDate, "field 'tvSendStartDate'", TextView.class);
    tvSendStartDateView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap asks for the start date
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedSendStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendEndDate, "field 'tvSendEndDate' and method 'selectedSendEndDate'");
    target.tvSendEndDate = Utils.castView(view, R.id.tvSendEndDate, "field 'tvSendEndDate'", TextView.class);
    tvSendEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedSendEndDate();
      }
    });
    target.dayPreGroup = Utils.findRequiredViewAsType(source, R.id.dayPreGroup, "field 'dayPreGroup'", RadioGroup.class);
    // day1, day3 and day7 all report to one handler with the button and its new checked state. In
    // a radio group, moving the choice from day1 to day3 calls it twice: once with day1 and false,
    // and once with day3 and true.
    view = Utils.findRequiredView(source, R.id.day1, "field 'day1' and method 'onRadioButtonCheckChanged'");
    target.day1 = Utils.castView(view, R.id.day1, "field 'day1'", RadioButton.class);
    day1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.day3, "field 'day3' and method 'onRadioButtonCheckChanged'");
    target.day3 = Utils.castView(view, R.id.day3, "field 'day3'", RadioButton.class);
    day3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.day7, "field 'day7' and method 'onRadioButtonCheckChanged'");
    target.day7 = Utils.castView(view, R.id.day7, "field 'day7'", RadioButton.class);
    day7View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioButtonCheckChanged(p0, p1);
      }
    });
    // This button gets only a click handler and no activity field, but the view is still kept so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnConfirmCreate, "method 'onConfirmCreateCoupon'");
    btnConfirmCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmCreateCoupon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendStartDate = null;
    target.tvSendEndDate = null;
    target.dayPreGroup = null;
    target.day1 = null;
    target.day3 = null;
    target.day7 = null;

    // Listeners are removed because each one holds the activity, which views that outlive it would
    // otherwise keep reachable.
    tvSendStartDateView.setOnClickListener(null);
    tvSendStartDateView = null;
    tvSendEndDateView.setOnClickListener(null);
    tvSendEndDateView = null;
    ((CompoundButton) day1View).setOnCheckedChangeListener(null);
    day1View = null;
    ((CompoundButton) day3View).setOnCheckedChangeListener(null);
    day3View = null;
    ((CompoundButton) day7View).setOnCheckedChangeListener(null);
    day7View = null;
    btnConfirmCreateView.setOnClickListener(null);
    btnConfirmCreateView = null;
  }
}
