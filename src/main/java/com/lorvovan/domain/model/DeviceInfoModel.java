/*
 * Describes a terminal device through package-private fields exposed by Lombok getters, setters
 * and toString. The fields cover hardware, screen, OS, app version, network and a shop id.
 */
package com.lorvovan.domain.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @Description:终端信息
 */

@Getter
@Setter
@ToString
public class DeviceInfoModel {

    String brand;
    String model;
    String deviceId;
    Long shopId;
    String imei;
    String screenSize;
    String screen;
    String osType;
    String osVersion;
    String softwareVersionCode;
    String softwareVersionName;
    /**
     * 网络类型
     */
    String netType;
    String netOperator;
}
