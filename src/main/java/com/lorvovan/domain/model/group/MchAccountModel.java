/*
 * Lombok @Data bean that bundles an Account, a Mch and a MerchConfig with a sub-account count; its
 * fields are public and also get accessors.
 */
package com.lorvovan.domain.model.group;

import com.lorvovan.domain.model.ytcard.Account;
import com.lorvovan.domain.model.ytcard.Mch;
import com.lorvovan.domain.model.ytcard.MerchConfig;

import lombok.Data;

@Data
public class MchAccountModel {
    public Account account;
    public Mch mch;
    public MerchConfig merchConfig;
    public int subAccountCount;//子账号数量
}
