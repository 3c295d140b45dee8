/*
 * Wraps a list of Permission entries in a Lombok data bean with generated accessors.
 */
package com.lorvovan.domain.model.ytcard;

import java.util.ArrayList;

import lombok.Data;

@Data
public class Permissions {
    private ArrayList<Permission> permissions;
}
