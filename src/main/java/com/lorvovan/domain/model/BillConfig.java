/*
 * Lombok @Data holder whose only field is minDate, kept as a String.
 */
package com.lorvovan.domain.model;

import lombok.Data;

@Data
public class BillConfig {

    String minDate;
}
