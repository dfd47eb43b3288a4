/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library: year, month,
 * day, hour, minute and second wheels (the layout's first six; setType shows some), kept inside
 * the range date; returnData() reports the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        start = pickerOptions.startDate != null ? pickerOptions.startDate : calendar(1900, 0, 1);
        end = pickerOptions.endDate != null ? pickerOptions.endDate : calendar(2100, 11, 31);
        // The library finds its wheels by the ids year, month, day, hour, min and second; this
        // stub takes the first six WheelViews in layout order and throws if there are fewer.
        for (int i = 0; i < FIELDS.length; i++) {
            wheels.get(i).setVisibility(pickerOptions.type[i] ? View.VISIBLE : View.GONE);
        }
        setRange(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        Calendar date = pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance();
        wheels.get(0).setValue(date.get(Calendar.YEAR));
        updateMonths();
        wheels.get(1).setValue(date.get(Calendar.MONTH) + 1);
        updateDays();
        wheels.get(2).setValue(date.get(Calendar.DAY_OF_MONTH));
        wheels.get(3).setValue(date.get(Calendar.HOUR_OF_DAY));
        wheels.get(4).setValue(date.get(Calendar.MINUTE));
        wheels.get(5).setValue(date.get(Calendar.SECOND));
        wheels.get(0).setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateMonths();
            updateDays();
        });
        wheels.get(1).setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** Wheel {@code index} shows min..max followed by its label. */
    private void setRange(int index, int min, int max) {
        String label = label(index);
        String[] texts = new String[max - min + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = label == null ? String.valueOf(min + i) : (min + i) + label;
        }
        wheels.get(index).setTexts(min, texts);
    }

    private void updateMonths() {
        int year = wheels.get(0).getValue();
        int first = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int last = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(1, first, last);
    }

    private void updateDays() {
        int year = wheels.get(0).getValue();
        int month = wheels.get(1).getValue();
        Calendar c = calendar(year, month - 1, 1);
        int first = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int last = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, first, last);
    }

    /** Reports the chosen date (hidden wheels keep the starting date's fields) to the OnTimeSelectListener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            int value = wheels.get(i).getValue();
            c.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
        }
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
