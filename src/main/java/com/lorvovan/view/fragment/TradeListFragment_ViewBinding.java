/*
 * Binds nine TradeListFragment fields, from llNoCall to dayShow, to views found by ID under the
 * given root view, and nulls them on unbind. Only the two-argument constructor exists, so the
 * caller must supply that root view.
 */
package com.lorvovan.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvovan.R;
import com.lorvovan.view.widget.pull.PullLoadMoreView;

public class TradeListFragment_ViewBinding implements Unbinder {
  private TradeListFragment target;

  @UiThread
  public TradeListFragment_ViewBinding(TradeListFragment target, View source) {
    this.target = target;

    // llNoCall is looked up as a plain View with no type check, unlike the others, which are cast
    // to their declared widget types.
    target.llNoCall = Utils.findRequiredView(source, R.id.llNoCall, "field 'llNoCall'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlvCall = Utils.findRequiredViewAsType(source, R.id.rlvCall, "field 'rlvCall'", RecyclerView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'pull'", PullLoadMoreView.class);
    target.ivRightText = Utils.findRequiredViewAsType(source, R.id.ivRightText, "field 'ivRightText'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.dayShow = Utils.findRequiredViewAsType(source, R.id.dayShow, "field 'dayShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, any second unbind throws at the check above instead of
    // repeating the clearing.
    this.target = null;

    target.llNoCall = null;
    target.tvTitle = null;
    target.rlvCall = null;
    target.pull = null;
    target.ivRightText = null;
    target.titleLayout = null;
    target.total = null;
    target.count = null;
    target.dayShow = null;
  }
}
