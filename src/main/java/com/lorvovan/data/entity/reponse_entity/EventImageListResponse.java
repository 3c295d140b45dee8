/*
 * Binds BaseReponse to a List of TopEventImage, whose null case EventImageListMapper replaces.
 */
package com.lorvovan.data.entity.reponse_entity;

import com.lorvovan.data.entity.reponse_entity.base.BaseReponse;
import com.lorvovan.domain.model.ytcard.TopEventImage;

import java.util.List;

public class EventImageListResponse extends BaseReponse<List<TopEventImage>> {
}
