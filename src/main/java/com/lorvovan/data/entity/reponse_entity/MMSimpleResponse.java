/*
 * Binds BaseReponse to a plain String payload, which MMSimpleMapper reads.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;

public class MMSimpleResponse extends BaseReponse<String> {
    @Override
    public String toString() {
        return "MMSimpleResponse()";
    }
}
