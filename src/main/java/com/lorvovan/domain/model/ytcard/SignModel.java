/*
 * Carries a terminal number; Lombok generates getters, setters and toString but not equals or
 * hashCode.
 */
package com.lorvovan.domain.model.ytcard;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SignModel {
    String terminalNo;
}
