/*
 * Binds BaseReponse to Mch; MchMapper returns its getData() value.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.ytcard.Mch;

public class MchResponse extends BaseReponse<Mch> {
}
