/*
 * Bottom sheet for setting a profile image, either by taking a photo or by choosing one from the
 * gallery, each followed by a square crop through the CoCo library. Each path first gets a fresh
 * output file from createSDCardFile and then runs a CoCo request. On success the cropped file's
 * path goes to PhotoListener and the sheet closes; on failure the exception message is shown as a
 * toast. On Android 11 and later a crop result file is also configured in CoCoConfigs. Both paths
 * cast the context to Activity.
 */
package com.valvatro.qtchat.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.utils.Resolution;
import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qw.photo.CoCo;
import com.qw.photo.CoCoConfigs;
import com.qw.photo.callback.CoCoAdapter;
import com.qw.photo.pojo.CropResult;

import java.io.File;
import java.io.IOException;

public class SetHeaderBottomDialog extends BottomSheetDialog {
    private Context mContext;
    /**
     * Receives the cropped image path; when it is null, a successful result reaches no one and the
     * sheet stays open.
     */
    private PhotoListener mPhotoListener;
    @BindView(R.id.iv)
    ImageView iv;


    public SetHeaderBottomDialog(Context context, PhotoListener photoListener) {
        super(context, R.style.BottomSheetDialog);
        mContext = context;
        mPhotoListener = photoListener;
        init(context);
    }

    private void init(Context context) {
        // 设置弹出窗的布局  
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_set_header, null, false);
        // 初始化组件 
        ButterKnife.bind(this, view);
        setContentView(view);
        // The sheet container gets the rounded-top background after setContentView has placed the
        // content inside it.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackground(context.getDrawable(R.drawable.bg_shape_ffffff_top_25));
    }

    @OnClick({R.id.btn_take_photo, R.id.btn_select_photo, R.id.btn_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                try {
                    // Any exception here is caught and printed and the sheet stays open, including
                    // a ClassCastException from a non-Activity context or an IllegalStateException
                    // from createSDCardFile.
                    takePhoto(mContext);
                    // On this path the crop result file is configured after the capture request
                    // has been started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //适配android11的作用域存储的一行代码
                        CoCoConfigs.configCropsResultFile(createSDCardFile().getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_select_photo:
                try {
                    // On this path the crop result file is configured before the pick starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //适配android11的作用域存储的一行代码
                        CoCoConfigs.configCropsResultFile(createSDCardFile().getAbsolutePath());
                    }
                    selectPhoto(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_dismiss:
                // 关闭弹出窗 
                dismiss();
                break;
        }
    }

    //从相册选择图片
    private void selectPhoto(Context context) throws Exception {
        // Pick flow: choose an image, save it to a new file, then crop it to 250 by 250 dp
        // converted to pixels.
        CoCo.with((Activity) context).pick().then().dispose().fileToSaveResult(createSDCardFile()).then().crop().cropSize(Resolution.getInstance().dp2px(250), Resolution.getInstance().dp2px(250)).start(new CoCoAdapter<CropResult>() {
            @Override
            public void onSuccess(CropResult pickResult) {
                String path = pickResult.getSavedFile().getPath();
                if (mPhotoListener != null) {
                    Log.e("selectPhoto", path);
                    mPhotoListener.selectPhoto(path);
                    // The sheet closes only after a listener has received the path.
                    dismiss();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // String concatenation turns a null message into the text "null ".
                ToastUtils.showToast(context, e.getMessage() + " ");
            }
        });

    }

    //拍照
    private void takePhoto(Context context) throws Exception {
        // Capture flow: take a picture into a new file, then crop it to the same 250 dp square.
        CoCo.with((Activity) context).take(createSDCardFile()).then().crop().cropSize(Resolution.getInstance().dp2px(250), Resolution.getInstance().dp2px(250)).start(new CoCoAdapter<CropResult>() {
            @Override
            public void onSuccess(CropResult pickResult) {
                String path = pickResult.getSavedFile().getPath();
                if (mPhotoListener != null) {
                    Log.e("takePhoto", path);
                    mPhotoListener.takePhoto(path);
                    dismiss();
                }
            }

            @Override
            public void onFailed(Exception e) {
                super.onFailed(e);
                ToastUtils.showToast(context, e.getMessage() + " ");
            }
        });
    }

    public interface PhotoListener {
        void takePhoto(String path);

        void selectPhoto(String path);
    }

    /**
     * 创建一个用于拍照图片输出路径的方法
     */
    public File createSDCardFile() {
        File dirFile = null;
        // Android 11 and later use a new folder under the shared Pictures directory, and older
        // versions use one under the app's external cache directory. Each folder is named after
        // the current time in milliseconds, so each call normally makes a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //适配android11的作用域存储的一行代码
            //相册文件夹
            dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + System.currentTimeMillis());
        } else {
            dirFile = new File(MyApplication.getInstance().getApplicationContext().getExternalCacheDir().getPath() + "/" + System.currentTimeMillis());
        }
        if (!dirFile.exists()) {
            // The result of mkdir is not checked; if the folder cannot be made, createTempFile
            // throws and the IOException branch below is taken.
            dirFile.mkdir();
        }
        /**
         * 第一个参数表示文件的前缀字符串
         * 第二个参数表示生成文件的后缀字符串(扩展名)
         * 第三个参数表示生成文件的对应文件夹目录
         */
        try {
            // createTempFile inserts a unique part between the prefix and the suffix, giving names
            // of the form JPEG_<digits>.jpg.
            return File.createTempFile("JPEG_", ".jpg", dirFile);
        } catch (IOException e) {
            e.printStackTrace();
            // No output file can be had: the callers' catch ends the pick or capture.
            throw new IllegalStateException(e);
        }
    }
}
