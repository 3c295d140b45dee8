/*
 * Maps a TradeDetailResponse to its TradeModel payload by returning getData(); a null response
 * throws NullPointerException.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.TradeDetailResponse;
import com.lorvovan.domain.model.TradeModel;

public class TradeDetailMapper {
    public static TradeModel transform(TradeDetailResponse response) {
        return response.getData();
    }
}
