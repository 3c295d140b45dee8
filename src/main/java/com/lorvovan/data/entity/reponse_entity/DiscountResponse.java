/*
 * Binds BaseReponse to DiscountWapper and carries its own static unwrapping method.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.group.DiscountWapper;

public class DiscountResponse extends BaseReponse<DiscountWapper> {
    @Override
    public String toString() {
        // Constant text, so printing the response shows none of its data.
        return "DiscountResponse()";
    }
    public static DiscountWapper transform(DiscountResponse response) {
        return response.getData();
    }
}
