/*
 * Wires a HomeFragment to its inflated layout and unwires it again. The constructor looks up each
 * required view, stores it into the fragment's fields, and attaches debounced click listeners that
 * forward to the fragment's handler methods; unbind reverses all of it. The four clicked views are
 * also kept in this object's own fields, because unbind must reach them to remove their listeners,
 * and two of them (the QR and scan buttons) have no fragment field at all. Binding must follow
 * inflation, and unbind can succeed only once.
 */
package com.lorvovan.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.lorvovan.R;
import com.lorvovan.view.widget.WidgetCenterButtonView;
import com.ydnew.widget.loopViewPager.LoopViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * This and the next three fields hold the click-bound views only so unbind can clear their
   * listeners.
   */
  private View buttonCardPayView;

  private View buttonDiscountsView;

  private View buttonShowQrView;

  private View buttonScanView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so a layout missing any of these views fails at bind time instead of
    // later.
    target.pull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'pull'", SwipeRefreshLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.loopViewPager, "field 'mViewPager'", LoopViewPager.class);
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.pieChartView, "field 'pieChartView'", PieChart.class);
    View view;
    // A view that is both a field and a click target is found once, then cast into the field,
    // remembered for unbind and given a listener. The description covers both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.buttonCardPay, "field 'buttonCardPay' and method 'messageCardPay'");
    target.buttonCardPay = Utils.castView(view, R.id.buttonCardPay, "field 'buttonCardPay'", WidgetCenterButtonView.class);
    buttonCardPayView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap reaches
    // messageCardPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageCardPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDiscounts, "field 'buttonDiscounts' and method 'buttonDiscountsClick'");
    target.buttonDiscounts = Utils.castView(view, R.id.buttonDiscounts, "field 'buttonDiscounts'", WidgetCenterButtonView.class);
    buttonDiscountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonDiscountsClick();
      }
    });
    target.operationLayout = Utils.findRequiredViewAsType(source, R.id.operationLayout, "field 'operationLayout'", LinearLayout.class);
    target.todayCarshLayout = Utils.findRequiredViewAsType(source, R.id.todayCarshLayout, "field 'todayCarshLayout'", LinearLayout.class);
    // This is a click-only binding with no fragment field, so the reference kept here is the only
    // handle unbind has.
    view = Utils.findRequiredView(source, R.id.buttonShowQr, "method 'messageClicked'");
    buttonShowQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.messageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonScan, "method 'scanClicked'");
    buttonScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first means a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull = null;
    target.content = null;
    target.mViewPager = null;
    target.pieChartView = null;
    target.buttonCardPay = null;
    target.buttonDiscounts = null;
    target.operationLayout = null;
    target.todayCarshLayout = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // stop referencing it.
    buttonCardPayView.setOnClickListener(null);
    buttonCardPayView = null;
    buttonDiscountsView.setOnClickListener(null);
    buttonDiscountsView = null;
    buttonShowQrView.setOnClickListener(null);
    buttonShowQrView = null;
    buttonScanView.setOnClickListener(null);
    buttonScanView = null;
  }
}
