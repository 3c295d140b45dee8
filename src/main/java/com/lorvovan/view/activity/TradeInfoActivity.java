/*
 * Shows one payment's details and lets the user reprint its receipt or start a refund. The trade
 * arrives in the intent either as TradeModel JSON, which is drawn at once, or as a trade number,
 * which is fetched through TradeInfoUseCase. Pull-to-refresh and the return from the refund screen
 * fetch it again by the current model's trade number. Every fetched model goes through refresh,
 * which stores it in the tradeModel field that the print and refund handlers read. refresh also
 * switches the layout between the paid and refunded states.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.TradeInfoUseCase;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.ytcard.SubMch;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.utils.Utils;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.ActivityTitleView;
import com.lorvovan.view.widget.CustomTwoElementView;
import com.lorvovan.view.widget.pull.PullLoadMoreView;
import com.lorvovan.jalrarix.ReceiptBuilder;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.receipt.ReceiptInterface;

import java.math.BigDecimal;

/**
 * Description：交易详情页面
 */
public class TradeInfoActivity extends BaseActivity {
    /**
     * Intent extra keys: TAG_TRADE_INFO carries the trade as TradeModel JSON and TAG_TRADE_NO only
     * its trade number. initData prefers the JSON when both are present.
     */
    public static final String TAG_TRADE_INFO="tag_trade_info";
    public static final String TAG_TRADE_NO="tag_trade_NO";
    public static final String TAG_IS_LAST="tag_is_last";
    @BindView(R.id.tradeTitle)
    TextView tradeTitle;
    @BindView(R.id.tradeAmount)
    TextView tradeAmount;
    @BindView(R.id.cardNo)
    CustomTwoElementView cardNo;
    @BindView(R.id.payPeople)
    CustomTwoElementView payPeople;
    @BindView(R.id.tradeNo)
    CustomTwoElementView tradeNo;
    @BindView(R.id.tradeTime)
    CustomTwoElementView tradeTime;
    @BindView(R.id.refund)
    CustomTwoElementView refund;
    @BindView(R.id.refundTime)
    CustomTwoElementView refundTime;
    @BindView(R.id.refundReson)
    CustomTwoElementView refundReson;
    @BindView(R.id.merchOper)
    CustomTwoElementView merchOper;
    @BindView(R.id.refundMerchOper)
    CustomTwoElementView refundMerchOper;
    @BindView(R.id.pullView)
    PullLoadMoreView pullView;
    @BindView(R.id.discountInfo)
    TextView discountInfo;
    @BindView(R.id.activity_title)
    ActivityTitleView activity_title;
    @BindView(R.id.ordertype)
    CustomTwoElementView ordertype;
    //交易信息获取用例
    TradeInfoUseCase tradeInfoUseCase;
    /**
     * Current trade, set by initData or refresh. The refresh listener, the print button,
     * onRefundClick and onActivityResult all dereference it.
     */
    public TradeModel tradeModel;
    boolean  isLast=false;
    public static final int refundCode = 100;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_info);
        ButterKnife.bind(this);
        tradeInfoUseCase= App.getBusinessContractor().create(TradeInfoUseCase.class);
        initData();
        pullView.setEnableLoadMore(false);
        pullView.setEnableRefresh(true);
        pullView.getPageLoadView().setContentView(findViewById(R.id.contentView));
        pullView.setOnRefreshListener(refreshLayout -> {
            getTradeInfo(tradeModel.getTranNo());
        });
        pullView.showContent();
        // Opened by trade number, initData has already asked for it.
        if (tradeModel != null) {
            // When the model came from the intent JSON, it is also reloaded from the server by its
            // trade number. When only a trade number was given, tradeModel is still null here
            // because that fetch is asynchronous, so no second request is made.
            getTradeInfo(tradeModel.getTranNo());
        }

    }

    /**
     * 获取交易信息
     * @param tradeNo
     */
    private void getTradeInfo(String tradeNo){
        // The observer keeps only the last value from onNext in its own field and applies it in
        // onComplete. If the stream completes with no value, refresh gets null and leaves the
        // screen unchanged. Both completion and error end the pull-to-refresh animation.
        tradeInfoUseCase.execute(new DefaultObserver<TradeModel>(){
            TradeModel  tradeModel;
            @Override
            public void onNext(TradeModel model) {
                super.onNext(model);
                tradeModel=model;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                pullView.onRefreshCompleted();
                refresh(tradeModel);
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                pullView.onRefreshCompleted();
                showError(exception.getMessage());
            }
        },tradeNo);
    }

    private void initData(){
        String tradeStr=getIntent().getStringExtra(TAG_TRADE_INFO);
        String tradeNo=getIntent().getStringExtra(TAG_TRADE_NO);
        isLast=getIntent().getBooleanExtra(TAG_IS_LAST,false);
        // The print action is added only when the printer manager reports that it can print. A tap
        // marks the current trade as a repair print and sends a receipt built by
        // ReceiptBuilder.createPayment with the merchant from getMch.
        if (JalraRixManger.getInstance(TradeInfoActivity.this).isCanPrint()){
            activity_title.setRightText("打印小票");
            activity_title.setOnRightTvClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tradeModel.setRepair(true);
                    ReceiptInterface data = new ReceiptBuilder()
                            .createPayment(3, getMch(), tradeModel);
                    JalraRixManger.getInstance(TradeInfoActivity.this).createNewPrint(data);
                }
            });
        }
        // Intent JSON is drawn immediately with no network wait, while a trade number alone shows
        // the loading state and fetches the model. With neither extra, the screen stays empty.
        if(!TextUtils.isEmpty(tradeStr)){
            tradeModel=new Gson().fromJson(tradeStr,TradeModel.class);
            refresh(tradeModel);
        }else if(tradeNo!=null){
            showLoading();
            getTradeInfo(tradeNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The trade is reloaded whatever the result code, so a cancelled refund also triggers a
        // fetch.
        if (refundCode == requestCode) {
            getTradeInfo(tradeModel.getTranNo());
        }
    }

    //    刷新页面
    private void refresh(TradeModel tradeModel){
        // Null input is ignored, so a fetch that produced no model keeps the previous display and
        // field.
        if (tradeModel!=null){
            this.tradeModel=tradeModel;
            if ("FANZHE".equals(tradeModel.getPayType())){
                ordertype.setVisibility(View.VISIBLE);
                ordertype.setRightImage(R.drawable.fanzhe);
            }else {
                ordertype.setVisibility(View.GONE);
            }
            tradeAmount.setText(Utils.getDecStr(tradeModel.getRealTranAmt()));
            cardNo.setRightText(tradeModel.getCardNo());
            //付款人信息可能为空
            if (tradeModel.getPayUser() != null) {
                payPeople.setRightText(tradeModel.getPayUser().getPhone());
            }
            tradeNo.setRightText(tradeModel.getTranNo());
            tradeTime.setRightText(TimeDateUtils.timeFormatAllDisplay(tradeModel.getCreateTime()));
            // Operator rows show "name(mchid)"; for example, screen name Desk and mchid 1001 give
            // "Desk(1001)". Each row is hidden when its operator is absent.
            SubMch merchOperT=tradeModel.getMerchOper();
            if (merchOperT!=null){
                merchOper.setVisibility(View.VISIBLE);
                merchOper.setRightText(merchOperT.getScreenName()+"("+merchOperT.getMchid()+")");
            }else {
                merchOper.setVisibility(View. GONE);
            }
            SubMch  refundmerchOperT=tradeModel.getRefundMerchOper();
            if (refundmerchOperT!=null){
                refundMerchOper.setVisibility(View.VISIBLE);
                refundMerchOper.setRightText(refundmerchOperT.getScreenName()+"("+refundmerchOperT.getMchid()+")");
            }else {
                refundMerchOper.setVisibility(View. GONE);
            }
            //判断如果是是退款状态需要隐藏的View和显示的View
            if(tradeModel.refundStatus()){
                discountInfo.setVisibility(View.GONE);
                tradeTitle.setText("退款成功");
                refundTime.setVisibility(View.VISIBLE);
                refundReson.setVisibility(View.VISIBLE);
                refund.setVisibility(View.GONE);
                refundReson.setRightText(tradeModel.getRefundReason());
                refundTime.setRightText(TimeDateUtils.timeFormatAllDisplay(tradeModel.getRefundTime()));
            }else{
                tradeAmount.setText(""+Utils.getDecStr(tradeModel.getRealTranAmt()));
                // An original amount of 100 with a discount of 5 gives a line like 订单金额 ￥100,
                // 优惠￥5, with the discount part in #FF5F4E. A discount of 0 or less hides the line.
                if(tradeModel.getDiscountAmount()>0){
                    discountInfo.setVisibility(View.VISIBLE);
                    discountInfo.setText(Html.fromHtml("订单金额 ￥"+BigDecimal.valueOf(tradeModel.getOriTranAmt())+", 优惠"+"<font color=\"#FF5F4E\">￥"+tradeModel.getDiscountAmount()+"</font>"));
                }else{
                    discountInfo.setVisibility(View.GONE);
                }
                tradeTitle.setText("交易成功");
                refundTime.setVisibility(View.GONE);
                refundReson.setVisibility(View.GONE);
                if(tradeModel.getIsRefund()==0){
                    refund.setVisibility(View.VISIBLE);
                }else{
                    refund.setVisibility(View.GONE);
                }
            }
        }
    }


    //退款
    public void onRefundClick(View view) {
        // refundCode lets onActivityResult recognise the return from this screen and reload the
        // trade.
        UINavgation.startRefundActivity(refundCode, this, tradeModel);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(tradeInfoUseCase!=null){
            tradeInfoUseCase.dispose();
        }
    }
}
