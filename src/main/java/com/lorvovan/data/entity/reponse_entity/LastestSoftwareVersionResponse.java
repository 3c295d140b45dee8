/*
 * Binds BaseReponse to Version; SoftwareVersionMapper returns its getData() result.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.Version;

public class LastestSoftwareVersionResponse extends BaseReponse<Version> {
}
