/*
 * Binds BaseReponse to SubUser, which AddUserMapper unwraps.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.ytcard.SubUser;

public class SubUserResponse extends BaseReponse<SubUser> {
    @Override
    public String toString() {
        // Constant text, so payload fields are not printed.
        return "SubUserResponse()";
    }
}
