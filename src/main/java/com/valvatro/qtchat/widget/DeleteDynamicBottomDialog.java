/*
 * Bottom sheet with a single delete action for one dynamic item. Pressing btn_delete passes the
 * stored list position and dynamicId back through DeleteDynamicCallback. Any click closes the
 * sheet; position, id and callback are fixed at construction.
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.qtchat.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 删除动态
 */
public class DeleteDynamicBottomDialog extends BottomSheetDialog {
    private Context context;
    private int deletePosition;
    private String dynamicId;

    public interface DeleteDynamicCallback {
        void onDeleteDynamic(int position, String dynamicId);
    }

    private DeleteDynamicCallback callback;

    public DeleteDynamicBottomDialog(Context context, int deletePosition, String dynamicId, DeleteDynamicCallback callback) {
        super(context);
        this.deletePosition = deletePosition;
        this.callback = callback;
        this.dynamicId = dynamicId;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_delete_dynamic, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        // A transparent container lets the inflated layout's own background show. It is set after
        // setContentView, which places rootView into design_bottom_sheet.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
    }

    @OnClick(R.id.btn_delete)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_delete) {
            if (callback != null) {
                callback.onDeleteDynamic(deletePosition, dynamicId);
            }
        }
        // The sheet closes even when no callback was supplied.
        dismiss();
    }

}
