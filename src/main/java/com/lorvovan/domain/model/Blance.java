/*
 * Holds a balance amount as a double; Lombok @Data generates its accessors.
 */
package com.lorvovan.domain.model;

import lombok.Data;

@Data
public class Blance {
    double amount;
}
