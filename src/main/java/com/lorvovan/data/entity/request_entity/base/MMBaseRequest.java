/*
 * Request base carrying a token, posted as-is by CloudApi.logout, with Lombok accessors and a
 * one-argument constructor.
 */
package com.lorvovan.data.entity.request_entity.base;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
public class MMBaseRequest extends BaseRequest {
    protected String token;
}
