/*
 * Holds an aggregate amount and count with Lombok @Data accessors; both start at zero.
 */
package com.lorvovan.domain.model;

import lombok.Data;

@Data
public class TradeTotalModel {

    double amount;
    int count;

}
