/*
 * Adds a public accessToken string to all the inherited merchant account fields.
 */
package com.lorvovan.domain.model.group;

import lombok.Data;

@Data
public class LoginModel extends MchAccountModel {
     public String accessToken;
}
