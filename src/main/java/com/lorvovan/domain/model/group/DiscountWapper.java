/*
 * Lombok @Data bean that wraps a single DiscountModel under the name fzCouponVo.
 */
package com.lorvovan.domain.model.group;

import lombok.Data;

@Data
public class DiscountWapper {
    private DiscountModel fzCouponVo;
}
