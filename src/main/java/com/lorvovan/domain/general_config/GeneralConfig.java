/*
 * Mutable configuration bag that groups the account, merchant, server info, permission list and
 * merchant config, with Lombok setters for every field and a getter on each.
 */
package com.lorvovan.domain.general_config;

import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.domain.model.ytcard.MerchConfig;
import com.lorvovan.domain.model.ytcard.Permission;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
public class GeneralConfig {
    /**
     * accountInfo and cloudServerInfo start as fresh objects, so they are non-null until a setter
     * replaces them, while mch, permissions and merchConfig start null.
     */
    @Getter
    private Account accountInfo = new Account();
    @Getter
    private Mch mch;

    @Getter
    private CloudServerInfo cloudServerInfo = new CloudServerInfo();                //服务器域名
    @Getter
    private ArrayList<Permission> permissions;
    @Getter
    private MerchConfig merchConfig;
}
