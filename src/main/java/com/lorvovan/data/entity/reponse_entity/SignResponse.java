/*
 * Binds BaseReponse to SignModel; its static transform returns getData() and throws
 * NullPointerException on a null response.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.ytcard.SignModel;

public class SignResponse extends BaseReponse<SignModel> {
    public static SignModel transform(SignResponse response) {
        return response.getData();
    }
}
