/*
 * Single-field body carrying a mchid string, posted by CloudApi.getSubAccounts, with
 * Lombok-generated accessors.
 */
package com.lorvovan.data.entity.request_entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
public class MchId {
    private String mchid;
}
