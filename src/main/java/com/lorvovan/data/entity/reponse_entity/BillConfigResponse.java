/*
 * Binds BaseReponse's type parameter to BillConfig, so getData() yields a BillConfig.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.BillConfig;

public class BillConfigResponse extends BaseReponse<BillConfig> {
}
