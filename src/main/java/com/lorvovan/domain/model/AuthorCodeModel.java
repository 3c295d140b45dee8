/*
 * Holds a shop id, shop name and authorization code, with Lombok generating the accessors and
 * toString.
 */
package com.lorvovan.domain.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 品牌授权商获取授权码数据
 */
@Getter
@Setter
@ToString
public class AuthorCodeModel {

    Long   shopId;
    Integer authorCode;
    String shopName;
}
