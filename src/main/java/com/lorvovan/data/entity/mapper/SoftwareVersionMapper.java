/*
 * Unwraps a LastestSoftwareVersionResponse into the Version that its getData() returns.
 */
package com.lorvovan.data.entity.mapper;

import com.lorvovan.data.entity.reponse_entity.LastestSoftwareVersionResponse;
import com.lorvovan.domain.model.Version;

public class SoftwareVersionMapper {
    /**
     * The private constructor keeps this static-only holder from being instantiated.
     */
    private SoftwareVersionMapper() {
    }

    public static Version transform(LastestSoftwareVersionResponse softwareVersionResponse) {
        return softwareVersionResponse.getData();
    }
}
