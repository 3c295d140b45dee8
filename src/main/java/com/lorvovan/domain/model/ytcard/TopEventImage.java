/*
 * Holds one image entry with title, banner, action and weight, with creation and update times kept
 * both as strings and as long values.
 */
package com.lorvovan.domain.model.ytcard;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates a no-argument constructor and an all-argument constructor that takes the fields
 * in declaration order.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TopEventImage {
    private String action;
    private String banner;
    private String createDateTime;
    private long createTime;
    private int id;
    private String title;
    private String updateDateTime;
    private long updateTime;
    private int weight;
}
