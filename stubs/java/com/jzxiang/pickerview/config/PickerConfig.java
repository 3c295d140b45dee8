/*
 * Stand-in for TimePickerDialog's config (not served by any registry): com.jzxiang.pickerview.config.PickerConfig,
 * the settings of a date-time picker dialog. Written from its callers: com.lorvovan.view.widget.timepicker.PickerCustomConfig
 * extends it (and adds the seconds column), and the picker's builder as FilterActivity uses it sets the
 * texts, colours, sizes, cyclic wheels, the column units and the time shown at first. Fields keep the
 * library's names.
 */
package com.jzxiang.pickerview.config;

public class PickerConfig {
    public int mThemeColor = 0xFFE60012;
    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mTitleString = "";
    public int mToolBarTVColor = 0xFFFFFFFF;
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF404040;
    public int mWheelTVSize = 12;
    public boolean cyclic = true;

    public String mYear = "";
    public String mMonth = "";
    public String mDay = "";
    public String mHour = "";
    public String mMinute = "";

    /** The time the wheels show at first, in milliseconds. */
    public long mCurrentMillseconds = System.currentTimeMillis();
}
