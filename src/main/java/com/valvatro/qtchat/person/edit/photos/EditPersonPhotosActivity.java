/*
 * Lets the user edit the photo wall in a three-column grid filled from the "photoUrls" extra.
 * Saving uploads the adapter's photos through QiNiuUploadManger, stores the returned URLs with
 * savePhoto, then posts a PersonPhotoWallEvent with them and closes the screen. An empty wall
 * skips the upload and is saved directly.
 */
package com.valvatro.qtchat.person.edit.photos;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.widget.GridSpacingItemDecoration;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.model.event.PersonPhotoWallEvent;
import com.valvatro.qtchat.model.request.SavePersonPhotoRequest;
import com.valvatro.qtchat.phpoto.TakePhotoAdapter;
import com.valvatro.qtchat.utils.QiNiuUploadManger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙：最多5张，新照片上传后与原有照片一起保存
 */
public class EditPersonPhotosActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    @BindView(R.id.photos)
    RecyclerView photos;

    private TakePhotoAdapter takePhotoAdapter;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_edit_person_photos;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("我的照片");
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.addItemDecoration(new GridSpacingItemDecoration(3, dp2px(10), false));
        takePhotoAdapter = new TakePhotoAdapter(5);
        takePhotoAdapter.bindToRecyclerView(photos);
    }

    @Override
    protected void initData() {
        takePhotoAdapter.setNewDataAdd(getIntent().getStringArrayListExtra("photoUrls"));
    }

    @Override
    protected void initEvent() {
        setTitleRight("保存", v -> {
            // localPhotos is read before the add tile is restored, and the adapter then gets a
            // copy, so putting the tile back can't change the list that is uploaded or saved.
            List<String> localPhotos = takePhotoAdapter.getPhotos();
            // getPhotos drops the "+" tile from the list: put it back.
            takePhotoAdapter.setNewDataAdd(new ArrayList<>(localPhotos));
            // An empty wall is saved at once, with no upload and no loading dialog; savePhotos
            // then sends an empty photo list.
            if (localPhotos.isEmpty()) {
                savePhotos(localPhotos);
                return;
            }
            showLoading("保存中...");
            // The loading dialog stays up through both upload and save. Only an upload failure or
            // one of the save callbacks dismisses it. On success the uploaded paths are saved, not
            // the local ones.
            QiNiuUploadManger.getInstance().uploadImageList(localPhotos, QiNiuUploadManger.UPLOAD_IMG_WALL, new QiNiuUploadManger.ListUploadCallback() {
                @Override
                public void onUploadSuccess(List<String> netPaths) {
                    savePhotos(netPaths);
                }

                @Override
                public void onUploadFailed() {
                    stopLoading();
                    showToast("图片上传失败");
                }
            });
        });
    }

    /**
     * On success the same list that was saved is posted in PersonPhotoWallEvent, and then the
     * screen closes. On failure the screen stays open with the message shown, so the user can tap
     * save again.
     */
    private void savePhotos(List<String> netPaths) {
        SavePersonPhotoRequest request = new SavePersonPhotoRequest();
        request.setPhotos(netPaths);
        HttpUtils.onlyRequest(ApiManager.getApiService().savePhoto(request), new HttpUtils.RequestListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                stopLoading();
                EventBus.getDefault().post(new PersonPhotoWallEvent(netPaths));
                finish();
            }

            @Override
            public void onFailed(String msg) {
                stopLoading();
                showToast(msg);
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String content) {
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    @Override
    public void stopLoading() {
        progressDialog.dismiss();
    }

    /**
     * Shows nothing; this screen reports its failures as toasts in the upload and save callbacks.
     */
    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }
}
