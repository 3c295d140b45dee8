/*
 * Shows the result of a payment, success or failure, speaks it aloud and offers receipt printing.
 * It starts one of two ways: from intent extras (a flag, a JSON TradeModel and an error text),
 * rendered at once, or from a URI with a tradeNo, which is acknowledged through
 * TradePullPresenter, fetched with TradeInfoUseCase and rendered when the fetch completes.
 * refreshUI updates the views and also stores the model in the shared model field, which the print
 * buttons, the delayed automatic print and viewDetail read. Setting
 * TradeListFragment.isNeedRefresh marks the trade list for reloading.
 */
package com.lorvovan.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.TradeInfoUseCase;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.presenter.settings.TradePullPresenter;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.utils.Utils;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.fragment.TradeListFragment;
import com.lorvovan.jalrarix.ReceiptBuilder;
import com.lorvovan.jalrarix.manger.JalraRixManger;
import com.lorvovan.jalrarix.receipt.PaymentReceipt;

import java.math.BigDecimal;

public class PayResultActivity extends BaseActivity {

	/**
	 * Intent extra keys. A flag of 1 with a model shows success and 2 shows failure; any other
	 * value leaves the layout as inflated and speaks an empty string.
	 */
	public static final String Result_FLAG = "result_flag";
	public static final String Result_MODEL = "result_model";
	public static final String Result_error = "result_error";
	@BindView(R.id.resultIcon)
	ImageView resultIcon;
	@BindView(R.id.resultString)
	TextView resultString;
	@BindView(R.id.payContent)
	TextView payContent;
	@BindView(R.id.payMoney)
	TextView payMoney;
	@BindView(R.id.textMoneyUnit)
	TextView textMoneyUnit;
	@BindView(R.id.viewDetail)
	TextView viewDetail;
	@BindView(R.id.viewPrint)
	TextView viewPrint;
	@BindView(R.id.viewPrintStub)
	TextView viewPrintStub;
	private int flag;
	private String error;
	private TradeModel model;
	@BindView(R.id.discountsInfoText)
	TextView discountsInfoText;


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		ButterKnife.bind(this);
		Uri uri = getIntent().getData();
		//没有URI时从Intent中读取结果
		if (null == uri) {
			// Defaults to 0 when the extra is absent.
			flag = getIntent().getIntExtra(Result_FLAG, 0);
			String modelJson = getIntent().getStringExtra(Result_MODEL);
			if (modelJson != null) {
				this.model = new Gson().fromJson(modelJson, TradeModel.class);
			}
			error = getIntent().getStringExtra(Result_error);
			if (this.model != null) {
				// refreshUI runs first, as the argument, so the views are updated before the
				// speech call; with a model the transaction number goes along too.
				App.SpeakTranNo(this.model.getTranNo(), refreshUI(flag, this.model, error));
			} else {
				App.Speak(refreshUI(flag, this.model, error));
			}
		} else {    //通过URI进入时按tradeNo查询交易
			// Without a tradeNo nothing is loaded and the layout stays as inflated.
			String tradeNo = uri.getQueryParameter("tradeNo");
			if (tradeNo != null) {
				tradePullPresenter = new TradePullPresenter();
				tradePullPresenter.tradePullAck(tradeNo);
				tradeInfoUseCase = App.getBusinessContractor().create(TradeInfoUseCase.class);
				showLoading();
				getTradeInfo(tradeNo);
			}
			
		}
		// Print setup runs on both paths, but on the URI path the fetch has not finished here, so
		// model is null, the print buttons are hidden and no automatic print is queued.
		printManger = JalraRixManger.getInstance(getApplicationContext());
		if (printManger.isCanPrint()) {
			viewPrint.setVisibility(View.VISIBLE);
			viewPrintStub.setVisibility(View.VISIBLE);
			viewPrint.setOnClickListener((v) -> {
				if (model != null) {
					// The two buttons and the automatic print differ only in the first argument to
					// createPayment: 1, 2 and 3.
					PaymentReceipt paymentReceipt = new ReceiptBuilder().createPayment(1, getMch(), model);
					printManger.createNewPrint(paymentReceipt);
				}
			});
			viewPrintStub.setOnClickListener((v) -> {
				if (model != null) {
					PaymentReceipt paymentReceipt = new ReceiptBuilder().createPayment(2, getMch(), model);
					printManger.createNewPrint(paymentReceipt);
				}
			});
			
			if (model != null) {
				// Prints automatically after 600 ms on the thread that created the Handler.
				new Handler().postDelayed(() -> {
					PaymentReceipt paymentReceipt = new ReceiptBuilder().createPayment(3, getMch(), model);
					printManger.createNewPrint(paymentReceipt);
				}, 600);
			} else {
				viewPrint.setVisibility(View.GONE);
				viewPrintStub.setVisibility(View.GONE);
			}
		} else {
			viewPrint.setVisibility(View.GONE);
			viewPrintStub.setVisibility(View.GONE);
		}
		TradeListFragment.isNeedRefresh = true;
	}
	
	TradePullPresenter tradePullPresenter;
	TradeInfoUseCase tradeInfoUseCase;
	JalraRixManger printManger;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tradeInfoUseCase != null) {
			tradeInfoUseCase.dispose();
		}
	}
	
	private void getTradeInfo(String tradeNo) {
		// The observer keeps the last emitted model. onComplete always renders with flag 1, so
		// success shows only if a model arrived; with none, refreshUI matches neither branch and
		// the view is unchanged.
		tradeInfoUseCase.execute(new DefaultObserver<TradeModel>() {
			TradeModel tradeModel;
			
			@Override
			public void onNext(TradeModel data) {
				super.onNext(data);
				tradeModel = data;
			}
			
			@Override
			public void onComplete() {
				super.onComplete();
				hideLoading();
				refreshUI(1, tradeModel, null);
			}
			
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				hideLoading();
				showMessage(e.getMessage());
			}
		}, tradeNo);
	}
	
	/**
	 * Returns the text to speak. With flag 1 and an amount formatted as 12.50 it gives 收款12.50元;
	 * with flag 2 and error text timeout it gives 收款失败timeout; any other case gives an empty
	 * string.
	 */
	private String refreshUI(int flag, TradeModel tradeModel, String error) {
		this.model = tradeModel;
		String speech = "";
		if (flag == 1 && tradeModel != null) {
			resultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.fukuanchenggong));
			resultString.setText("收款成功");
			resultString.setTextColor(ContextCompat.getColor(this, R.color.Ced6a57));
			// The payer shows as the card number unless a pay user with a phone is present.
			String toAccount = tradeModel.getCardNo();
			if (null != tradeModel.getPayUser()
					&& null != tradeModel.getPayUser().getPhone()) {
				toAccount = tradeModel.getPayUser().getPhone();
			}
			textMoneyUnit.setVisibility(View.VISIBLE);
			viewDetail.setVisibility(View.VISIBLE);
			payContent.setText("来自" + toAccount);
			discountsInfoText.setVisibility(View.VISIBLE);
			payMoney.setText("" + Utils.getDecStr(tradeModel.getRealTranAmt()));


			// The discount line shown just above is hidden again when there is no positive
			// discount.
			if (tradeModel.getDiscountAmount() > 0) {
				discountsInfoText.setVisibility(View.VISIBLE);
				// The HTML colours only the discount part; the original amount is printed through
				// BigDecimal.valueOf.
				discountsInfoText.setText(Html.fromHtml("订单金额 ￥" + BigDecimal.valueOf(tradeModel.getOriTranAmt()) + ", 优惠<font color=\"#FF5F4E\">￥" + tradeModel.getDiscountAmount() + "</font>"));
			} else {
				discountsInfoText.setVisibility(View.GONE);
			}

			speech = "收款" + Utils.getDecStr(tradeModel.getRealTranAmt()) + "元";
		} else if (flag == 2) {
			String errorStr = "收款失败";
			speech = errorStr;
			discountsInfoText.setVisibility(View.GONE);
			resultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.shoukuanshibai));
			resultString.setText(errorStr);
			resultString.setTextColor(ContextCompat.getColor(this, R.color.Cf6bf52));
			payContent.setText(error);
			textMoneyUnit.setVisibility(View.GONE);
			viewDetail.setVisibility(View.GONE);
			viewPrint.setVisibility(View.GONE);
			viewPrintStub.setVisibility(View.GONE);
			speech = speech + error;
		}
		return speech;
	}
	
	public void closePage(View view) {
		finish();
	}
	
	public void viewDetail(View view) {
		UINavgation.startTradeInfoActivity(this, this.model, false);
	}
}
