/*
 * Gathers device, app and network details through DeviceUtils and packs them into a
 * DeviceInfoModel. It then submits the model through a DeviceInfoUseCase created from the app's
 * business contractor. The entry point is static and fire-and-forget: it returns nothing, and its
 * observer adds nothing beyond the default callbacks, so no view ever learns the outcome.
 */
package com.lorvovan.presenter;

import android.text.TextUtils;

import com.lorvovan.app.App;
import com.lorvovan.domain.interactor.DefaultObserver;
import com.lorvovan.domain.interactor.devices.DeviceInfoUseCase;
import com.lorvovan.domain.model.DeviceInfoModel;
import com.lorvovan.utils.CdmCommons;
import com.lorvovan.utils.DeviceUtils;

/**
 * 上传设备信息
 */
public class DeviceInfoPresenter {
    private static String TAG = "DeviceInfoPresenter";

    public static void handleDeviceInfo(){
        String brand = DeviceUtils.getPhoneBrand();
        String model = DeviceUtils.getPhoneModel();
        String deviceId = DeviceUtils.getDeviceId(CdmCommons.getContext());
        String shopId = DeviceUtils.getShopId();
        String imei = DeviceUtils.getDeviceImei(CdmCommons.getContext());
        String screenSize = "";
        String screen = DeviceUtils.getResolution(CdmCommons.getContext());
        String osType = DeviceUtils.getOsType();
        String osVersion = DeviceUtils.getBuildSdkVersion();
        String  softwareVersionCode = DeviceUtils.getAppVersionCode(CdmCommons.getContext());
        String softwareVersionName = DeviceUtils.getAppVersionName(CdmCommons.getContext());
        String netType = DeviceUtils.getNetworkCategory(CdmCommons.getContext());
        String netOperator = DeviceUtils.getOperatorName(CdmCommons.getContext());


        DeviceInfoModel infoModel = new DeviceInfoModel();
        infoModel.setBrand(brand);
        infoModel.setModel(model);
        infoModel.setDeviceId(deviceId);
        // The shop id arrives as text. It is set only when it is non-empty and parses as a long:
        // for example, "1024" becomes 1024L, while "abc" throws inside the try and setShopId is
        // skipped, leaving the model's shop id at whatever the model starts with.
        if (!TextUtils.isEmpty(shopId)) {
            try {
                infoModel.setShopId(Long.parseLong(shopId));
            } catch (NumberFormatException ignored) {
                // a non-numeric shop id is not reported
            }
        }
        infoModel.setImei(imei);
        infoModel.setScreenSize(screenSize);
        infoModel.setScreen(screen);
        infoModel.setOsType(osType);
        infoModel.setOsVersion(osVersion);
        infoModel.setSoftwareVersionCode(softwareVersionCode);
        infoModel.setSoftwareVersionName(softwareVersionName);
        infoModel.setNetType(netType);
        infoModel.setNetOperator(netOperator);


        // A fresh use case is created on each call and kept nowhere else, so each call sends its
        // own independent report.
        DeviceInfoUseCase  deviceInfoUseCase = App.getBusinessContractor().create(DeviceInfoUseCase.class);
        deviceInfoUseCase.execute(new DeviceInfoObserver(), new DeviceInfoUseCase.Params(infoModel));

    }

    /**
     * Both overrides only delegate to DefaultObserver, and onNext is not overridden, so the
     * Integer returned for the report is never read.
     */
    private static class DeviceInfoObserver extends DefaultObserver<Integer>{
        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onError(Throwable exception) {
            super.onError(exception);
        }
    }
}
