/*
 * Holds the latest version details and a flag, with Lombok @Data accessors and equality.
 */
package com.lorvovan.domain.model;

import lombok.Data;

@Data
public class Version {

    private LatestVersion latestVersion;
    private boolean latest;

}
