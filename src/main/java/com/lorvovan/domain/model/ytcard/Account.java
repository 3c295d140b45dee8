/*
 * Holds the logged-in account's profile, merchant id, session token and permission list; Lombok
 * @Data generates the accessors.
 */
package com.lorvovan.domain.model.ytcard;

import java.util.ArrayList;

import lombok.Data;

/**
 * 当前登录的账号。
 */
@Data
public class Account {

    private boolean admin;
    private String avatar;
    private String id;
    private String mchid;
    private String phone;
    private String screenName;
    private String token;
    /**
     * 权限列表
     */
    private ArrayList<Permission> permissions;

}
