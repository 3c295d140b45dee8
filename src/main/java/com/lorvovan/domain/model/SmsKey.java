/*
 * Wraps one string key; Lombok @Data generates its accessors, equality and toString.
 */
package com.lorvovan.domain.model;

import lombok.Data;

@Data
public class SmsKey {
    String key;
}
