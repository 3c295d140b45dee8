/*
 * An immutable breakdown of remaining time. Lombok generates the getters and a constructor that
 * takes all five fields in the order they are declared.
 */
package com.lorvovan.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 剩余时间, 由 TimeDateUtils.formatRemainTime 按天、时、分、秒、毫秒拆开。
 */
@Getter
@AllArgsConstructor
public class MYRemainTime {
    private int day;
    private int hour;
    private int min;
    private int second;
    private int ms;
}
