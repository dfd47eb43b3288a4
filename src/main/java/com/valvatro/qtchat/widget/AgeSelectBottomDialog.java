/*
 * Bottom sheet that lets the user pick an age on a NumberPicker and reports it through
 * AgeSelectListener when the confirm button is pressed. The constructor inflates and binds the
 * layout, then stores the listener, which is read only when a button is clicked.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.qtchat.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AgeSelectBottomDialog extends BottomSheetDialog {

    @BindView(R.id.number_picker)
    NumberPicker numberPicker;

    private AgeSelectListener ageSelectListener;

    public AgeSelectBottomDialog(Context context, AgeSelectListener ageSelectListener) {
        super(context);
        init(context);
        this.ageSelectListener = ageSelectListener;
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_age_select, null);
        ButterKnife.bind(this, rootView);
        // The range is 18 to 50 inclusive. Binding must come first, because numberPicker is null
        // until ButterKnife fills it from rootView.
        numberPicker.setMinValue(18);
        numberPicker.setMaxValue(50);
        setContentView(rootView);
        // The design_bottom_sheet container is looked up after setContentView, which places
        // rootView inside it; its background is replaced with the rounded drawable.
        getWindow().findViewById(R.id.design_bottom_sheet)
                .setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_shape_ffffff_top_25));
    }

    @OnClick({R.id.btn_sure, R.id.btn_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_sure) {
            if (ageSelectListener != null) {
                ageSelectListener.onAgeSelect(numberPicker.getValue());
            }
        }
        // Both buttons close the sheet. Only btn_sure reports a value, and a null listener just
        // skips the report.
        dismiss();
    }

    public interface AgeSelectListener {
        void onAgeSelect(int age);
    }
}
