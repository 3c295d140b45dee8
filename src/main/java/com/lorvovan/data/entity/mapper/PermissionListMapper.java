/*
 * Unwraps a PermissionListResponse into the Permissions value that its getData() returns, without
 * any null check.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.PermissionListResponse;
import com.lorvovan.domain.model.ytcard.Permissions;

public class PermissionListMapper {
    public static Permissions transform(PermissionListResponse response) {
        return response.getData();
    }
}
