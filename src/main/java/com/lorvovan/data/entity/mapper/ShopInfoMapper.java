/*
 * Maps an MchAccountResponse to the MchAccountModel that its getData() returns, with no checks on
 * the response.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.MchAccountResponse;
import com.lorvovan.domain.model.group.MchAccountModel;

public class ShopInfoMapper {
    public static MchAccountModel transform(MchAccountResponse mchAccountResponse) {
        return mchAccountResponse.getData();
    }
}
