/*
 * Lombok @Data holder with one field, the account phone number.
 */
package com.lorvovan.domain.model;

import lombok.Data;

/**
 * @Description:用户支付账号信息
 */
@Data
public class PayUser {

    private String  phone; //手机号
}
