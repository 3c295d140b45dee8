/*
 * A DialogFragment shows a toolbar above the system date and time pickers, all set from a
 * PickerCustomConfig that only Builder.build gives it. onCreateView styles the toolbar, seeds both
 * pickers from the configured millis and hides the pickers the CustomType does not need. The
 * confirm button reads the visible pickers through getSelectedMillis, hands the result to the
 * listener, then dismisses. The config lives only in the instance, so a dialog that the system
 * rebuilds has none and closes at once.
 */
package com.lorvovan.view.widget.timepicker;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorvovan.R;

import java.util.Calendar;

/**
 * 日期时间选择对话框: 工具栏 (取消、标题、确认) 下面是系统的日期和时间选择器, 按 CustomType 显示所需的部分。
 * 确认时把选中的时间 (秒为 0) 交给 OnDateSetCustomListener, 对话框的 tag 告诉调用方是哪一个。
 */
public class TimePickerCustomDialog extends DialogFragment {

    /**
     * Set only by Builder.build and kept in no Bundle, so it is null after the system recreates
     * the fragment.
     */
    private PickerCustomConfig config;

    /**
     * Kept as fields so that getSelectedMillis can read them after onCreateView.
     */
    private DatePicker datePicker;
    private TimePicker timePicker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's own title bar, and theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Rebuilt by the system (a turn of the screen), it has lost its settings: it closes.
        if (config == null) {
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_time_picker_custom, container, false);
        View toolbar = view.findViewById(R.id.timePickerToolbar);
        TextView cancel = view.findViewById(R.id.timePickerCancel);
        TextView title = view.findViewById(R.id.timePickerTitle);
        TextView sure = view.findViewById(R.id.timePickerSure);
        datePicker = view.findViewById(R.id.timePickerDate);
        timePicker = view.findViewById(R.id.timePickerTime);

        toolbar.setBackgroundColor(config.mThemeColor);
        cancel.setText(config.mCancelString);
        title.setText(config.mTitleString);
        sure.setText(config.mSureString);
        // Colour and size in sp are applied alike to the cancel, title and confirm texts.
        for (TextView tv : new TextView[]{cancel, title, sure}) {
            tv.setTextColor(config.mToolBarTVColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.mToolBarTextSize);
        }
        if (config.mTitleTextBold) {
            // A null typeface with BOLD keeps the default family but makes it bold.
            title.setTypeface(null, Typeface.BOLD);
        }

        Calendar calendar = Calendar.getInstance();
        // The seed millis are split into fields in the device's default time zone.
        calendar.setTimeInMillis(config.mCurrentMillseconds);
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the month needs no
        // shift.
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // 24-hour mode lets HOUR_OF_DAY (0 to 23) map straight onto the picker.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // Only HOURS_MINS hides the date picker; YEAR and YEAR_MONTH still show the full date
        // picker, and a null type shows it too.
        datePicker.setVisibility(config.type == CustomType.HOURS_MINS ? View.GONE : View.VISIBLE);
        // The time picker hides only for the three date-only types: YEAR_MONTH_DAY shows just the
        // date, HOURS_MINS just the time, and any other type, null included, shows both.
        timePicker.setVisibility(config.type == CustomType.YEAR_MONTH_DAY || config.type == CustomType.YEAR_MONTH
                || config.type == CustomType.YEAR ? View.GONE : View.VISIBLE);

        cancel.setOnClickListener(v -> dismiss());
        // The listener receives the dialog itself, so a caller can tell several dialogs apart by
        // their tags; with no listener the dialog still dismisses.
        sure.setOnClickListener(v -> {
            if (config.mOnDateSetCustomListener != null) {
                config.mOnDateSetCustomListener.onDateSet(this, getSelectedMillis());
            }
            dismiss();
        });
        return view;
    }

    /**
     * Starts from the seed time and overwrites only the fields of visible pickers, so a hidden
     * picker keeps the seed's part. For example, with HOURS_MINS, a seed of day D at 08:15:42 and
     * 09:30 picked gives day D at 09:30:00.
     */
    private long getSelectedMillis() {
        // A number typed into a picker is taken when the picker loses focus.
        datePicker.clearFocus();
        timePicker.clearFocus();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(config.mCurrentMillseconds);
        if (datePicker.getVisibility() == View.VISIBLE) {
            // set(year, month, day) leaves the seed's hour and minute; with YEAR the picker's
            // month and day are still taken.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker.getVisibility() == View.VISIBLE) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        // Seconds and milliseconds are cleared in every case, so the seed's seconds never reach
        // the result.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Keeps every setting in a PickerCustomConfig. The wheel settings (cyclic, the unit texts, the
     * wheel text colours and size) are kept too, but the system pickers used here draw their own.
     */
    public static class Builder {
        /**
         * Every setter writes into this one config and returns the builder; build hands this same
         * object to the dialog, so setters called after build still change that dialog, and two
         * builds share it.
         */
        private final PickerCustomConfig config = new PickerCustomConfig();

        public Builder setCallBack(OnDateSetCustomListener listener) {
            config.mOnDateSetCustomListener = listener;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            config.mCurrentMillseconds = millseconds;
            return this;
        }

        /**
         * Takes the text itself, which onCreateView puts on the cancel button.
         */
        public Builder setCancelStringId(String cancel) {
            config.mCancelString = cancel;
            return this;
        }

        public Builder setSureStringId(String sure) {
            config.mSureString = sure;
            return this;
        }

        public Builder setTitleStringId(String title) {
            config.mTitleString = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            config.mThemeColor = color;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            config.mToolBarTVColor = color;
            return this;
        }

        /**
         * Read as sp, because onCreateView applies it with COMPLEX_UNIT_SP.
         */
        public Builder setToolBarTextSize(int size) {
            config.mToolBarTextSize = size;
            return this;
        }

        public Builder setTitleTextBold(boolean bold) {
            config.mTitleTextBold = bold;
            return this;
        }

        /**
         * Chooses which pickers onCreateView shows and therefore which fields getSelectedMillis
         * overwrites.
         */
        public Builder setType(CustomType type) {
            config.type = type;
            return this;
        }

        /**
         * The wheel setters only store values; onCreateView reads none of them.
         */
        public Builder setWheelItemTextNormalColor(int color) {
            config.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            config.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            config.mWheelTVSize = size;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            config.cyclic = cyclic;
            return this;
        }

        public Builder setYearText(String year) {
            config.mYear = year;
            return this;
        }

        public Builder setMonthText(String month) {
            config.mMonth = month;
            return this;
        }

        public Builder setDayText(String day) {
            config.mDay = day;
            return this;
        }

        public Builder setHourText(String hour) {
            config.mHour = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            config.mMinute = minute;
            return this;
        }

        /**
         * Without setType the type stays as the config class sets it, and onCreateView then shows
         * both pickers if it is null.
         */
        public TimePickerCustomDialog build() {
            TimePickerCustomDialog dialog = new TimePickerCustomDialog();
            dialog.config = config;
            return dialog;
        }
    }
}
