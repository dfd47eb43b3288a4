/*
 * Wraps a two-column picker for height in centimetres and weight in kilograms, with fixed ranges
 * and a starting height that depends on sex. setNPicker keeps the two columns independent. The
 * chosen values are reported as strings through the callback when the confirm view is tapped;
 * cancel only closes the picker.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valvatro.qtchat.R;

import java.util.ArrayList;

public class SelectHeightWeightBottomDialog {
    private Context context;
    /**
     * Compared with 1 to choose the starting height; any other value gets the other default.
     */
    private int sex;
    private OptionsPickerView pvCustomOptions;
    private HeightWeightSelectCallback heightWeightSelectCallback;

    public SelectHeightWeightBottomDialog(Context context, int sex, HeightWeightSelectCallback heightWeightSelectCallback) {
        this.context = context;
        this.heightWeightSelectCallback = heightWeightSelectCallback;
        this.sex = sex;
        initCustomOptionPicker();
    }


    private void initCustomOptionPicker() {

        //选项1
        ArrayList<String> items1 = new ArrayList<>();
        // Heights run from 150 to 200 inclusive, giving 51 entries, where index i holds 150 + i.
        for (int i = 150; i <= 200; i++) {
            items1.add(i + "");
        }
        //选项2
        ArrayList<String> items2 = new ArrayList<>();
        // Weights run from 35 to 100 inclusive, giving 66 entries, where index i holds 35 + i.
        for (int i = 35; i <= 100; i++) {
            items2.add(i + "");
        }


        pvCustomOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String height = items1.size() > 0 ? items1.get(options1) : "";
            String weight = "";
            if (items2.size() > 0) {
                weight = items2.get(option2);
            }
            if (heightWeightSelectCallback != null) {
                heightWeightSelectCallback.onHeightWeightSelect(height, weight);
            }
        })
                .setLayoutRes(R.layout.dialog_bottom_select_h_w, v -> {
                    final TextView tvSure = v.findViewById(R.id.tv_sure);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSure.setOnClickListener(v1 -> {
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pvCustomOptions.dismiss());
                })
                .setLabels("cm", "kg", "")
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .setBgColor(Color.TRANSPARENT)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        // Unlike setPicker, setNPicker does not link the columns, so any height can pair with any
        // weight.
        pvCustomOptions.setNPicker(items1, items2, null);
        // When sex is 1 the start index is 51 - (200 - 170) - 1 = 20, which is "170"; otherwise it
        // is 51 - 40 - 1 = 10, which is "160". Only the height column is preset.
        pvCustomOptions.setSelectOptions(items1.size() - (200 - (sex == 1 ? 170 : 160)) - 1);
    }


    public void show() {
        if (pvCustomOptions != null) {
            pvCustomOptions.show();
        }
    }

    public interface HeightWeightSelectCallback {
        void onHeightWeightSelect(String height, String weight);
    }
}
