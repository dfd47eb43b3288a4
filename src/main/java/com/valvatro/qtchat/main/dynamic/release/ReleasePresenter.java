/*
 * Publishes a post in two stages: the local media are uploaded first, then the returned URLs go
 * into a DynamicReleaseRequest that saveDynamic sends to the API. Both release methods set the
 * same fields and differ only in the dynamic type and the upload call. The view's loading dialog
 * stays up until an upload failure, or the save's success or failure, stops it.
 */
package com.valvatro.qtchat.main.dynamic.release;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.DynamicReleaseRequest;
import com.valvatro.qtchat.utils.QiNiuUploadManger;

import java.util.ArrayList;
import java.util.List;

public class ReleasePresenter extends BasePresenter<ReleaseContacts.View> implements ReleaseContacts.Presenter {

    @Override
    public void releaseContent(String content, List<String> localPhotos, double lng, double lat, String poi) {
        //创建请求实体
        DynamicReleaseRequest dynamicReleaseRequest = new DynamicReleaseRequest();
        dynamicReleaseRequest.setContent(content);
        // Both release methods always send comment permission as 1.
        dynamicReleaseRequest.setCommentAuth(1);
        dynamicReleaseRequest.setDynamicType(0); //0是图文 1：是视频
        dynamicReleaseRequest.setLng(lng);
        dynamicReleaseRequest.setLat(lat);
        dynamicReleaseRequest.setAddress(poi);

        mView.showLoading("发布中，请稍后...");
        //先上传图片 再执行接口
        QiNiuUploadManger.getInstance().uploadImageList(localPhotos, "_dynamic_", new QiNiuUploadManger.ListUploadCallback() {
            @Override
            public void onUploadSuccess(List<String> urls) {
                dynamicReleaseRequest.setUrls(urls);
                saveDynamic(dynamicReleaseRequest);
            }

            @Override
            public void onUploadFailed() {
                // Loading is stopped here before the error is shown, because saveDynamic, which
                // would otherwise stop it, is never reached.
                mView.stopLoading();
                mView.showErrorMsg(new ErrorBean(1, "图片保存失败，请稍后再试"));
            }
        });
    }

    @Override
    public void releaseVideoContent(String content, String localPath, double lng, double lat, String poi) {
        //创建请求实体
        DynamicReleaseRequest dynamicReleaseRequest = new DynamicReleaseRequest();
        dynamicReleaseRequest.setContent(content);
        dynamicReleaseRequest.setCommentAuth(1);
        dynamicReleaseRequest.setDynamicType(1); //0是图文 1：是视频
        dynamicReleaseRequest.setLng(lng);
        dynamicReleaseRequest.setLat(lat);
        dynamicReleaseRequest.setAddress(poi);

        mView.showLoading("发布中，请稍后...");

        QiNiuUploadManger.getInstance().uploadVideoSingle(localPath, "_dynamic_", new QiNiuUploadManger.SingleUploadCallback() {
            @Override
            public void onUploadSuccess(String filePath) {
                // The single uploaded video URL is wrapped in a one-item list, so video and image
                // posts carry their media the same way.
                List<String> urls = new ArrayList<>();
                urls.add(filePath);
                dynamicReleaseRequest.setUrls(urls);
                saveDynamic(dynamicReleaseRequest);
            }

            @Override
            public void onUploadFailed() {
                mView.stopLoading();
                mView.showErrorMsg(new ErrorBean(1, "视频上传失败，请稍后再试"));
            }
        });

    }

    /**
     * Also callable directly through the contract; on either outcome it stops the loading dialog
     * before reporting success or the error to the view.
     */
    @Override
    public void saveDynamic(DynamicReleaseRequest dynamicReleaseRequest) {
        ApiManager.getApiService().saveDynamic(dynamicReleaseRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object t) {
                        mView.stopLoading();
                        mView.saveDynamicSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }
}
