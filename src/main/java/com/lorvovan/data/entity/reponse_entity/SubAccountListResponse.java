/*
 * Binds BaseReponse to SubAccounts, which SubAccountListMapper returns via getData().
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.ytcard.SubAccounts;

public class SubAccountListResponse extends BaseReponse<SubAccounts> {
}
