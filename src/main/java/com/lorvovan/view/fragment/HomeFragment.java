/*
 * Home screen for a merchant account, showing payment entry buttons, an ad carousel, a pie chart
 * of today's bill and an operations entry. initView creates a HomePresenter and registers the
 * fragment as its HomeView. The presenter then reports back through onGetCarouseSuccess/Failed,
 * onGetBill and getShopInfo/Fail. onResume and pull-to-refresh request shop info and today's bill,
 * while the carousel is requested from initView. The four payment buttons check the current
 * merchant's status and the pay permission before navigating.
 */
package com.lorvovan.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.ytcard.CommonStatus;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.domain.model.ytcard.TopEventImage;
import com.lorvovan.presenter.HomePresenter;
import com.lorvovan.presenter.HomeView;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.utils.Utils;
import com.lorvovan.view.activity.CardReaderActivity;
import com.lorvovan.view.activity.OperationActivity;
import com.lorvovan.view.base.BaseFragment;
import com.lorvovan.view.base.HasPresenter;
import com.lorvovan.view.widget.WidgetCenterButtonView;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.ydnew.widget.loopViewPager.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements HasPresenter<HomePresenter>, HomeView {

    @BindView(R.id.pull)
    SwipeRefreshLayout pull;
    @BindView(R.id.buttonCardPay)
    WidgetCenterButtonView buttonCardPay;
    @BindView(R.id.buttonDiscounts)
    WidgetCenterButtonView buttonDiscounts;
    @BindView(R.id.loopViewPager)
    LoopViewPager mViewPager;
    @BindView(R.id.content)
    ScrollView content;
    @BindView(R.id.pieChartView)
    PieChart pieChartView;
    @BindView(R.id.operationLayout)
    LinearLayout operationLayout;
    @BindView(R.id.todayCarshLayout)
    LinearLayout todayCarshLayout;
    private HomePresenter homePresenter;
    /**
     * Shared by initView and onGetBill. onGetBill clears and refills the list, and initView's
     * placeholder data set uses whatever the list holds at that moment, which is empty on the
     * first call.
     */
    ArrayList<Integer> colors = new ArrayList<Integer>();

    /**
     * Created on the first carousel success and reused afterwards, so the pager keeps one adapter.
     */
    HomeAdAdapter homeAdAdapter = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the container argument is not used.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The card-pay button is shown only when the reader manager reports that scanning is
        // possible.
        if (JalraRixManger.getInstance(getActivity().getApplicationContext()).isCanScan()){
            buttonCardPay.setVisibility(View.VISIBLE);
        }else{
            buttonCardPay.setVisibility(View.GONE);
        }
        Mch mch = App.getBusinessContractor().getMch();
        // The null check runs before the comparison with 1, so the coupon flag is never compared
        // while null. Only a value of exactly 1 shows the discount button.
        if(mch == null || mch.getUseCoupon() == null) {
            buttonDiscounts.setVisibility(View.GONE);
        }else if (mch.getUseCoupon() == 1) {
            buttonDiscounts.setVisibility(View.VISIBLE);
        }else  {
            buttonDiscounts.setVisibility(View.GONE);
        }
        // A pull runs loadData only, so it refreshes shop info and the bill but not the carousel.
        pull.setOnRefreshListener(this::initData);
        // initView is also called from onGetBill, so each bill result creates a fresh presenter,
        // redraws the placeholder chart and requests the carousel again.
        homePresenter = new HomePresenter();
        homePresenter.setView(this);
        List<PieEntry> entries = new ArrayList<>();
        // The placeholder shows two zero-value slices and a legend with a zero total until real
        // bill data arrives.
        PieDataSet dataSet = new PieDataSet(entries, "总金额 ￥0");
        entries.add(new PieEntry(0, "0笔收款"));
        entries.add(new PieEntry(0, "0笔退款"));
        dataSet.setColors(colors);
        pieChartView.setCenterText("未获取数据");
        pieChartView.setDrawEntryLabels(false);
        Description description = new Description();
        description.setText("");
        pieChartView.setDescription(description);
        pieChartView.setEntryLabelTextSize(18f);
        PieData pieData = new PieData(dataSet);
        pieChartView.setHoleRadius(70f);
        pieChartView.setData(pieData);
        pieChartView.invalidate();

        homePresenter.getCarouselList(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after onCreateView, so data is fetched
        // each time the screen returns.
        loadData();
    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        // Both requests go out together and their callbacks arrive independently. Only the
        // shop-info callbacks stop the refresh spinner.
        homePresenter.getShopInfo();
        homePresenter.todayBill();
    }

    @Override
    public HomePresenter getPresenter() {
        return homePresenter;
    }


    @OnClick(R.id.buttonCard)
    public void messageClicked() {
        Mch mch = App.getBusinessContractor().getMch();
        if (mch != null) {
            // An AVAILABLE merchant also needs pay permission, and an INVALID one gets a toast.
            // Any other status navigates without the permission check. A null merchant gets an
            // error toast.
            if (mch.getStatus() == CommonStatus.AVAILABLE) {
                if (App.PermissionCheck.isCanPay()) {
                    UINavgation.startMyQRActivity(getActivity());
                } else {
                    ToastUtils.showToastCenter(getContext(), "该账户无权收款，请联系店长或经理");
                }
            } else if (mch.getStatus() == CommonStatus.INVALID) {
                ToastUtils.showToastCenter(getContext(),"店铺已停用，如有疑问请联系星河客服");
            } else {
                UINavgation.startMyQRActivity(getActivity());
            }
        } else {
            ToastUtils.showToastCenter(getContext(), "店铺信息有误");
        }
    }

    @OnClick(R.id.buttonCardPay)
    public void messageCardPay(){
        Mch mch = App.getBusinessContractor().getMch();
        if (mch != null) {
            if (mch.getStatus() == CommonStatus.AVAILABLE) {
                if (App.PermissionCheck.isCanPay()) {
                    Intent intent = new Intent(getActivity(), CardReaderActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastCenter(getContext(), "该账户无权收款，请联系店长或经理");
                }
            } else if (mch.getStatus() == CommonStatus.INVALID) {
                ToastUtils.showToastCenter(getContext(),"店铺已停用，如有疑问请联系星河客服");
            } else {
                // Unlike the AVAILABLE branch, any other status opens the QR screen here, not the
                // card reader.
                UINavgation.startMyQRActivity(getActivity());
            }
        } else {
            ToastUtils.showToastCenter(getContext(), "店铺信息有误");
        }
    }

    @OnClick(R.id.buttonDiscounts)
    public void buttonDiscountsClick(){
        Mch mch = App.getBusinessContractor().getMch();
        if (mch != null) {
            if (mch.getStatus() == CommonStatus.AVAILABLE) {
                if (App.PermissionCheck.isCanPay()) {
                    UINavgation.startDiscountActivity(getActivity());
                } else {
                    ToastUtils.showToastCenter(getContext(), "该账户无权收款，请联系店长或经理");
                }
            } else if (mch.getStatus() == CommonStatus.INVALID) {
                ToastUtils.showToastCenter(getContext(),"店铺已停用，如有疑问请联系星河客服");
            } else {
                UINavgation.startDiscountActivity(getActivity());
            }
        } else {
            ToastUtils.showToastCenter(getContext(), "店铺信息有误");
        }
    }

    @OnClick(R.id.buttonScan)
    public void scanClicked() {
        Mch mch = App.getBusinessContractor().getMch();
        if (mch != null) {
            if (mch.getStatus() == CommonStatus.AVAILABLE) {
                if (App.PermissionCheck.isCanPay()) {
                    UINavgation.starInputMoneyActivity(getActivity());
                } else {
                    ToastUtils.showToastCenter(getContext(), "该账户无权收款，请联系店长或经理");
                }
            } else if (mch.getStatus() == CommonStatus.INVALID) {
                ToastUtils.showToastCenter(getContext(),"店铺已停用，如有疑问请联系星河客服");
            } else {
                UINavgation.starInputMoneyActivity(getActivity());
            }
        } else {
            ToastUtils.showToastCenter(getContext(), "店铺信息有误");
        }
    }

    @Override
    public void onGetCarouseSuccess(List<TopEventImage> colorEggList) {
        // The first result attaches a new adapter to the pager; later results only replace its
        // data.
        if(homeAdAdapter == null) {
            homeAdAdapter = new HomeAdAdapter(getActivity());
            homeAdAdapter.setData(colorEggList);
            mViewPager.setAdapter(homeAdAdapter);
        } else {
            homeAdAdapter.setData(colorEggList);
        }

        homeAdAdapter.notifyDataSetChanged();
        // Stops a spinner left running by a pull, even though a pull does not request the
        // carousel.
        pull.setRefreshing(false);
    }

    @Override
    public void onGetCarouseFailed() {
        pull.setRefreshing(false);
    }

    @Override
    public void onGetBill(Bill bill) {
        // Re-applies button visibility from current merchant data before the chart is redrawn.
        initView();
        if (bill != null) {
            final int orderCount = bill.getOrderCount();
            final int refundCount = bill.getRefundCount();
            List<PieEntry> entries = new ArrayList<>();
            colors.clear();
            PieDataSet dataSet;
            // With no orders and no refunds, one grey slice of value 1 is drawn so the chart shows
            // a full ring instead of an empty one.
            if (orderCount == 0 && refundCount == 0 ) {
                entries.add(new PieEntry(1, "无交易"));
                colors.add(getResources().getColor(R.color.secondary_color_grey));
                dataSet = new PieDataSet(entries, null);
            } else {
                // For example, 3 orders and 1 refund give slices of 3 and 1, drawn red and dark at
                // 75% and 25%. The colours are added in the same order as the entries.
                entries.add(new PieEntry(orderCount, orderCount + "笔收款"));
                entries.add(new PieEntry(refundCount, refundCount + "笔退款"));

                colors.add(getResources().getColor(R.color.color_red));
                colors.add(getResources().getColor(R.color.C505050));

                dataSet = new PieDataSet(entries,  "总金额 ￥" + Utils.getDecStr(bill.getAmount()));
            }
            dataSet.setColors(colors);
            PieData pieData = new PieData(dataSet);
            // Slice values are hidden, and the amount appears only in the centre text and the
            // legend label.
            pieData.setDrawValues(false);
            pieChartView.setData(pieData);
            pieChartView.setEntryLabelColor(getResources().getColor(R.color.secondary_color_grey));
            pieChartView.setCenterText("￥" + Utils.getDecStr(bill.getAmount()));
            pieChartView.invalidate();
        }
    }

    @Override
    public void getShopInfo() {
        // Visibility follows App.showOperationView each time shop info arrives; the click listener
        // is set again on each visible result.
        if (App.showOperationView()){
            operationLayout.setVisibility(View.VISIBLE);
            operationLayout.setOnClickListener(v -> OperationActivity.start(getActivity()));
        }else {
            operationLayout.setVisibility(View.GONE);
        }
        pull.setRefreshing(false);
    }

    @Override
    public void getShopInfoFail() {
        pull.setRefreshing(false);
    }
}
