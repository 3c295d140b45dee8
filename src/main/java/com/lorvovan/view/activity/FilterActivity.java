/*
 * Lets the user choose a start and end time and returns them to the caller. Times come either from
 * two date-time picker dialogs or from 1, 3 and 7-day preset radio buttons. Pickers report back
 * through onDateSet, which tells start from end by the dialog's tag, while presets set both times
 * through changeTime. Confirming checks that both times exist and that start is not after end,
 * then returns the day count, start and end millis with RESULT_OK.
 */
package com.lorvovan.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lorvovan.R;
import com.lorvovan.utils.TimeDateUtils;
import com.lorvovan.utils.ToastUtils;
import com.lorvovan.view.base.BaseActivity;
import com.lorvovan.view.widget.timepicker.CustomType;
import com.lorvovan.view.widget.timepicker.OnDateSetCustomListener;
import com.lorvovan.view.widget.timepicker.TimePickerCustomDialog;

import java.util.Calendar;

/**
 * 自定义的过滤条件
 */
public class FilterActivity extends BaseActivity implements OnDateSetCustomListener {
    @BindView(R.id.tvSendStartDate)
    TextView tvSendStartDate;
    @BindView(R.id.tvSendEndDate)
    TextView tvSendEndDate;

    @BindView(R.id.day1)
    RadioButton day1;

    @BindView(R.id.day3)
    RadioButton day3;

    @BindView(R.id.day7)
    RadioButton day7;

    @BindView(R.id.dayPreGroup)
    RadioGroup dayPreGroup;

    public final static String TAG_SEND_START_DATE = "send_start_date";
    public final static String TAG_SEND_END_DATE = "send_end_date";
    /**
     * Public request code for callers that start this screen for a result; nothing inside this
     * class reads it.
     */
    public static final int GET_DATA_CODE = 110;
    public static final String TAG_DAY = "day";
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000, which fits in an int before
     * widening to long.
     */
    private final long one_day = 24 * 60 * 60 * 1000;

    /**
     * Starts at the moment the screen is created, so the start picker opens at now. endTime stays
     * null until it is picked or a preset is chosen.
     */
    private Long startTime = Calendar.getInstance().getTimeInMillis();
    private Long endTime;

    /**
     * Number of days covered by the chosen preset; it stays 0 when both times come from the
     * pickers.
     */
    private Integer day = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_select);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_commit)
    public void onConfirmCreateCoupon() {

        // endTime is null until the user picks it or taps a preset, so a fresh screen cannot be
        // confirmed.
        if (startTime == null || endTime == null) {
            showMessage("请选择活动的起始日期");
            return;
        }

        // Equal times are allowed; only a start after the end is refused.
        if (startTime > endTime) {
            showMessage("活动结束日期必须大于或等于活动开始日期");
            return;
        }

        Intent i = new Intent();
        // The caller reads the preset day count together with start and end in milliseconds, under
        // the public TAG keys.
        i.putExtra(TAG_DAY, day);
        i.putExtra(TAG_SEND_START_DATE, startTime);
        i.putExtra(TAG_SEND_END_DATE, endTime);
        setResult(RESULT_OK, i);
        finish();

    }

    @OnClick(R.id.btnSendStartDate)
    public void selectedSendStartDate() {

        TimePickerCustomDialog dialogTime = new TimePickerCustomDialog.Builder()
                .setCallBack(this)
                .setCurrentMillseconds(startTime)
                .setCancelStringId("取消")
                .setSureStringId("确认")
                .setTitleStringId("选择开始时间")
                .setThemeColor(getResources().getColor(R.color.white))
                .setToolBarTextColor(getResources().getColor(R.color.color_3))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.color_9))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.color_3))
                .setToolBarTextSize(18)
                .setTitleTextBold(true)
                .setType(CustomType.YEAR_MONTH_DAY_HOUR_MINS)
                .setCyclic(true)
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setWheelItemTextSize(16)
                .build();

        // The tag passed to show is what onDateSet switches on to know which time to update.
        dialogTime.show(getSupportFragmentManager(), TAG_SEND_START_DATE);
    }


    @OnClick(R.id.btnSendEndDate)
    public void selectedSendEndDate() {

        if (startTime != 0) {
            // Unlike the start picker, no current time is passed to this builder.
            TimePickerCustomDialog dialogTime = new TimePickerCustomDialog.Builder()
                    .setCancelStringId("取消")
                    .setSureStringId("确认")
                    .setTitleStringId("选择结束时间")
                    .setThemeColor(getResources().getColor(R.color.white))
                    .setToolBarTextColor(getResources().getColor(R.color.color_3))
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.color_9))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.color_3))
                    .setToolBarTextSize(18)
                    .setTitleTextBold(true)
                    .setType(CustomType.YEAR_MONTH_DAY_HOUR_MINS)
                    .setCyclic(true)
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setHourText("时")
                    .setMinuteText("分")
                    .setWheelItemTextSize(16)
                    .setCallBack(this)
                    .build();

            dialogTime.show(getSupportFragmentManager(), TAG_SEND_END_DATE);
        } else {
            ToastUtils.showToastCenter(this, "请先选择开始时间");
        }


    }


    @Override
    public void onDateSet(TimePickerCustomDialog timePickerView, long millseconds) {

        // A switch on a String compares with equals, so a dialog with any other tag falls through
        // and changes nothing.
        switch (timePickerView.getTag()) {
            case TAG_SEND_START_DATE:
                startTime = millseconds;
                setTime(tvSendStartDate, startTime);
                break;

            case TAG_SEND_END_DATE:
                endTime = millseconds;
                setTime(tvSendEndDate, endTime);
                break;
        }
    }

    /**
     * Shows the formatted time and switches the label to the filled-in text color.
     */
    private void setTime(TextView tvData, Long time) {
        tvData.setText(TimeDateUtils.getFormatTimeStr(time, true));
        contentInputCompleted(tvData);
    }

    private void contentInputCompleted(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.text_404040));
    }


    @OnCheckedChanged({R.id.day1, R.id.day3, R.id.day7})
    public void onRadioButtonCheckChanged(CompoundButton button, boolean isChecked) {
        // Checking a preset styles it as selected and recomputes both times; a button that loses
        // its check only gets the unselected styling.
        if (isChecked) {
            button.setBackgroundResource(R.drawable.item_day_select);
            button.setTextColor(ContextCompat.getColor(this, R.color.app_color));
            changeTime(button.getId());
        } else {
            button.setBackgroundResource(R.drawable.item_day_unselect);
            button.setTextColor(ContextCompat.getColor(this, R.color.font_color));
        }
    }

    private void changeTime(int id) {

        //endTime 取当天结束时刻
        Calendar s = Calendar.getInstance();
        s.set(Calendar.MINUTE, 0);
        s.set(Calendar.SECOND, 0);
        // Setting hour 24 on a lenient Calendar rolls over to midnight at the start of the next
        // day. Minutes and seconds are cleared, but milliseconds keep their current value. For
        // example, at 10:30 on the 5th, endTime becomes 00:00 on the 6th.
        s.set(Calendar.HOUR_OF_DAY, 24);
        endTime = s.getTimeInMillis();

        setTime(tvSendEndDate, endTime);

        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Finds the start of today the same way, with hour, minute and second set to zero.
        c.set(Calendar.HOUR_OF_DAY, 0);
        long now = c.getTimeInMillis();

        long start;
        if (id == R.id.day1) {
            start = now;
            day = 1;
        } else if (id == R.id.day3) {
            // The preset counts today as one of its days. day3 starts 2 × 86,400,000 ms before
            // today's midnight, so on the 5th the range runs from 00:00 on the 3rd to 00:00 on the
            // 6th.
            start = now - one_day * 2L;//一天 两天
            day = 3;
        } else {
            // day7 reaches six days back from today's midnight, so on the 10th the start is 00:00
            // on the 4th.
            start = now - one_day * 6L;//一天 六天
            day = 7;
        }

        startTime = start;

        setTime(tvSendStartDate, startTime);
    }


}
