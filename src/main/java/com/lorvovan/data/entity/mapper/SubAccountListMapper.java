/*
 * Unwraps a SubAccountListResponse into the SubAccounts object that its getData() returns, with no
 * null check.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.SubAccountListResponse;
import com.lorvovan.domain.model.ytcard.SubAccounts;

public class SubAccountListMapper {
    public static SubAccounts transform(SubAccountListResponse response) {
        return response.getData();
    }
}
