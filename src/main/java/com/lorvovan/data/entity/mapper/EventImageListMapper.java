/*
 * Unwraps an EventImageListResponse into its TopEventImage list.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.EventImageListResponse;
import com.lorvovan.domain.model.ytcard.TopEventImage;

import java.util.ArrayList;
import java.util.List;

public class EventImageListMapper {
    public static List<TopEventImage> transform(EventImageListResponse response) {
        // A null payload becomes a new empty ArrayList, so callers can iterate without a null
        // check.
        return response.getData() == null ? new ArrayList<>() : response.getData();
    }
}
