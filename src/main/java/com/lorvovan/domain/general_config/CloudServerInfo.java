/*
 * Mutable holder for a base API URL, with a setter, getter, toString and both constructors
 * generated by Lombok.
 */
package com.lorvovan.domain.general_config;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class CloudServerInfo {
    @Getter
    private String baseApiUrl;
}
