/*
 * Bottom sheet that offers two ways to publish a post, plus a button that only closes the sheet.
 * One button starts the image-and-text screen and another starts the video screen. The constructor
 * inflates and binds the layout, and onStart forces the sheet to full height in the expanded
 * state. Every handled click ends with dismiss().
 */
package com.valvatro.qtchat.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.qtchat.R;
import com.valvatro.qtchat.main.dynamic.release.ReleaseImageTextActivity;
import com.valvatro.qtchat.main.dynamic.release.ReleaseVideoTextActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ReleaseDynamicDialog extends BottomSheetDialog {
    /**
     * The context passed in; both release screens are started from it.
     */
    private Context mContext;

    public ReleaseDynamicDialog(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 让 Bottom Sheet 展开直到全屏
        FrameLayout view = getWindow().findViewById(R.id.design_bottom_sheet);
        if(view!=null){

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if(layoutParams!=null){
                // A MATCH_PARENT height lets the sheet fill the screen, and a peek height of 3000
                // pixels together with STATE_EXPANDED keeps it from opening half-collapsed.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                if(behavior!=null){
                    behavior.setPeekHeight(3000);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }
    }

    private void init(Context context) {
        // 设置弹出窗的布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_release_dynamic, null, false);
        // 初始化组件 
        ButterKnife.bind(this, view);
        setContentView(view);
        // The design_bottom_sheet container is looked up after setContentView, which places the
        // content inside it.
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(context.getColor(R.color.c_50_aplah_whith));
    }

    @OnClick({R.id.btn_release_img_txt, R.id.btn_release_video, R.id.btn_dismiss})
    public void onClick(View view) {
        // Dismiss runs after every branch, so btn_dismiss needs no action of its own.
        switch (view.getId()) {
            case R.id.btn_release_img_txt:
                mContext.startActivity(new Intent(mContext, ReleaseImageTextActivity.class));
                break;
            case R.id.btn_release_video:
                mContext.startActivity(new Intent(mContext, ReleaseVideoTextActivity.class));
                break;
            case R.id.btn_dismiss:
                break;
        }
        dismiss();
    }


}
