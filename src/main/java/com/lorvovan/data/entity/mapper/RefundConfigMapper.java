/*
 * Unwraps a RefundConfigResponse into its RefundConfig payload via getData(); a null response
 * throws NullPointerException.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.RefundConfigResponse;
import com.lorvovan.domain.model.RefundConfig;

public class RefundConfigMapper {
    public static RefundConfig transform(RefundConfigResponse response) {
        return response.getData();
    }
}
