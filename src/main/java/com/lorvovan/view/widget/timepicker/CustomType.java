/*
 * Names the picker modes that a PickerCustomConfig can select; its type field defaults to ALL.
 */
package com.lorvovan.view.widget.timepicker;

public enum  CustomType {
        ALL,
        YEAR_MONTH_DAY,
        HOURS_MINS,
        MONTH_DAY_HOUR_MIN,
        YEAR_MONTH,
        YEAR,  //年
        MONTH_DAY_HOUR_MIN_SECOND,
        YEAR_MONTH_DAY_HOUR_MINS
    }
