package com.lorvovan.view.widget.timepicker;

/**
 * Reached through PickerCustomConfig.mOnDateSetCustomListener.
 */
public interface OnDateSetCustomListener {
    /**
     * @param timePickerView picker view
     * @param millis         millisecond time
     */
    void onDateSet(TimePickerCustomDialog timePickerView, long millis);
}
