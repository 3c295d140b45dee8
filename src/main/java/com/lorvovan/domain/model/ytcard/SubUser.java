/*
 * Wraps a single SubMch in a Lombok data bean with generated accessors.
 */
package com.lorvovan.domain.model.ytcard;

import lombok.Data;

@Data
public class SubUser {
    private SubMch subMch;
}
