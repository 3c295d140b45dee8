/*
 * Binds BaseReponse's type parameter to a List of Bill, which BillListMapper unwraps.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.Bill;

import java.util.List;

public class BillListResponse extends BaseReponse<List<Bill>> {
}
