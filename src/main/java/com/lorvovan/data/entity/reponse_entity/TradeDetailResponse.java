/*
 * Binds BaseReponse to TradeModel, which TradeDetailMapper unwraps.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.TradeModel;

public class TradeDetailResponse extends BaseReponse<TradeModel> {
}
