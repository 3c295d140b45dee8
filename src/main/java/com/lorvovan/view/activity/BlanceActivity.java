/*
 * Checks a card balance. The user types or scans a card number and enters a password, and the
 * query button validates both before starting BlanceUseCase. The observer writes the amount, or
 * "--", into the balance text view. The scanner from JalraRixManger is wired in onCreate, follows
 * the activity's resume, pause and stop, and fills the card field through scanResult.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.BlanceUseCase;
import com.lorvovan.domain.model.Blance;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.jalrarix.ScanAbleInterface;
import com.lorvovan.jalrarix.ScanResultInterface;
import com.lorvovan.jalrarix.manger.JalraRixManger;

public class BlanceActivity extends BaseActivity implements ScanResultInterface {

    private LinearLayout inputNumber;
    private EditText cardNoEdit;
    private TextView blaneInCardTV;
    private LinearLayout blaneInCardLayout;
    private ScanAbleInterface scanAbleInterface;
    private JalraRixManger jalraRixManger;
    private EditText inputPassword;
    private TextView gotoPay;
    private BlanceUseCase blanceUseCase;
    private Blance blance;

    /**
     * Creates the use case on the first call only and reuses it afterwards. Results arrive through
     * the anonymous observer, which keeps the emitted Blance in a field so that onComplete can
     * display it.
     */
    private void queryBalance(String cardNo,String password) {
        if (blanceUseCase == null)
            blanceUseCase = App.getBusinessContractor().create(BlanceUseCase.class);
        blanceUseCase.execute(new DefaultObserver<Blance>() {


            @Override
            public void onStart() {
                // Resets the previous amount to the placeholder before the new query emits.
                blaneInCardTV.setText("--");
            }

            @Override
            public void onNext(Blance blance) {
                super.onNext(blance);
                showLoading("正在查询，请稍后");
                // Keeps the emitted value in the activity field because onComplete receives no
                // argument. For example, amount 12.5 later shows as "12.5 元".
                BlanceActivity.this.blance = blance;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
                blaneInCardTV.setText(blance.getAmount() + " 元");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Closes the dialog opened by the click handler and restores the balance
                // placeholder.
                hideLoading();
                showError(e.getMessage());
                blaneInCardTV.setText("--");
            }
        }, new BlanceUseCase.BlanceRequest(cardNo,password));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // Pan mode keeps the focused input visible when the soft keyboard opens, without resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        jalraRixManger = JalraRixManger.getInstance(getApplicationContext());
        scanAbleInterface = jalraRixManger.getScanManger();
        // The scanner may be absent, so each use of it is null-checked. When present, this
        // activity receives its results through scanResult.
        if (scanAbleInterface != null)
            scanAbleInterface.setResultInterface(this);

        inputNumber = findViewById(R.id.inputNumber);
        inputNumber.setVisibility(View.GONE);

        cardNoEdit = findViewById(R.id.cardNoEdit);
        inputPassword = findViewById(R.id.inputPassword);

        blaneInCardTV = findViewById(R.id.blaneInCardTV);
        blaneInCardLayout = findViewById(R.id.blaneInCardLayout);
        blaneInCardLayout.setVisibility(View.VISIBLE);

        gotoPay = findViewById(R.id.gotoPay);
        gotoPay.setText("查询");
        gotoPay.setOnClickListener(v -> {
            String cardNo = cardNoEdit.getText().toString();
            // Both fields are required; an empty one shows a centered toast and returns before any
            // request.
            if (TextUtils.isEmpty(cardNo)){
                ToastUtils.showToastCenter(BlanceActivity.this,"银行卡号不能为空");
                return;
            }
            String password = inputPassword.getText().toString();
            if (TextUtils.isEmpty(password)){
                ToastUtils.showToastCenter(BlanceActivity.this,"密码不能为空");
                return;
            }
            showLoading("正在查询，请稍后");
            queryBalance(cardNo,password);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanAbleInterface != null)
            scanAbleInterface.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanAbleInterface != null)
            scanAbleInterface.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (scanAbleInterface != null)
            scanAbleInterface.stop();
    }

    @Override
    public void scanResult(String result) {
        // Replaces any typed card number with the scanned one. A query still needs a password and
        // a button press.
        cardNoEdit.setText(result);
    }
}
