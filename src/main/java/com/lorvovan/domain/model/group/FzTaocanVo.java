/*
 * Describes a package offer with its pay code, merchant, texts and amounts. Lombok @Data generates
 * getters, setters, equals, hashCode and toString; disAmount, rebate and settlementRates are
 * BigDecimal while purchaseAmount stays a String.
 */
package com.lorvovan.domain.model.group;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class FzTaocanVo {
    private String payCode;
    private String content;
    private BigDecimal disAmount;
    private String images;
    private String merchantId;
    private String name;
    private String purchaseAmount;
    private String purchaseInstructions;
    private BigDecimal rebate;
    private BigDecimal settlementRates;
    private Integer status;
    private String termsUse;
}
