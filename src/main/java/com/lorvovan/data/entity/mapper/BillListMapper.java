/*
 * Overload resolution on the argument type picks between two transforms: a BillListResponse yields
 * its List of Bill, and a BillConfigResponse yields its BillConfig, each through getData().
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.BillConfigResponse;
import com.lorvovan.data.entity.reponse_entity.BillListResponse;
import com.lorvovan.domain.model.Bill;
import com.lorvovan.domain.model.BillConfig;

import java.util.List;

public class BillListMapper {
    public static List<Bill> transform(BillListResponse billListResponse) {
        return billListResponse.getData();
    }

    public static BillConfig transform(BillConfigResponse billConfigResponse) {
        return billConfigResponse.getData();
    }

}
