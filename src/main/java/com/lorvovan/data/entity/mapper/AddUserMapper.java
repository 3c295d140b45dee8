/*
 * Unwraps a SubUserResponse into the SubUser that its getData() returns, without checks or
 * changes.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.SubUserResponse;
import com.lorvovan.domain.model.ytcard.SubUser;

public class AddUserMapper {
    public static SubUser transform(SubUserResponse subUserResponse) {
        return subUserResponse.getData();
    }
}
