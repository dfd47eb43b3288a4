/*
 * Shows a bottom sheet with a take button and a cancel button. Taking a video first asks for
 * camera, microphone and storage permission, and only when all are granted starts RecordActivity
 * for result with request code 777; otherwise a toast explains what is needed.
 */
package com.valvatro.qtchat.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.video.RecordActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.permissionx.guolindev.PermissionX;

/**
 * Bottom sheet that opens the video recorder; the recorded file's path comes back to the activity
 * for request 777 as extra "videoPath".
 */
public class TakeVideoBottomDialog extends BottomSheetDialog {

    /**
     * The activity must be a FragmentActivity, because the permission request casts it to one.
     */
    public TakeVideoBottomDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_take_video, null);
        view.findViewById(R.id.btn_take).setOnClickListener(v -> {
            // The sheet is closed before permissions are asked, so it is gone whatever the answer.
            dismiss();
            PermissionX.init((FragmentActivity) activity)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            // The result, with the path under "videoPath", comes back to this
                            // activity's onActivityResult for code 777.
                            activity.startActivityForResult(new Intent(activity, RecordActivity.class), 777);
                        } else {
                            ToastUtils.showToast(activity, "需要相机和录音权限");
                        }
                    });
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        // Looked up after setContentView, which puts the view inside this sheet container;
        // clearing its background leaves only the layout's own.
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
    }
}
