/*
 * Returns the TradeList payload of a TradeListResponse through getData(); a null response throws
 * NullPointerException.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.TradeListResponse;
import com.lorvovan.domain.model.TradeList;

public class CallMapper {
    public static TradeList transform(TradeListResponse tradeListResponse) {
        return tradeListResponse.getData();
    }


}
