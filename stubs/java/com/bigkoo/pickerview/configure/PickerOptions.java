/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library: the options a picker builder collects. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /** In sp. */
    public int textSizeContent = 18;
    /** Background of the wheels' container; null keeps the layout's. */
    public Integer bgColorWheel;
    /** Text after each wheel's values: three for options, year..second for time. */
    public String[] labels = new String[6];
    /** year, month, day, hours, minutes, seconds. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
