/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), not the real library: inflates the
 * app's picker layout, hands it to the CustomListener, finds its wheels and shows it in a Dialog
 * at the bottom of the screen.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final View contentView;
    /** The layout's wheels in layout order. */
    protected final List<WheelView> wheels = new ArrayList<>();
    private Dialog dialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        contentView = LayoutInflater.from(pickerOptions.context)
                .inflate(pickerOptions.layoutRes, new FrameLayout(pickerOptions.context), false);
        collectWheels(contentView);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pickerOptions.textSizeContent,
                pickerOptions.context.getResources().getDisplayMetrics());
        for (WheelView wheel : wheels) {
            wheel.setTextSize(textSize);
        }
        if (pickerOptions.bgColorWheel != null && !wheels.isEmpty()) {
            ((View) wheels.get(0).getParent()).setBackgroundColor(pickerOptions.bgColorWheel);
        }
        if (pickerOptions.customListener != null) {
            pickerOptions.customListener.customLayout(contentView);
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    public void show() {
        if (dialog != null) {
            return;
        }
        // The library by default adds the picker to the activity's decor view and uses a Dialog
        // only when asked; this stub always uses a Dialog.
        Dialog d = new Dialog(mPickerOptions.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(contentView);
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.setCanceledOnTouchOutside(true);
        // Back press or a tap outside closes the dialog without going through dismiss().
        d.setOnDismissListener(di -> {
            if (dialog == d) {
                dialog = null;
                release();
            }
        });
        dialog = d;
        d.show();
    }

    public void dismiss() {
        Dialog d = dialog;
        dialog = null;
        if (d != null) {
            d.dismiss();
            release();
        }
    }

    /** Frees the layout from the dialog so the picker can be shown again. */
    private void release() {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    protected String label(int index) {
        return mPickerOptions.labels[index];
    }
}
