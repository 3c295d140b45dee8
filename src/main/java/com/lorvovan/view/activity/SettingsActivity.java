/*
 * Settings screen for the voice reminder switch, a version check and a version label. The switch
 * starts from the merchant's saved setting. Each toggle sends a SettingsRequest through
 * SettingsUseCase. On success the local merchant copy is updated from the switch, the config is
 * saved and the screen closes.
 */
package com.lorvovan.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.shop.SettingsUseCase;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.utils.VersionUpdateUtils;
import com.lorvovan.view.base.BaseActivity;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.switchButton)
    Switch switchButton;
    @BindView(R.id.checkVersion)
    LinearLayout checkVersion;
    @BindView(R.id.currentVersion)
    TextView currentVersion;
    private SettingsUseCase settingsUseCase;
    /**
     * One request object is reused for every toggle, and only voiceRemindSwitch is set on it here.
     */
    SettingsUseCase.SettingsRequest settingsRequest =new SettingsUseCase.SettingsRequest();

    VersionUpdateUtils versionUpdateUtils=null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        settingsUseCase = App.getBusinessContractor().create(SettingsUseCase.class);
        if (getMch()!=null){
            // The switch is set before its listener is attached below, so the initial value does
            // not send a request.
            switchButton.setChecked(getMch().getVoiceRemindSwitch());
        }

        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
              // The request encodes the switch state as 1 for on and 0 for off.
              settingsRequest.voiceRemindSwitch=1;
            }else {
                settingsRequest.voiceRemindSwitch=0;
            }
            setting(settingsRequest);
        });



        versionUpdateUtils=new VersionUpdateUtils(this);

        checkVersion.setOnClickListener(v ->
            versionUpdateUtils.checkNow()
        );


        // The version label is a fixed string, not read from the package.
        currentVersion.setText("1.6.2");



    }

    private void setting(SettingsUseCase.SettingsRequest request) {
        showLoading("请稍候");
        settingsUseCase.execute(new DefaultObserver<Mch>() {
            @Override
            public void onNext(Mch model) {
                super.onNext(model);
                showLoading("请稍候");
            }
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoading();
                showMessage("设置成功");
                // The local setting is taken from the switch's current state rather than from the
                // returned Mch, and is then persisted by App.saveConfig.
                App.getBusinessContractor().getMch().setVoiceRemindSwitch(switchButton.isChecked());
                App.saveConfig();
                // Every successful change closes the screen.
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the switch stays in its toggled position while the saved setting
                // keeps its old value.
                super.onError(e);
                hideLoading();
                showError(e.getMessage());
            }
        }, request);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingsUseCase != null) {
            settingsUseCase.dispose();
        }
    }
}
