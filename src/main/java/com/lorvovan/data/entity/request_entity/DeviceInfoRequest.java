/*
 * Request body pairing a token with a DeviceInfoModel, posted by CloudApi.reportDevices. Fields
 * are filled either through the two-argument constructor or through the setters after the
 * no-argument one.
 */
package com.lorvovan.data.entity.request_entity;

import com.lorvovan.data.entity.request_entity.base.BaseRequest;
import com.lorvovan.domain.model.DeviceInfoModel;

public class DeviceInfoRequest extends BaseRequest {
    String token;
    DeviceInfoModel model;

    public void setModel(DeviceInfoModel model) {
        this.model = model;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DeviceInfoRequest(String token, DeviceInfoModel model) {
        this.token = token;
        this.model = model;
    }

    /**
     * Leaves token and model null until they are set.
     */
    public DeviceInfoRequest() {
    }

    public String getToken() {
        return token;
    }

    public DeviceInfoModel getModel() {
        return model;
    }
}
