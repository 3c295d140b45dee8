/*
 * Typed response wrapper that binds BaseReponse's generic payload to MTAllFoodsMenuEntity and adds
 * no members.
 */
package com.lorvovan.data.entity.reponse_entity.terminal;

import com.lorvovan.data.entity.data_entity.MTAllFoodsMenuEntity;
import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;

public class MTAllFoodsMenuResponse extends BaseReponse<MTAllFoodsMenuEntity> {
}
