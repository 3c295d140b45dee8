/*
 * Lombok @Data bean for one discount record, with ids, two long time values, text fields and an
 * integer type; rates, amounts and the minimum are BigDecimal, and every boxed field stays null
 * until set.
 */
package com.lorvovan.domain.model.group;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class DiscountModel {
    private Long id;
    private Long userId;
    private Long couponId;
    private Long expireTime;
    private String name;
    private String des;
    private Integer type;
    private BigDecimal disRate;
    private BigDecimal disAmount;
    private BigDecimal miniConsum;
    private Integer validityDay;
    private BigDecimal buyAmount;
    private Integer overlayCount;
    private Long createTime;
    private String code;
}
