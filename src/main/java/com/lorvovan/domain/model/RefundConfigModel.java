/*
 * Carries one minimum date as a string; Lombok generates accessors, toString and both
 * constructors.
 */
package com.lorvovan.domain.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class RefundConfigModel {
    String minDate;
}
