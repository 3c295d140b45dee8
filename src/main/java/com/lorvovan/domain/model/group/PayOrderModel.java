/*
 * Lombok @Data bean that carries only an order id string, null until it is set.
 */
package com.lorvovan.domain.model.group;

import lombok.Data;

@Data
public class PayOrderModel {

    public String orderId;
}
