/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library: up to three
 * wheels (the layout's first three), either linked (the second lists the first's sub-items) or
 * independent; returnData() reports the chosen indexes.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    /** Sub-lists of a linked picker, null for independent wheels. */
    private List<List<T>> linkedItems;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        // The library finds these wheels by the ids options1..options3; this stub takes the first
        // three WheelViews in layout order and throws if there are fewer.
        wheel1 = wheels.get(0);
        wheel2 = wheels.get(1);
        wheel3 = wheels.get(2);
    }

    /** Linked: the second wheel lists options2Items.get(first wheel's index). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        linkedItems = options2Items;
        wheel1.setItems(options1Items, label(0));
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> showLinkedItems());
        showLinkedItems();
        wheel3.setVisibility(View.GONE);
    }

    /** The second wheel lists the sub-items of the first wheel's current item, from its top. */
    private void showLinkedItems() {
        if (linkedItems == null) {
            wheel2.setVisibility(View.GONE);
            return;
        }
        int option1 = wheel1.getCurrentItem();
        wheel2.setVisibility(View.VISIBLE);
        wheel2.setItems(option1 < linkedItems.size() ? linkedItems.get(option1) : Collections.<T>emptyList(), label(1));
        wheel2.setCurrentItem(0);
    }

    /** Independent wheels; a null list hides its wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linkedItems = null;
        wheel1.setOnValueChangedListener(null);
        setOwnItems(wheel1, options1Items, label(0));
        setOwnItems(wheel2, options2Items, label(1));
        setOwnItems(wheel3, options3Items, label(2));
    }

    private static void setOwnItems(WheelView wheel, List<?> items, String label) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
        } else {
            wheel.setVisibility(View.VISIBLE);
            wheel.setItems(items, label);
        }
    }

    public void setSelectOptions(int option1) {
        wheel1.setCurrentItem(option1);
        if (linkedItems != null) {
            showLinkedItems();
        }
    }

    /** Reports the current indexes (0 for a hidden wheel) to the OnOptionsSelectListener. */
    public void returnData() {
        mPickerOptions.optionsSelectListener.onOptionsSelect(index(wheel1), index(wheel2), index(wheel3), null);
    }

    private static int index(WheelView wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getCurrentItem() : 0;
    }
}
