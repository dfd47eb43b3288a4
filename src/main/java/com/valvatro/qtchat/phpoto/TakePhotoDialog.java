/*
 * Bottom sheet with gallery, camera and cancel buttons. Each action first asks for runtime
 * permissions through PermissionX, which only happens when the context is a FragmentActivity. CoCo
 * then picks or captures an image into a fresh temp JPEG under the external cache directory, and
 * the saved file's path goes to TakePhotoListener: gallery results through selectPhoto and camera
 * results through takePhoto. The sheet is dismissed right after a button tap, so the permission
 * and result callbacks work through the captured context, not the dialog. The camera facing set by
 * the second constructor is passed to CoCo for capture only.
 */
package com.valvatro.qtchat.phpoto;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.permissionx.guolindev.PermissionX;
import com.qw.photo.CoCo;
import com.qw.photo.callback.CoCoAdapter;
import com.qw.photo.callback.CoCoCallBack;
import com.qw.photo.pojo.DisposeResult;

import java.io.File;
import java.io.IOException;

public class TakePhotoDialog extends BottomSheetDialog {

    /**
     * May be null; both result callbacks check it before use.
     */
    private TakePhotoListener mTakePhotoListener;

    //拍照方向
    private int takeFaceType = 0;

    public TakePhotoDialog(Context context, TakePhotoListener listener) {
        super(context);

        mTakePhotoListener = listener;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_take_photo, null);
        view.findViewById(R.id.btn_select).setOnClickListener(v -> {
            // The sheet closes straight away, while the permission request and the pick carry on
            // through the context.
            checkSelectPermission(context);

            dismiss();
        });

        view.findViewById(R.id.btn_take).setOnClickListener(v -> {
            checkTakePermission(context);
            dismiss();
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
        });
        setContentView(view);


        // The Material bottom-sheet container is made transparent so only the inflated layout's
        // own background shows.
        View bottomSheet = getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
    }

    public TakePhotoDialog(Context context, int cameraFace, TakePhotoListener listener) {
        this(context, listener);

        // Set after the delegated constructor has finished, which is fine because the value is
        // only read when the camera button is tapped.
        takeFaceType = cameraFace;
    }

    /**
     * 从相册选择权限申请
     */
    private void checkSelectPermission(Context context) {

        // PermissionX.init needs a FragmentActivity; with any other context the gallery button
        // does nothing except close the sheet.
        if (!(context instanceof FragmentActivity)) return;

        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    scope.showRequestReasonDialog(deniedList, "查看相册需要申请权限", "确定");
                })
                .onForwardToSettings((scope, deniedList) -> {

                    scope.showForwardToSettingsDialog(deniedList, "查看相册需要您去应用程序设置当中手动开启权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList) -> {

                    // The pick starts only if every requested permission is granted; an
                    // IOException from creating the target file is printed, and no pick is
                    // started.
                    if (allGranted) {
                        try {
                            selectPhoto(context);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "您已经拒绝了查看相册的权限，无法选择照片", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 选择相册
     */
    private void selectPhoto(Context context) throws IOException {

        // The cast to Activity holds here because this is reached only after the FragmentActivity
        // check.
        CoCo.with((Activity) context)
                .pick()
                .then()
                .dispose()
                .fileToSaveResult(createSDCardFile(context))
                .start(new CoCoCallBack<DisposeResult>() {
                    @Override
                    public void onSuccess(DisposeResult pickResult) {
                        if (mTakePhotoListener != null) {
                            String path = pickResult.getSavedFile().getPath();

                            mTakePhotoListener.selectPhoto(path);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        ToastUtils.showToast(context, e.getMessage() + " ");
                    }
                });

    }


    /**
     * 拍照权限申请
     */
    private void checkTakePermission(Context context) {

        if (!(context instanceof FragmentActivity)) return;

        // The camera flow needs camera, write and read storage permissions all granted before
        // capture.
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    scope.showRequestReasonDialog(deniedList, "拍照需要申请权限", "确定");
                })
                .onForwardToSettings((scope, deniedList) -> {

                    scope.showForwardToSettingsDialog(deniedList, "拍摄照片需要去应用程序设置当中手动开启权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList) -> {

                    if (allGranted) {
                        try {
                            takePhoto(context);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(context, "您已经拒绝了拍摄照片的权限，无法拍摄", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    /**
     * 拍照
     */
    private void takePhoto(Context context) throws IOException {

        CoCo.with((Activity) context)
                .take(createSDCardFile(context))
                .cameraFace(takeFaceType)
                .then()
                .dispose()
                .start(new CoCoAdapter<DisposeResult>() {
                    @Override
                    public void onSuccess(DisposeResult takeResult) {

                        if (mTakePhotoListener != null) {
                            String path = takeResult.getSavedFile().getPath();
                            mTakePhotoListener.takePhoto(path);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // Runs the adapter's default failure handling, then shows the exception
                        // message as a toast.
                        super.onFailed(e);
                        ToastUtils.showToast(context, e.getMessage() + " ");
                    }
                });

    }

    /**
     * 生成图片文件路径
     */
    public File createSDCardFile(Context context) throws IOException {
        // Each call makes a new subdirectory of the external cache named by the current time in
        // milliseconds. createTempFile then adds a unique file named with the "JPEG_" prefix and
        // ".jpg" suffix, and it throws IOException if the file cannot be created.
        File picDir = new File(context.getExternalCacheDir().getPath() + "/" + System.currentTimeMillis());
        if (!picDir.exists()) {
            picDir.mkdir();
        }

        return File.createTempFile("JPEG_", ".jpg", picDir);
    }

    /**
     * Lets callers tell gallery results from camera results; TakePhotoAdapter handles both the
     * same way.
     */
    public interface TakePhotoListener {

        void selectPhoto(String path);

        void takePhoto(String path);
    }
}
