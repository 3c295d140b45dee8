/*
 * Lombok @Data holder for a download url, version, update policy and content.
 */
package com.lorvovan.domain.model;

import lombok.Data;

@Data
public class LatestVersion {


    private String url;
    private String version;
    private String updatePolicy;
    private  String content;
}
