/*
 * Shows the merchant and account profile page: shop name and code, status tags, logo, bound phone
 * and sub-account count, plus rows that open related screens. On creation it first fills the views
 * from the cached general config held by App, then asks GroupMineFragmentPresenter for fresh data.
 * The presenter answers through getShopInfo or getShopInfoFail. The same request repeats on
 * pull-to-refresh and each time the page becomes visible. initShopInfo is the one place that
 * writes the views, and it also updates the mch and accountInfo fields that the click handlers
 * read.
 */
package com.lorvovan.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.model.group.MchAccountModel;
import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.domain.model.ytcard.CommonStatus;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.presenter.settings.GroupMineFragmentPresenter;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.utils.fresco.FrescoUtils;
import com.lorvovan.view.base.BaseFragment;
import com.lorvovan.view.base.HasPresenter;
import com.lorvovan.view.widget.CustomTwoElementView;
import com.lorvovan.view.widget.pull.PullLoadMoreView;

public class YTMineFragment extends BaseFragment implements GroupMineFragmentPresenter.IGroupMineFragmentInterface, HasPresenter {

  GroupMineFragmentPresenter mineFragmentPresenter;
  @BindView(R.id.mineF_nameTV) TextView nameTV;
  @BindView(R.id.mineF_phoneTV) TextView phoneTV;
  @BindView(R.id.pullView) PullLoadMoreView pullView;
  @BindView(R.id.mineF_2) TextView accountTV;
  @BindView(R.id.modifyPassword) CustomTwoElementView modifyPassword;
  @BindView(R.id.mineF_bindPhone) CustomTwoElementView mineF_bindPhone;
  @BindView(R.id.mineF_manager) CustomTwoElementView mineF_Manager;
  @BindView(R.id.CommonStatusTv) TextView CommonStatusTv;
  @BindView(R.id.CommonStatusTv2) TextView CommonStatusTv2;
  @BindView(R.id.mchIcon) SimpleDraweeView mchIcon;
  MchAccountModel shop;
  @BindView(R.id.mineF_setting)
  CustomTwoElementView mineF_setting;

  /**
   * These hold the current merchant and account. They are replaced on every initShopInfo call and
   * read by the phone and password handlers.
   */
  Mch mch;
  Account accountInfo;


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the root's layout attributes are not resolved against a
    // container.
    View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_yt_mine, null);
    ButterKnife.bind(this, v);
    // Only pull-to-refresh is enabled; load-more stays off.
    pullView.setEnableLoadMore(false);
    pullView.setEnableRefresh(true);
    pullView.getPageLoadView().setContentView(v.findViewById(R.id.contentView));
    // The lambda reads mineFragmentPresenter only when a refresh happens, and the lines below have
    // created it by then.
    pullView.setOnRefreshListener(refreshLayout -> mineFragmentPresenter.getShopInfo());
    pullView.showContent();
    mineFragmentPresenter = new GroupMineFragmentPresenter();
    mineFragmentPresenter.setView(this);
    mineFragmentPresenter.getShopInfo();

    // The cached config gives an immediate display. Passing -1 tells initShopInfo there is no
    // sub-account count yet, so that row's text is left alone.
    mch = App.getBusinessContractor().getGeneralConfig().getMch();
    accountInfo = App.getBusinessContractor().getGeneralConfig().getAccountInfo();
    initShopInfo(mch, accountInfo, -1);
    return v;
  }

  @Override protected void onVisible() {
    super.onVisible();
    mineFragmentPresenter.getShopInfo();
  }

  private void initShopInfo(Mch mch, Account accountInfo, int subCount) {
    this.mch = mch;
    this.accountInfo = accountInfo;
    // With a null account the manager row is hidden, but the account text and second tag keep
    // whatever they showed before.
    if (accountInfo != null) {
      accountTV.setText(String.format("当前账户：%s", accountInfo.getMchid()));
      // Admins get the manager row and a 主账户 tag; every other account hides the row and shows 子账户.
      if (accountInfo != null && accountInfo.isAdmin()) {
        mineF_Manager.setVisibility(View.VISIBLE);
        CommonStatusTv2.setText("主账户");
        CommonStatusTv2.setBackgroundColor(getResources().getColor(R.color.Ced6a57));
      } else {
        mineF_Manager.setVisibility(View.GONE);
        CommonStatusTv2.setText("子账户");
        CommonStatusTv2.setBackgroundColor(getResources().getColor(R.color.CAd7731));
      }
    } else {
      mineF_Manager.setVisibility(View.GONE);
    }
    // A null merchant leaves the name, code and status tag as they were.
    if (mch != null) {
      nameTV.setText(mch.getName());
      phoneTV.setText(String.format("商铺编码：%s", mch.getMchid()));
      CommonStatusTv.setVisibility(View.VISIBLE);
      // Statuses other than AVAILABLE and INVALID hide the tag instead of leaving an earlier
      // label.
      if (mch.getStatus() == CommonStatus.AVAILABLE) {
        CommonStatusTv.setText("正常");
        CommonStatusTv.setBackgroundColor(getResources().getColor(R.color.main_color));
      } else if (mch.getStatus() == CommonStatus.INVALID) {
        CommonStatusTv.setText("禁用");
        CommonStatusTv.setBackgroundColor(getResources().getColor(R.color.color_red));
      } else {
        CommonStatusTv.setVisibility(View.GONE);
      }
    }
    if (accountInfo != null) {
      mineF_bindPhone.setRightText(accountInfo.getPhone());
    }
    // The placeholder and scale type are set on every call, before the logo load starts, so the
    // placeholder shows while the image loads.
    Drawable placeholder = getResources().getDrawable(R.drawable.shopnormal);
    mchIcon.getHierarchy().setPlaceholderImage(placeholder, ScalingUtils.ScaleType.CENTER_INSIDE);
    mchIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
    if (mch != null) {
      FrescoUtils.displayImage(mch.getLogo(), mchIcon);
    }
    // Example: a count of 3 shows 3个, while the -1 from the cached display skips this line.
    if (subCount >= 0) mineF_Manager.setRightText(subCount + "个");
  }

  /**
   * Nothing happens without an account. An empty phone leads to binding a new number; otherwise it
   * leads to changing the existing one.
   */
  @OnClick(R.id.mineF_bindPhone) public void mineF_bindPhone(View view) {
    if (accountInfo != null) {
      if (TextUtils.isEmpty(accountInfo.getPhone())) {
        UINavgation.startInputNewPhoneActivity(getActivity());
      } else {
        UINavgation.startModifyPhoneActivity(getActivity());
      }
    }
  }

  /**
   * Changing the password needs a bound phone; without one, only a centered toast asks the user to
   * bind it first.
   */
  @OnClick(R.id.modifyPassword) public void modifyPassword(View view) {
    if (accountInfo != null) {
      if (TextUtils.isEmpty(accountInfo.getPhone())) {
        ToastUtils.showToastCenter(getActivity(), "请先绑定手机号");
      } else {
        UINavgation.startModifyPasswordActivity(getActivity());
      }
    }
  }

  @OnClick(R.id.mineF_manager) public void viewManager(View view) {
    UINavgation.startManagerActivity(getActivity());
  }

  @OnClick(R.id.mchInfoLayout) public void viewMchInfo(View view) {
    UINavgation.startMchInfoActivity(getActivity());
  }

  @OnClick(R.id.mineF_history) public void feedbackActivity() {
    UINavgation.startFeedbackActivity(getActivity());
  }

  @OnClick(R.id.mineF_setting) public void settingsActivity() {
    UINavgation.startSettingsActivity(getActivity());
  }

  /**
   * Stops the refresh spinner in every case. A null model keeps the current display and fields.
   */
  @Override public void getShopInfo(MchAccountModel shop) {
    this.shop = shop;
    pullView.onRefreshCompleted();
    if (shop != null) {
      initShopInfo(shop.getMch(), shop.getAccount(), shop.getSubAccountCount());
    }
  }

  /**
   * On failure the previous data stays on screen and only the spinner is stopped.
   */
  @Override public void getShopInfoFail() {
    pullView.onRefreshCompleted();
  }

  @Override public GroupMineFragmentPresenter getPresenter() {
    return mineFragmentPresenter;
  }
}
