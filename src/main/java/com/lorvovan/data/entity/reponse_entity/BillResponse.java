/*
 * Binds BaseReponse to a single Bill; BillMapper returns its getData() value.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.Bill;

public class BillResponse extends BaseReponse<Bill> {
}
