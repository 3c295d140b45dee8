/*
 * Shows the merchant's profile and lets the user log out. onCreate binds the views, connects
 * MchInfoPresenter to this view and asks it for the merchant. The merchant comes back through
 * refreshMch and fills the name and the labelled rows. Logout asks for confirmation first, then
 * sends a server logout request and runs the local logout without waiting for the request to
 * finish.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.config.LogoutUtil;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.account.Logout;
import com.lorvovan.domain.interactor.shop.TradeInfoUseCase;
import com.lorvovan.domain.model.group.MchAccountModel;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.presenter.settings.MchInfoPresenter;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.CustomTwoElementView;

/**
 * 商户信息界面
 */
public class MchInfoActivity extends BaseActivity implements MchInfoPresenter.IMchInfoInterface {

    @BindView(R.id.mchName)
    TextView mchName;

    @BindView(R.id.mchNoView)
    CustomTwoElementView mchNoView;

    @BindView(R.id.mchAddressView)
    CustomTwoElementView mchAddressView;

    @BindView(R.id.businessDistrictView)
    CustomTwoElementView businessDistrictView;

    @BindView(R.id.perCapitaView)
    CustomTwoElementView perCapitaView;

    @BindView(R.id.labelView)
    CustomTwoElementView labelView;

    public MchInfoPresenter mchInfoPresenter;

    TradeInfoUseCase tradeInfoUseCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mch_info);
        ButterKnife.bind(this);
        mchInfoPresenter = new MchInfoPresenter();
        mchInfoPresenter.setView(this);
        tradeInfoUseCase = App.getBusinessContractor().create(TradeInfoUseCase.class);

        getShopInfo();

    }

    @Override
    public void getShopInfoFail() {
    }
    @Override
    public void refreshMch(MchAccountModel mchAccountModel) {
        // A null model or a null merchant leaves the views unchanged.
        if (mchAccountModel != null){
            refresh(mchAccountModel.mch);
        }
    }

    private void getShopInfo() {
        mchInfoPresenter.getMch();
    }

    private void refresh(Mch mch) {
        if (mch != null){
            mchName.setText(mch.getName());
            mchNoView.setRightText(mch.getMchid());
            mchAddressView.setRightText(mch.getAddress());
            businessDistrictView.setRightText(mch.getRegion());
            // The average spend gets a currency suffix, so an avg of 50 shows as "50元".
            perCapitaView.setRightText(mch.getAvg() + "元");
            labelView.setRightText(mch.getTags());
        }
    }

    //退出登陆
    @OnClick(R.id.mineF_logout)
    public void logout(){
        new AlertDialog.Builder(MchInfoActivity.this).setTitle(getResources().getString(R.string.quit_account))
                .setMessage(getResources().getString(R.string.confirm_quit_account))
                .setPositiveButton(getResources().getString(R.string.confirm), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    clearServerAccountInfo();
                    LogoutUtil.logout(this);
                }).setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).create().show();
    }

    /**
     * Starts the Logout use case with a fresh DefaultObserver and a null request; nothing here
     * waits for or inspects its outcome.
     */
    private void clearServerAccountInfo() {
        Logout logout = App.getBusinessContractor().create(Logout.class);
        logout.execute(new DefaultObserver<>(), null);
    }

}
