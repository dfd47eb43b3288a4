/*
 * Bottom sheet that asks for a reason before the account is removed. Each of the four options t1
 * to t4 hands its own displayed text to SelectReasonCallback, while btn_cancel only closes the
 * sheet. The reason is read from the clicked TextView, so the layout text is exactly what the
 * callback receives.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.qtchat.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DestroyAccountBottomDialog extends BottomSheetDialog {


    public interface SelectReasonCallback {
        void onReasonSelect(String reason);
    }

    private SelectReasonCallback callback;

    public DestroyAccountBottomDialog(Context context, SelectReasonCallback callback) {
        super(context);
        this.callback = callback;
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_destroy_account, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
    }

    @OnClick({R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.t1:
            case R.id.t2:
            case R.id.t3:
            case R.id.t4:
                if (callback != null) {
                    // t1 to t4 must be TextViews in the layout, or this cast throws.
                    callback.onReasonSelect(((TextView) view).getText().toString());
                }
                break;
        }
        // Every click, including cancel, closes the sheet after any callback has run.
        dismiss();
    }

}
