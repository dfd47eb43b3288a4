/*
 * Wraps a year-month-day picker for a birthday and reports the chosen date as a yyyy-MM-dd string.
 * The allowed range runs from 1 January 1960 to 31 December of the year 18 years before the
 * current one. The wheel opens on a date supplied by the caller or, when none is given, on that
 * latest allowed day. The picker is built once in the constructor; show() only displays it, and
 * the confirm view hands the selection to the callback.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valvatro.qtchat.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectBirthdayBottomDialog {
    private Context context;
    private TimePickerView pvCustomTime;
    /**
     * Expected as year, month and day separated by dashes; null or empty selects the latest
     * allowed day instead.
     */
    private String currentSetDate;
    private DateSelectCallback dateSelectCallback;

    public SelectBirthdayBottomDialog(Context context, String currentSetDate, DateSelectCallback dateSelectCallback) {
        this.context = context;
        this.dateSelectCallback = dateSelectCallback;
        this.currentSetDate = currentSetDate;
        initCustomTimePicker();
    }

    private void initCustomTimePicker() {


        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 here is January.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar year18 = Calendar.getInstance();
        // This is the latest selectable day: for a current year Y it is 31 December of Y - 18.
        year18.set(endDate.get(Calendar.YEAR) - 18, 11, 31);
        try {
            if (!TextUtils.isEmpty(currentSetDate)) {
                // There must be exactly three parts; the month is reduced by one for Calendar, so
                // a month of 7 sets month index 6. Any other number of parts leaves the wheel on
                // the current moment.
                String[] split = currentSetDate.split("-");
                if (split.length == 3) {
                    int year = Integer.valueOf(split[0]);
                    int month = Integer.valueOf(split[1]);
                    int day = Integer.valueOf(split[2]);
                    selectedDate.set(year, month - 1, day);
                }
            } else {
                selectedDate.set(year18.get(Calendar.YEAR), 11, 31);
            }
        } catch (Exception e) {

        }
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(context, (date, v) -> {//选中事件回调
            if (dateSelectCallback != null) {
                dateSelectCallback.onDateSelect(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, year18)
                .setLayoutRes(R.layout.dialog_bottom_select_date, v -> {
                    final TextView tvSure = v.findViewById(R.id.tv_sure);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSure.setOnClickListener(v1 -> {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pvCustomTime.dismiss());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setBgColor(Color.TRANSPARENT)
                .setDividerColor(Color.TRANSPARENT)
                .build();
    }

    public void show() {
        if (pvCustomTime != null) {
            pvCustomTime.show();
        }
    }

    private String getTime(Date date) {
        // A new formatter is made on each call; month and day are padded to two digits, so month 7
        // prints as 07.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public interface DateSelectCallback {
        void onDateSelect(String date);
    }
}
