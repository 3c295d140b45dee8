/*
 * Binds BaseReponse to a List of SimpleTableEntity, so getData() yields that list.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.data_entity.SimpleTableEntity;
import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;

import java.util.List;

public class SimpleTableInfoResponse extends BaseReponse<List<SimpleTableEntity>> {
}
