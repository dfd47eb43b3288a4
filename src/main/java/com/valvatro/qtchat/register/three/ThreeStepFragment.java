/*
 * Drives the avatar step of registration, which ends by handing an avatar URL to the host
 * activity. A tap on the image asks for camera and storage permissions, then opens a photo dialog
 * whose callbacks store the chosen local path in currentPhoto and show it. The next button sends
 * that path onward in one of three ways: an empty path asks whether to use the default avatar, a
 * local path is first uploaded to Qiniu cloud storage, and an http URL is passed straight on. The
 * result reaches the host through its Handler as a WHAT_STEP_THREE message.
 */
package com.valvatro.qtchat.register.three;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.register.RegisterUserInfoActivity;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.QiNiuUploadManger;
import com.valvatro.qtchat.widget.SetHeaderBottomDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.permissionx.guolindev.PermissionX;

public class ThreeStepFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View {
    /**
     * Used as the avatar when the user confirms they do not want to upload their own picture.
     */
    public static final String DEFAULT_AVATAR="https://avatars.example/default_avatar.jpg";
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.btn_next)
    TextView btnNext;
    private SetHeaderBottomDialog setHeaderBottomDialog;
    /**
     * Holds either a local file path from the photo dialog or an http URL; uploadPhoto uses the
     * "http" prefix to tell the two apart.
     */
    private String currentPhoto;
    /**
     * A single loading popup kept for the whole fragment, shown only while an upload is running.
     */
    private LoadingPopupView loadingPopup;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        btnNext.setEnabled(true);
        // The popup blocks the back button, so it can only be closed by the upload callbacks.
        loadingPopup = new XPopup.Builder(getActivity()).dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("");
    }

    @Override
    protected void initData() {
        // Preloads any avatar already on the logged-in user, so a returning user's http URL skips
        // the upload in uploadPhoto.
        if (LoginUserInfo.getLoginInfo()!=null){
            VerifyCodeResponse.UserDTO user = LoginUserInfo.getLoginInfo().getUser();
            if (user!=null && !TextUtils.isEmpty(user.getAvatar())){
                currentPhoto=user.getAvatar();
                ImageLoaderUtil.loadAvatar(getActivity(),currentPhoto,iv);
            }
        }
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_register_three_step;
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    public void showLoading(String content) {
        // Shows nothing when the dialog is already visible or the message is empty, so repeated
        // calls do not stack dialogs.
        if (!progressDialog.isShowing() && !TextUtils.isEmpty(content)) {
            progressDialog.setMessage(content);
            progressDialog.show();
        }
    }

    @Override
    public void stopLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @OnClick({R.id.iv, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv:
                takePhoto();
                break;
            case R.id.btn_next:
                uploadPhoto();
                break;
        }
    }

    private void uploadPhoto() {
        if (TextUtils.isEmpty(currentPhoto)){
            // Confirming sets currentPhoto to DEFAULT_AVATAR and sends it at once; cancelling
            // opens the permission and photo flow again.
            new XPopup.Builder(getActivity()).isDestroyOnDismiss(true)
                    .asConfirm("温馨提示", "上传优质的头像有助于您更好的认识新朋友哦！请确定是否不上传头像只使用默认头像？", "取消", "确定", ()->{
                        currentPhoto=DEFAULT_AVATAR;
                        notifyStartSaveUserInfo();
                    }, ()-> takePhoto(),false,R.layout.my_confim_popup)
                    .show();

            return;
        }
        // Any value not starting with "http" is treated as a local file, for example a path under
        // external storage. That file is uploaded, and the returned network path replaces it
        // before the message is sent.
        if(TextUtils.isEmpty(currentPhoto) || !currentPhoto.startsWith("http")){
            //上传至七牛云
            loadingPopup.show();
            QiNiuUploadManger.getInstance().uploadImageSingle(currentPhoto, "_avatar_", new QiNiuUploadManger.SingleUploadCallback() {
                @Override
                public void onUploadSuccess(String netPath) {
                    currentPhoto=netPath;
                    loadingPopup.dismiss();
                    Log.e("ThreeStepFragment",netPath);
                    notifyStartSaveUserInfo();
                }

                @Override
                public void onUploadFailed() {
                    // On failure the popup is closed but nothing is sent, so the user stays on
                    // this step and can press next again.
                    loadingPopup.dismiss();
                }
            });
        }else {
            notifyStartSaveUserInfo();
        }
    }

    private void notifyStartSaveUserInfo(){
        // Assumes the host activity is RegisterUserInfoActivity; if it has no Handler, the avatar
        // is silently not delivered.
        Handler handler = ((RegisterUserInfoActivity)getActivity()).getHandler();
        if (handler!=null){
            Bundle bundle=new Bundle();
            bundle.putString("avatar",currentPhoto);

            Message message = new Message();
            message.what= RegisterUserInfoActivity.WHAT_STEP_THREE;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }



    private void takePhoto() {
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "设置头像需要申请权限", "确定"))
                .onForwardToSettings((scope,deniedList)->scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted){
                        // The dialog is built once and reused on later taps; both of its callbacks
                        // store the new path and show it in the image view.
                        if (setHeaderBottomDialog==null){
                            setHeaderBottomDialog = new SetHeaderBottomDialog(getActivity(), new SetHeaderBottomDialog.PhotoListener() {
                                @Override
                                public void selectPhoto(String filePath) {
                                    currentPhoto=filePath;
                                    Glide.with(getActivity()).load(currentPhoto).into(iv);
                                }

                                @Override
                                public void takePhoto(String filePath) {
                                    currentPhoto=filePath;
                                    Glide.with(getActivity()).load(currentPhoto).into(iv);
                                }
                            });
                        }
                        setHeaderBottomDialog.show();
                    }else{
                        // Reached when any of the requested permissions is refused, since the
                        // dialog is shown only when all are granted.
                        showToast( "您已经拒绝了相应权限，您需要去应用程序设置当中手动开启权限");
                    }
                });
    }
}
