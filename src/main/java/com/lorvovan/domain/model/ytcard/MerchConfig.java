/*
 * Holds a merchant's configuration settings as a Lombok data bean, with getters, setters, equals,
 * hashCode and toString generated by @Data.
 */
package com.lorvovan.domain.model.ytcard;

import lombok.Data;

@Data
public class MerchConfig {

    private String code;
    private String createDateTime;
    private String createTime;
    private int id;
    private int merchId;
    private int printTrade;
    private int queryByOper;
    private int specialRefund;
    private String refundDays;
    private String updateDateTime;
    private String updateTime;
    private String refundSn;
    /**
     * Starts at 0 unless a setter assigns another value.
     */
    private int hideDiscount = 0;//隐藏优惠字量
    private int sign;
}
