/*
 * Binds BaseReponse to MchAccountModel, which ShopInfoMapper unwraps through getData().
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.group.MchAccountModel;

public class MchAccountResponse extends BaseReponse<MchAccountModel> {
}
