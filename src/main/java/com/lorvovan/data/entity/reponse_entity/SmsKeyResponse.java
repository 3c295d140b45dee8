/*
 * Binds BaseReponse to SmsKey, with its own static transform that returns getData().
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.SmsKey;

public class SmsKeyResponse extends BaseReponse<SmsKey> {
    @Override
    public String toString() {
        // Constant text keeps the payload out of the printed form.
        return "SmsKeyResponse()";
    }
    public static SmsKey transform(SmsKeyResponse response) {
        return response.getData();
    }
}
