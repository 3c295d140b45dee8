/*
 * Extends the picker library's configuration with a seconds range, a seconds label and the current
 * second, plus title, toolbar, listener and mode settings.
 */
package com.lorvovan.view.widget.timepicker;

import com.jzxiang.pickerview.config.PickerConfig;

import java.util.Calendar;

public class PickerCustomConfig extends PickerConfig {

    public static final int MIN_SECOND = 0;
    public static final int MAX_SECOND = 59;
    public int minSecond = MIN_SECOND;
    public int maxSecond = MAX_SECOND;

    public String mSecond = "秒";
    public int curSecond;
    public boolean mTitleTextBold;//是否设置标题文本为加粗
    public int mToolBarTextSize = 14;       //设置工具拦的字体大小
    public OnDateSetCustomListener mOnDateSetCustomListener;

    public PickerCustomConfig() {
        super();
        // All field initializers, including type declared below, run before this call, which
        // records the second of the current time; at 10:15:42 curSecond becomes 42.
        initCurSecond();
    }

    public CustomType type = CustomType.ALL;

    private void initCurSecond() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTimeInMillis(System.currentTimeMillis());
        curSecond = calendar.get(Calendar.SECOND);
    }

}
