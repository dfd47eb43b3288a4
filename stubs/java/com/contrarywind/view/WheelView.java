/*
 * Stand-in for Android-PickerView's wheelview (com.contrarywind), not the real library: the wheel
 * the pickers' layouts hold, here a NumberPicker showing a run of numbered texts.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Here the wheel is a NumberPicker. The library's wheel is a View it draws itself and fills from a
 * WheelAdapter, and setTexts and setItems exist only in this stub.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** Shows {@code texts}, the first standing for value {@code min}; keeps the value when it still fits. */
    public void setTexts(int min, String[] texts) {
        if (texts.length == 0) {
            texts = new String[]{""};
        }
        int value = getValue();
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(min + texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.max(min, Math.min(value, min + texts.length - 1)));
        setWrapSelectorWheel(false);
    }

    /** Shows the items (their getPickerViewText() where they have one), each followed by the label. */
    public void setItems(List<?> items, String label) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            String text = item instanceof com.contrarywind.interfaces.IPickerViewData
                    ? ((com.contrarywind.interfaces.IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
            texts[i] = label == null ? text : text + label;
        }
        setTexts(0, texts);
    }

    public int getCurrentItem() {
        return getValue() - getMinValue();
    }

    public void setCurrentItem(int index) {
        setValue(getMinValue() + index);
    }
}
