/*
 * Wraps a two-level picker of occupation categories and the occupations under each, and reports
 * only the chosen occupation's display text. The constructor copies the caller's lists and builds
 * the picker. show() displays it, and the confirm view in the custom layout fires the select
 * listener before closing.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.response.OccupationResponse;

import java.util.ArrayList;
import java.util.List;

public class SelectOccupationBottomDialog {
    private Context context;
    private OptionsPickerView pvCustomOptions;
    private List<OccupationResponse> options1Items = new ArrayList<>();
    /**
     * Row i holds the children of category i and must match options1Items index for index.
     */
    private ArrayList<ArrayList<OccupationResponse.ChildrenDTO>> options2Items = new ArrayList<>();
    private OccupationSelectCallback occupationSelectCallback;

    public SelectOccupationBottomDialog(Context context,
                                        List<OccupationResponse> options1Items,
                                        ArrayList<ArrayList<OccupationResponse.ChildrenDTO>> options2Items,
                                        OccupationSelectCallback occupationSelectCallback) {
        this.context = context;
        // Only the outer lists are copied, element by element; the inner rows stay shared with the
        // caller.
        this.options1Items.addAll(options1Items);
        this.options2Items.addAll(options2Items);
        this.occupationSelectCallback = occupationSelectCallback;
        initCustomOptionPicker();
    }


    private void initCustomOptionPicker() {

        pvCustomOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String occupation = "";
            if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                // For example, options1 = 1 and option2 = 3 take the fourth child of the second
                // category.
                occupation = options2Items.get(options1).get(option2).getPickerViewText();
            }
            if (occupationSelectCallback != null) {
                occupationSelectCallback.onOccupationSelect(occupation);
            }
        })
                .setLayoutRes(R.layout.dialog_bottom_select_occupation, v -> {
                    final TextView tvSure = v.findViewById(R.id.tv_sure);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSure.setOnClickListener(v1 -> {
                        // returnData fires the select listener with the current positions, and
                        // dismiss then hides the picker.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    });

                    tvCancel.setOnClickListener(v12 -> pvCustomOptions.dismiss());
                })
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .setBgColor(Color.TRANSPARENT)
                .setDividerColor(Color.TRANSPARENT)
                .build();
        // Linked data: the second wheel switches to the children of the selected category.
        pvCustomOptions.setPicker(options1Items, options2Items);
    }


    public void show() {
        if (pvCustomOptions != null) {
            pvCustomOptions.show();
        }
    }

    public interface OccupationSelectCallback {
        void onOccupationSelect(String occupation);
    }
}
