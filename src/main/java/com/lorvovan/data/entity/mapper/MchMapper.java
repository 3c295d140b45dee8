/*
 * Unwraps an MchResponse into the Mch object that its getData() returns.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.MchResponse;
import com.lorvovan.domain.model.ytcard.Mch;

public class MchMapper {
    public static Mch transform(MchResponse mchResponse) {
        return mchResponse.getData();
    }
}
