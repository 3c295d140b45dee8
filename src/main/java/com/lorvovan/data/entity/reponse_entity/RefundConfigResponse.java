/*
 * Binds BaseReponse to RefundConfig, which RefundConfigMapper unwraps via getData().
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.RefundConfig;

public class RefundConfigResponse extends BaseReponse<RefundConfig> {
}
