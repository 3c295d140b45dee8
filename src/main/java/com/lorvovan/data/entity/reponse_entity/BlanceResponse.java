/*
 * Unwraps a balance response by returning the Blance payload exposed through the inherited getData
 * accessor.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.Blance;

public class BlanceResponse extends BaseReponse<Blance> {

    public static Blance transform(BlanceResponse blanceResponse) {
        return blanceResponse.getData();
    }
}
