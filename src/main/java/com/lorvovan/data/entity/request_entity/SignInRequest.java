/*
 * Sign-in body posted by CloudApi.signIn. Lombok generates accessors, toString and a two-argument
 * constructor taking mchid, then password, in field order.
 */
package com.lorvovan.data.entity.request_entity;

import com.lorvovan.data.entity.request_entity.base.BaseRequest;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
@Setter
@AllArgsConstructor
public class SignInRequest extends BaseRequest  {
    private String mchid;
    private String password;
}
