/*
 * Binds BaseReponse to PayOrderModel, giving it a toString without the payload and a static
 * transform that returns getData().
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.group.PayOrderModel;

public class PayCodeResponse extends BaseReponse<PayOrderModel> {
    @Override
    public String toString() {
        // Constant text that contains no payload fields.
        return "PayCodeResponse()";
    }
    public static PayOrderModel transform(PayCodeResponse response) {
        return response.getData();
    }
}
