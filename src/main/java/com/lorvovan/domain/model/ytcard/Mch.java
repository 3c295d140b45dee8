/*
 * Merchant data: identity, display details such as logo, star rating, average and tags, contact
 * details, and a CommonStatus; Lombok @Data generates getters, setters, equals and hashCode.
 */
package com.lorvovan.domain.model.ytcard;

import lombok.Data;

/**
 * 商户的基本信息
 */
@Data
public class Mch {

    private String id;
    private String mchid;
    private String name;
    private String logo;
    private String qrCodeContent;
    private String address;
    private Integer star;
    private String region;
    private Double avg;
    private Boolean voiceRemindSwitch;
    private String tags;
    private String contact;
    private String telephone;
    private CommonStatus status;
    private Integer isFanzhe;
    private Integer useCoupon;

}
