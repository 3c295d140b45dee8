/*
 * A single named permission of an account. PermissionCheck matches it by name only.
 */
package com.lorvovan.domain.model.ytcard;

import lombok.Data;

/**
 * 账号的一项权限
 */
@Data
public class Permission {
    private String id;
    private String name;
    private String description;
}
