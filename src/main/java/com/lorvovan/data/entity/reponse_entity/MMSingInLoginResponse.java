/*
 * Binds BaseReponse to LoginModel, with a constant toString and a static transform that returns
 * getData().
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.group.LoginModel;

public class MMSingInLoginResponse extends BaseReponse<LoginModel> {
    @Override
    public String toString() {
        return "MMSingInLoginResponse()";
    }
    /**
     * Throws NullPointerException if the response is null.
     */
    public static LoginModel transform(MMSingInLoginResponse response) {
        return response.getData();
    }
}
