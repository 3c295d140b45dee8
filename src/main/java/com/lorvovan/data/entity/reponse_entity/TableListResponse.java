/*
 * Binds BaseReponse to one TableInfoEntity rather than a list, so getData() yields that entity.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.data_entity.TableInfoEntity;
import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;

public class TableListResponse extends BaseReponse<TableInfoEntity> {
}
