/*
 * Wraps a two-level options picker for choosing a province and then a city within it, and reports
 * the chosen names as strings. The constructor copies the lists and builds the picker straight
 * away; show() only displays it. In the custom layout, the confirm view pushes the current
 * selection into the select listener and closes the picker, while cancel only closes it.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.entity.JsonBean;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressBottomDialog {
    private Context context;
    private OptionsPickerView pvCustomOptions;
    /**
     * Each item's getPickerViewText() supplies the province name that is reported.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Row i holds the city names for province i, so this list must match options1Items index for
     * index.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private AddressSelectCallback addressSelectCallback;

    public SelectAddressBottomDialog(Context context,
                                     List<JsonBean> options1Items,
                                     ArrayList<ArrayList<String>> options2Items,
                                     AddressSelectCallback addressSelectCallback) {
        this.context = context;
        // addAll copies the outer element references, so later adds or removes on the caller's
        // outer lists do not reach the picker, but the inner city lists stay shared.
        this.options1Items.addAll(options1Items);
        this.options2Items.addAll(options2Items);
        this.addressSelectCallback = addressSelectCallback;
        initCustomOptionPicker();
    }


    private void initCustomOptionPicker() {

        pvCustomOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
            String city = "";
            // The city stays empty when there are no rows or the chosen province has no cities;
            // for example, options1 = 2 and option2 = 0 reads options2Items[2][0].
            if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                city = options2Items.get(options1).get(option2);
            }
            if (addressSelectCallback != null) {
                addressSelectCallback.onAddressSelect(province, city);
            }
        })
                .setLayoutRes(R.layout.dialog_bottom_select_address, v -> {
                    final TextView tvSure = v.findViewById(R.id.tv_sure);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvSure.setOnClickListener(v1 -> {
                        // returnData makes the picker call the select listener above with its
                        // current positions, before the picker closes.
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
        // Passing both lists links the wheels, so the second column shows the cities of whichever
        // province is selected.
        pvCustomOptions.setPicker(options1Items, options2Items);
    }


    public void show() {
        if (pvCustomOptions != null) {
            pvCustomOptions.show();
        }
    }

    public interface AddressSelectCallback {
        void onAddressSelect(String province, String city);
    }
}
