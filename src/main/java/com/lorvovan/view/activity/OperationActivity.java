/*
 * Presents an operations menu with three entries: print trades, refund by serial number, and
 * sign-in. Each entry is shown only when the merchant config from App enables it. Visible entries
 * get click handlers that open the print-filter screen or the refund screen, or open a
 * confirmation dialog whose positive button calls OperationPresenter.sign. The presenter reports
 * the sign-in outcome through signOk or signFail, which each show a message.
 */
package com.lorvovan.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.model.ytcard.MerchConfig;
import com.lorvovan.presenter.OperationPresenter;
import com.lorvovan.presenter.OperationView;
import com.lorvovan.utils.UINavgation;
import com.lorvovan.view.base.BaseActivity;

public class OperationActivity  extends BaseActivity implements OperationView{
    /**
     * Builds an explicit intent with no extras or flags and starts it from the given context.
     */
    public static void start(Context context) {
        Intent i = new Intent();
        i.setClass(context, OperationActivity.class);
        context.startActivity(i);
    }
    private OperationPresenter operationPresenter;
    @BindView(R.id.printTradeLayout)
    LinearLayout printTradeLayout;
    @BindView(R.id.signLayout)
    LinearLayout signLayout;
    @BindView(R.id.refundLayout)
    LinearLayout refundLayout;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);
        ButterKnife.bind(this);
        operationPresenter = new OperationPresenter();
        // The view must be set before sign is called, so that the presenter can report back
        // through signOk or signFail.
        operationPresenter.setView(this);
        MerchConfig config = App.getConfig();
        // With no config, none of the three visibilities is changed, so each layout keeps the
        // visibility set in the layout file.
        if(config!=null){
            if(App.isShowPrintTrade(config)){
                printTradeLayout.setVisibility(View.VISIBLE);
                printTradeLayout.setOnClickListener((View v) ->{
                    UINavgation.startFilterAndPrintActivity(this);
                });
            }else{
                printTradeLayout.setVisibility(View.GONE);
            }
            if(App.isSpecialRefund(config)){
                refundLayout.setVisibility(View.VISIBLE);
                refundLayout.setOnClickListener((View v) ->{
                    // The string "refund_type_by_sn" is passed as the refund mode argument.
                    UINavgation.startRefundActivity(this,"refund_type_by_sn");
                });
            }else{
                refundLayout.setVisibility(View.GONE);
            }
            if(App.isSign(config)){
                signLayout.setVisibility(View.VISIBLE);
                signLayout.setOnClickListener((View v) ->{
                    showSign();
                });
            }else{
                signLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void signOk() {
        showMessage("签到成功");
    }

    @Override
    public void signFail(String err) {
        // The error text is appended directly after the prefix, with no separator between them.
        showMessage("签到失败" + err);
    }

    private void showSign(){
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.sign))//标题
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The dialog closes before the sign request starts, so it does not stay
                        // open while the request runs.
                        dialogInterface.dismiss();
                        operationPresenter.sign();
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
