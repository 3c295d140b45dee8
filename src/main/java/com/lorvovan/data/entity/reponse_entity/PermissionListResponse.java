/*
 * Binds BaseReponse to Permissions, which PermissionListMapper returns through getData().
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.ytcard.Permissions;

public class PermissionListResponse extends BaseReponse<Permissions> {
}
