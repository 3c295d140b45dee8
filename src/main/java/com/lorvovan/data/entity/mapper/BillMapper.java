/*
 * Same unwrapping as for the bill list but for one Bill: transform picks by argument type between
 * a BillResponse's Bill and a BillConfigResponse's BillConfig.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.BillConfigResponse;
import com.lorvovan.data.entity.reponse_entity.BillResponse;
import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.BillConfig;

public class BillMapper {
    public static Bill transform(BillResponse billResponse) {
        return billResponse.getData();
    }

    /**
     * Same body as the BillConfigResponse overload in BillListMapper.
     */
    public static BillConfig transform(BillConfigResponse billConfigResponse) {
        return billConfigResponse.getData();
    }

}
