/*
 * Binds BaseReponse to TradeList, which CallMapper unwraps through getData().
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.TradeList;

public class TradeListResponse extends BaseReponse<TradeList> {
}
