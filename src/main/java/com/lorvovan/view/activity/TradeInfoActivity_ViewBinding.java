/*
 * Binds TradeInfoActivity's annotated view fields to the views in its layout and clears them again
 * on unbind. The constructor resolves every field once by id, and unbind nulls the same fields and
 * the held activity. Binding must therefore come before unbind, and unbind may run only once.
 */
package com.lorvovan.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;
import com.lorvovan.view.widget.ActivityTitleView;
import com.lorvovan.view.widget.CustomTwoElementView;
import com.lorvovan.view.widget.pull.PullLoadMoreView;

public class TradeInfoActivity_ViewBinding implements Unbinder {
  private TradeInfoActivity target;

  @UiThread
  public TradeInfoActivity_ViewBinding(TradeInfoActivity target) {
    // With only the activity given, lookups start from its window decor view, so setContentView
    // must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeInfoActivity_ViewBinding(TradeInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing under source or the
    // view is not of the stated class. A layout without any one of these ids therefore breaks
    // binding.
    target.tradeTitle = Utils.findRequiredViewAsType(source, R.id.tradeTitle, "field 'tradeTitle'", TextView.class);
    target.tradeAmount = Utils.findRequiredViewAsType(source, R.id.tradeAmount, "field 'tradeAmount'", TextView.class);
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'cardNo'", CustomTwoElementView.class);
    target.payPeople = Utils.findRequiredViewAsType(source, R.id.payPeople, "field 'payPeople'", CustomTwoElementView.class);
    target.tradeNo = Utils.findRequiredViewAsType(source, R.id.tradeNo, "field 'tradeNo'", CustomTwoElementView.class);
    target.tradeTime = Utils.findRequiredViewAsType(source, R.id.tradeTime, "field 'tradeTime'", CustomTwoElementView.class);
    target.refund = Utils.findRequiredViewAsType(source, R.id.refund, "field 'refund'", CustomTwoElementView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.refundTime, "field 'refundTime'", CustomTwoElementView.class);
    target.refundReson = Utils.findRequiredViewAsType(source, R.id.refundReson, "field 'refundReson'", CustomTwoElementView.class);
    target.merchOper = Utils.findRequiredViewAsType(source, R.id.merchOper, "field 'merchOper'", CustomTwoElementView.class);
    target.refundMerchOper = Utils.findRequiredViewAsType(source, R.id.refundMerchOper, "field 'refundMerchOper'", CustomTwoElementView.class);
    target.pullView = Utils.findRequiredViewAsType(source, R.id.pullView, "field 'pullView'", PullLoadMoreView.class);
    target.discountInfo = Utils.findRequiredViewAsType(source, R.id.discountInfo, "field 'discountInfo'", TextView.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", ActivityTitleView.class);
    target.ordertype = Utils.findRequiredViewAsType(source, R.id.ordertype, "field 'ordertype'", CustomTwoElementView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeInfoActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target reference and then every view field leaves the activity holding no views
    // from this binding.
    this.target = null;

    target.tradeTitle = null;
    target.tradeAmount = null;
    target.cardNo = null;
    target.payPeople = null;
    target.tradeNo = null;
    target.tradeTime = null;
    target.refund = null;
    target.refundTime = null;
    target.refundReson = null;
    target.merchOper = null;
    target.refundMerchOper = null;
    target.pullView = null;
    target.discountInfo = null;
    target.activity_title = null;
    target.ordertype = null;
  }
}
