/*
 * Handles step one of the real-person check: picking a photo, uploading it and passing its remote
 * URL to the host activity. The value of uploadUrl drives the upload button through three stages.
 * When it is empty, the button opens the photo dialog; when it holds a local path, the button
 * uploads the file. When it holds an http URL, the button sends a WHAT_STEP_ONE message with that
 * URL under "imgUrl". The image view previews whichever URL is held.
 */
package com.valvatro.qtchat.main.mine.certification.realperson;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.widget.photoview.PhotoActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.phpoto.TakePhotoDialog;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.QiNiuUploadManger;

import java.util.ArrayList;

public class UploadImageFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.btn_upload)
    TextView btnUpload;

    /**
     * Holds either a local file path or, after a successful upload, the remote path returned by
     * the uploader; the http prefix tells the two apart.
     */
    private String uploadUrl;


    public static UploadImageFragment newInstance(){
        return new UploadImageFragment();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_certification_upload_photo;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this,mRootView);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean msg) {

    }

    @OnClick({R.id.btn_upload, R.id.iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:

                if(TextUtils.isEmpty(uploadUrl)){
                    // Taking and selecting both end in setLocalPhoto, so either way the chosen
                    // path replaces uploadUrl.
                    TakePhotoDialog dialog = new TakePhotoDialog(getActivity(), 1, new TakePhotoDialog.TakePhotoListener() {
                        @Override
                        public void takePhoto(String photoPath) {
                            setLocalPhoto(photoPath);
                        }

                        @Override
                        public void selectPhoto(String photoPath) {
                            setLocalPhoto(photoPath);
                        }
                    });
                    dialog.show();
                } else {
                    // Example: "/sdcard/a.jpg" has no http prefix, so this tap uploads it. Once
                    // the callback stores a remote path starting with http, the next tap moves on
                    // to step two.
                    if(uploadUrl.startsWith("http")){
                        // The cast needs the host to be CertificationRealPersonActivity; any other
                        // host throws ClassCastException.
                        Handler handler = ((CertificationRealPersonActivity)getActivity()).getHandler();
                        if(handler != null){
                            Bundle bundle = new Bundle();
                            bundle.putString("imgUrl",uploadUrl);
                            Message msg = new Message();
                            msg.what = CertificationRealPersonActivity.WHAT_STEP_ONE;
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    } else {
                        QiNiuUploadManger.getInstance().uploadImageSingle(uploadUrl, "_certify_", new QiNiuUploadManger.SingleUploadCallback() {
                            @Override
                            public void onUploadSuccess(String netPath) {
                                btnUpload.setText("下一步");
                                // Replacing the local path with the remote one lets the next tap
                                // reach the http branch, and the button text changes to match.
                                uploadUrl = netPath;
                                ImageLoaderUtil.loadImage(getActivity(), uploadUrl, iv);
                            }

                            @Override
                            public void onUploadFailed() {
                                // uploadUrl still holds the local path here, so another tap
                                // retries the upload.
                                showToast("上传失败，请重试");
                            }
                        });
                    }
                }
                break;
            case R.id.iv:
                // Any held URL, local or remote, opens in the full-screen preview as a one-item
                // list; with no URL, the tap does nothing.
                if (!TextUtils.isEmpty(uploadUrl)) {
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(uploadUrl);
                    Intent intent = new Intent(getActivity(), PhotoActivity.class);
                    intent.putStringArrayListExtra(PhotoActivity.PHOTO_SHOW, imgs);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void setLocalPhoto(String photoPath){
        // An empty path leaves the previous photo and uploadUrl as they were.
        if (!TextUtils.isEmpty(photoPath)) {
            iv.setVisibility(View.VISIBLE);
            uploadUrl = photoPath;
            ImageLoaderUtil.loadImage(getActivity(), uploadUrl, iv);
        }
    }


}
