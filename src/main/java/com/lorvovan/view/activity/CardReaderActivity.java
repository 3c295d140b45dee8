/*
 * Takes a card payment. A scan result or typed entry fills the card number, and the user enters an
 * amount and a password. Tapping pay validates the inputs, then asks CardUseCase for an order from
 * the card number and password. Only after that order completes does it call PayUseCase with the
 * amount, the order id and the device serial. Both outcomes open the pay result screen, and the
 * scanner receives the activity's lifecycle events.
 */
package com.lorvovan.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.CardUseCase;
import com.lorvovan.domain.interactor.shop.PayUseCase;
import com.lorvovan.domain.model.TradeModel;
import com.lorvovan.domain.model.group.PayOrderModel;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.view.adapter.MoneyValueFilter;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.jalrarix.ScanAbleInterface;
import com.lorvovan.jalrarix.ScanResultInterface;
import com.lorvovan.jalrarix.manger.JalraRixManger;

public class CardReaderActivity extends BaseActivity implements ScanResultInterface{

	private CardUseCase cardUseCase;
	private PayUseCase payUseCase;
	private PayOrderModel payOrderModel;
	private EditText cardNoEdit;
	private EditText inputMoney;
	private EditText inputPassword;
	private TextView gotoPay;

	private JalraRixManger jalraRixManger;
	private ScanAbleInterface scanAbleInterface;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);

        //如果这里不设置，则会挤在键盘的上方
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Registers this activity so that scans arrive through scanResult.
        jalraRixManger = JalraRixManger.getInstance(getApplicationContext());
        scanAbleInterface = jalraRixManger.getScanManger();
        scanAbleInterface.setResultInterface(this);

        cardNoEdit = findViewById(R.id.cardNoEdit);
		inputMoney = findViewById(R.id.inputMoney);
		inputPassword = findViewById(R.id.inputPassword);
		gotoPay = findViewById(R.id.gotoPay);
		inputMoney.setFilters(new InputFilter[] { new MoneyValueFilter() });
		payUseCase = App.getBusinessContractor().create(PayUseCase.class);
		// Checks run in the order card number, amount, password; the first failure shows a message
		// and nothing is sent.
		gotoPay.setOnClickListener(v->{
			String cardNo = cardNoEdit.getText().toString();
			if(TextUtils.isEmpty(cardNo)) {
				ToastUtils.showToastCenter(this,"银行卡号不能为空");
				return;
			}
			String money = inputMoney.getText().toString();
			if(TextUtils.isEmpty(money)) {
				ToastUtils.showToastCenter(this,"金额不能为空");
			} else {
			    if(inputMoney.getText() != null && inputMoney.getText().length() > 0) {
			        String number=inputMoney.getText().toString();
			        // The amount must parse as a double above zero: "12.5" passes, while "0", "-3"
			        // or "abc" show the same error.
			        try {
                        double value = Double.parseDouble(number);
                        if(value <= 0) {
                            showError("请输入正确的钱数");
                            return;
                        }
                    } catch (Exception e){
                        showError("请输入正确的钱数");
                        return;
                    }
                } else {
			        showError("金额不能为空");
			        return;
                }

                String password = inputPassword.getText().toString();
				if(TextUtils.isEmpty(password)) {
					ToastUtils.showToastCenter(this,"密码不能为空");
				} else {
					showLoading("正在支付，请稍后");
					getOrderId(cardNo, password);
				}
			}
		});
    };

	/**
	 * The card number is sent as the pay code together with the password; the use case is created
	 * lazily on the first payment.
	 */
	private void getOrderId(String payCode,String password){
		if(cardUseCase ==null){
			cardUseCase = App.getBusinessContractor().create(CardUseCase.class);
		}
		// Cleared so that an order from an earlier attempt is never paid when this request emits
		// nothing.
		payOrderModel = null;
		cardUseCase.execute(new DefaultObserver<PayOrderModel>(){
			@Override
			public void onNext(PayOrderModel order) {
				super.onNext(order);
				showLoading("正在支付，请稍后");
				payOrderModel = order;
			}

			@Override
			public void onComplete() {
				super.onComplete();
				// The loading stays up while the order is paid, so a second tap can't pay again.
				if(payOrderModel !=null){
					// The amount is read again from the field at this point.
					pay(inputMoney.getText().toString(),payOrderModel.getOrderId());
				} else {
					// No order arrived, so the flow stops here without paying.
					hideLoading();
				}
			}

			@Override
			public void onError(Throwable exception) {
				super.onError(exception);
				hideLoading();
				showError(exception.getMessage());
			}

		},new CardUseCase.CardRequest(payCode,password));
	}

	
	private void pay(String amount,String orderId){
		payUseCase.execute(new DefaultObserver<TradeModel>(){
			// Last emitted trade, passed to the result screen; it stays null if the use case
			// completes without emitting.
			TradeModel tradeModel;
			@Override
			public void onNext(TradeModel trade) {
				super.onNext(trade);
				showLoading("正在支付，请稍后");
				tradeModel = trade;
			}
			@Override
			public void onComplete() {
				super.onComplete();
				hideLoading();
				// Result code 1 marks success with the trade, and this screen then finishes with
				// RESULT_OK.
				UINavgation.starPayResultActivity(CardReaderActivity.this,1,tradeModel,null);
				setResult(RESULT_OK);
				finish();
			}

			@Override
			public void onError(Throwable exception) {
				super.onError(exception);
				hideLoading();
				// Code 2 marks failure with the error message; this screen stays open so the user
				// can try again.
				UINavgation.starPayResultActivity(CardReaderActivity.this,2,null,exception.getMessage());
			}

		},new PayUseCase.PayRequest(amount,orderId, App.getSerial()));
	}

    /**
     * Restarts the reader's scanning, if a scanner was obtained.
     */
    public void reScanCard() {
        if(scanAbleInterface != null) {
            scanAbleInterface.restart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(scanAbleInterface != null) {
            scanAbleInterface.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(scanAbleInterface != null) {
            scanAbleInterface.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(scanAbleInterface != null) {
            scanAbleInterface.stop();
        }
    }

    @Override
    public void scanResult(String result) {
        // A scan fills the card number, moves focus to the amount field and shows the keyboard
        // there.
        cardNoEdit.setText(result);
        inputMoney.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)inputMoney.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(inputMoney, 0);
    }

}
