/*
 * Holds one merchant's refund settings, with Lombok @Data generating accessors, equals and
 * hashCode; the constants are string type codes.
 */
package com.lorvovan.domain.model;

import lombok.Data;

@Data
public class RefundConfig {

    public static final String REFUND_TYPE_PASS = "01";
    public static final String REFUND_TYPE_NODE = "00";
    public static final String REFUND_TYPE_CODE = "02";

    private Long merchId;
    private String code;
    private Integer refundDays;

}
