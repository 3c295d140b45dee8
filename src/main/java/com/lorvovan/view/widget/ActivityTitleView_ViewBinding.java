/*
 * Performs the lookups and click wiring declared by ActivityTitleView's @BindView and @OnClick
 * annotations; ButterKnife.bind in that class reaches the two-argument constructor here. Each
 * required view is found by id in source and cast to its field type, failing with the quoted
 * description if the id is absent or the type differs. Clickable views are also kept here so
 * unbind can detach their listeners after the target's fields are cleared. unbind may run once.
 */
package com.lorvovan.view.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvovan.R;

public class ActivityTitleView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker checked there.
   */
  private ActivityTitleView target;

  /**
   * Held separately because unbind nulls the target fields first and still needs these to remove
   * the listeners.
   */
  private View backIconView;
  private View backTextView;
  private View rightTextView;
  private View rightIconView;

  @UiThread
  public ActivityTitleView_ViewBinding(ActivityTitleView target) {
    // Single-argument form: the view itself is both the object receiving fields and the root
    // searched for ids.
    this(target, target);
  }

  @UiThread
  public ActivityTitleView_ViewBinding(final ActivityTitleView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBackIcon, "field 'ivBackIcon' and method 'onBackClicked'");
    target.ivBackIcon = Utils.castView(view, R.id.ivBackIcon, "field 'ivBackIcon'", ImageView.class);
    backIconView = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the main
    // thread, so a fast double tap calls onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    // Wired to the same handler as the back icon, so either view triggers onBackClicked.
    view = Utils.findRequiredView(source, R.id.tvBackText, "field 'tvBackText' and method 'onBackClicked'");
    target.tvBackText = Utils.castView(view, R.id.tvBackText, "field 'tvBackText'", TextView.class);
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
    // The title is not clickable, so it gets no listener and no stored reference.
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tvTitleText, "field 'tvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTitleRightText, "field 'tvRightText' and method 'onRightTvClickListener'");
    target.tvRightText = Utils.castView(view, R.id.tvTitleRightText, "field 'tvRightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRightTvClickListener();
      }
    });
    // vLine is a plain View, so no cast to a subtype is needed.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'ivRightIcon' and method 'onRightIvClickListener'");
    target.ivRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRightIvClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTitleView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIcon = null;
    target.tvBackText = null;
    target.tvTitleText = null;
    target.tvRightText = null;
    target.vLine = null;
    target.ivRightIcon = null;

    // Clearing the listeners drops the anonymous listeners that hold target.
    backIconView.setOnClickListener(null);
    backIconView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
  }
}
