/*
 * Shows a paged list of this terminal's transactions with amount and count totals, backed by
 * TradeListPresenter, which answers through onGetTradeListSuccess and onGetTradeListFailed. Every
 * load goes through the shared params object: first display and refresh reset pageNo to 1,
 * load-more increments it, and a failure rolls it back. A filter result writes a start/end range
 * into params, and later loads keep using it. The pull view switches between loading, empty,
 * content and network-error states and gets onRefreshCompleted after every answer. The presenter
 * is created in onCreate, before onCreateView builds the views its callbacks touch.
 */
package com.lorvovan.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.shop.GetTransactionList;
import com.lorvovan.domain.model.Page;
import com.lorvovan.domain.model.TradeList;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.presenter.trade.TradeListPresenter;
import com.lorvovan.presenter.trade.TradeListView;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.utils.Utils;
import com.lorvovan.view.activity.FilterActivity;
import com.lorvovan.view.adapter.TradeListAdapter;
import com.lorvovan.view.base.BaseFragment;
import com.lorvovan.view.base.HasPresenter;
import com.lorvovan.view.widget.pull.PullLoadMoreView;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

/**
 * 交易列表fragment
 */

public class TradeListFragment extends BaseFragment implements HasPresenter<TradeListPresenter>, TradeListView {
  @BindView(R.id.llNoCall) View llNoCall;
  @BindView(R.id.tvTitle) TextView tvTitle;
  @BindView(R.id.rlvCall) RecyclerView rlvCall;
  @BindView(R.id.pull) PullLoadMoreView pull;
  @BindView(R.id.ivRightText) TextView ivRightText;
  @BindView(R.id.titleLayout) LinearLayout titleLayout;
  @BindView(R.id.total) TextView total;
  @BindView(R.id.count) TextView count;
  @BindView(R.id.dayShow) TextView dayShow;
  /**
   * Static, so every instance shares it and outside code can set it; while it is true, the next
   * onVisible reloads page 1 and then clears it.
   */
  public static boolean isNeedRefresh = true;
  private TradeListAdapter tradeListAdapter;
  private Long startTime;// 统计开始时间
  private Long endTime;// 统计结束时间
  private Integer day;// 天数
  /**
   * One request object is reused by every load, so its page number and filter range persist
   * between calls.
   */
  private GetTransactionList.Params params = new GetTransactionList.Params();
  private TradeListPresenter tradePresenter;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    tradePresenter = new TradeListPresenter();
    tradePresenter.setView(this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_trade, container, false);
    ButterKnife.bind(this, view);
    initViewData();
    return view;
  }

  @Override protected void onVisible() {
    super.onVisible();
    // Example: returning with the flag false and 20 rows shown does nothing; with 0 rows, page 1
    // is reloaded behind the loading indicator.
    if (isNeedRefresh || tradeListAdapter.getItemCount() == 0) {//当数据内容为空时刷新
      params.pageNo = 1;
      hasLoadData();
      isNeedRefresh = false;
    }
  }

  private void initViewData() {
    tvTitle.setText(getString(R.string.fragment_title_call));
    pull.getPageLoadView().setEmptyView(llNoCall);
    pull.getPageLoadView().setContentView(rlvCall);
    // The terminal number is set once here and carried by every later request.
    params.terminalNo = App.getSerial();
    pull.setOnRefreshListener(refreshLayout -> {
      params.pageNo = 1;
      loadData(false);
    });
    pull.setOnLoadMoreListener(refreshLayout -> {
      params.pageNo++;
      loadData(true);
    });
    ivRightText.setOnClickListener(v -> UINavgation.startFilterActivity(this));
    tradeListAdapter = new TradeListAdapter(getActivity(), null);
    // One span in the vertical direction gives a single-column list.
    rlvCall.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
    rlvCall.addItemDecoration(itemDecoration);
    rlvCall.setAdapter(tradeListAdapter);
  }

  public void startFilterActivity() {
    UINavgation.startFilterActivity(this);
  }

  private void loadData(boolean isLoadMore) {
    tradePresenter.getTradeList(params, isLoadMore);
  }

  private void hasLoadData() {
    pull.showLoading();// 显示加载中
    loadData(false);
  }

  @Override public TradeListPresenter getPresenter() {
    return tradePresenter;
  }

  @Override public void onGetTradeListSuccess(boolean isLoadmore, TradeList tradeList) {
    if (tradeList != null) {
      ArrayList<TradeModel> trades = tradeList.getTransactionList();
      // A load-more answer only appends, so an empty later page leaves the list as it was. Only a
      // first-page answer can switch to the empty view.
      if (isLoadmore) {
        tradeListAdapter.appendDatas(trades);
      } else {
        if (trades.isEmpty()) {
          pull.showEmpty();
        } else {
          tradeListAdapter.setDatas(trades);
          pull.showContent();
        }
      }
      if (tradeList.getCount() != null){
        total.setText(Utils.getDecStr(tradeList.getCount().getAmount()));
        count.setText(tradeList.getCount().getCount() + "");
      }
      // Example: page 2 of 3 keeps load-more enabled; page 3 of 3 disables it.
      Page page = tradeList.getPage();
      pull.setEnableLoadMore(page.pageNo < page.pageCount);
    } else {
      // A null answer stops further paging, but the spinner is still ended below.
      pull.setEnableLoadMore(false);
    }
    pull.onRefreshCompleted();
  }

  @Override public void onGetTradeListFailed() {
    // A failed load-more takes its page back, so the next one asks for that page again.
    if (params.pageNo > 1) {
      params.pageNo--;
    }
    // The error state is shown and the spinner is stopped whether a first load or a load-more
    // failed.
    pull.showNetworkError();
    pull.onRefreshCompleted();
  }

  /**
   * 条目间距
   */
  private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
    // getResources is only called when the list lays out items, not when this field is created
    // along with the fragment.
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      // Adds a px2-dimension gap below each item.
      outRect.bottom = (int) getResources().getDimension(R.dimen.px2);
    }
  };

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 设置 条件过后的fragment刷新数据
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == FilterActivity.GET_DATA_CODE) {
        // Extras that are missing fall back to 0. The formatted times are stored in params, so
        // later refreshes and load-more keep the chosen range.
        day = data.getIntExtra(FilterActivity.TAG_DAY, 0);
        startTime = data.getLongExtra(FilterActivity.TAG_SEND_START_DATE, 0L);
        endTime = data.getLongExtra(FilterActivity.TAG_SEND_END_DATE, 0L);
        params.pageNo = 1;//刷新清空
        params.startTime = TimeDateUtils.getFormatTimeStr(startTime, true);
        params.endTime = TimeDateUtils.getFormatTimeStr(endTime, true);
        dayShow.setText(params.startTime + " 至 "+ params.endTime);
        // Reloads page 1 without showLoading, so the current list stays visible until the answer
        // arrives.
        loadData(false);
      }
    }
  }
}
