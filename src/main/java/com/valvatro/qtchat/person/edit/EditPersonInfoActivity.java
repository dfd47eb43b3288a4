/*
 * Shows the profile passed in as the "personInfo" extra and gathers every edit into one
 * SavePersonInfoRequest that all picker callbacks and event handlers write into. The address and
 * occupation pickers are built only when the presenter delivers their option lists. The birthday,
 * height/weight and avatar dialogs are created on first use and then reused. Tag and photo edits
 * happen in separate activities, which report back through EventBus events handled here on the
 * main thread. Saving first uploads a newly picked avatar, if any, and then reads the text fields
 * and sends the request; success posts PersonInfoUpdateEvent and closes the screen.
 */
package com.valvatro.qtchat.person.edit;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.entity.JsonBean;
import com.valvatro.qtchat.model.event.PersonInfoSelectTagEvent;
import com.valvatro.qtchat.model.event.PersonInfoUpdateEvent;
import com.valvatro.qtchat.model.event.PersonPhotoWallEvent;
import com.valvatro.qtchat.model.request.SavePersonInfoRequest;
import com.valvatro.qtchat.model.response.OccupationResponse;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.person.edit.photos.EditPersonPhotosActivity;
import com.valvatro.qtchat.person.edit.tags.EditPersonTagsActivity;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.QiNiuUploadManger;
import com.valvatro.qtchat.widget.SelectAddressBottomDialog;
import com.valvatro.qtchat.widget.SelectBirthdayBottomDialog;
import com.valvatro.qtchat.widget.SelectHeightWeightBottomDialog;
import com.valvatro.qtchat.widget.SelectOccupationBottomDialog;
import com.valvatro.qtchat.widget.SetHeaderBottomDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditPersonInfoActivity extends BaseActivity<EditPersonPresenter> implements EditPersonContacts.View {


    @BindView(R.id.iv_avatar)
    ShapeableImageView ivAvatar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_wechat)
    EditText etWechat;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_photos)
    TextView tvPhotos;
    @BindView(R.id.tv_height_weight)
    TextView tvHeightWeight;
    @BindView(R.id.tv_occupation)
    TextView tvOccupation;

    /**
     * Local path of an avatar picked but not yet uploaded; it is non-empty only between picking
     * and a successful upload, and that decides whether saving uploads first.
     */
    String currentAvatarPhoto;
    /**
     * The profile received from the intent; the tag and photo handlers update it so the next visit
     * to those editors starts from the latest values.
     */
    private PersonDetailResponse currentPersonInfo;
    //用户在修改信息时，需要记录的修改属性类字段
    private SavePersonInfoRequest savePersonInfoRequest = new SavePersonInfoRequest();
    /**
     * The picker dialogs are created once and reused, so each keeps its last selection between
     * openings.
     */
    private SelectHeightWeightBottomDialog selectHeightWeightBottomDialog;
    private SelectBirthdayBottomDialog selectBirthdayBottomDialog;
    private SelectAddressBottomDialog selectAddressBottomDialog;
    private SetHeaderBottomDialog setHeaderBottomDialog;
    private SelectOccupationBottomDialog selectOccupationBottomDialog;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_edit_person_info;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setOpenEventBus(true);
        setTitle("个人资料");
    }

    /**
     * 如果用户设置了头像，需要先上传头像到七牛云，然后获取到返回的地址，在调用保存个人信息接口
     * 如果没有上传图像，直接调用保存个人信息接口
     */
    private void savePersonEditInfo() {
        // On the first pass with a pending avatar, the upload runs. Its success callback clears
        // the path and calls back in here, so the second pass takes the else branch and checks the
        // nickname. The nickname is therefore checked only after the avatar has uploaded.
        if (!TextUtils.isEmpty(currentAvatarPhoto)) {
            uploadAvatar();
        } else {
            //判断Item信息是否已经填写正确
            if (TextUtils.isEmpty(etNickname.getText().toString().trim())) {
                showToast("昵称不能为空！");
                return;
            }
            //将需要更新的属性类设置
            savePersonInfoRequest.setNickName(etNickname.getText().toString().trim());
            savePersonInfoRequest.setBirthDay(tvBirthday.getText().toString());
            savePersonInfoRequest.setWeChatNo(etWechat.getText().toString().trim());
            savePersonInfoRequest.setQqNo(etQq.getText().toString().trim());
            savePersonInfoRequest.setSignature(etSignature.getText().toString().trim());
            mPresenter.saveUserInfo(savePersonInfoRequest);
        }
    }

    @Override
    protected void initData() {
        // Both loads are asynchronous; their success callbacks create the city and occupation
        // dialogs, and clicks made before the data arrives are ignored.
        mPresenter.getAddressData();
        mPresenter.findAllOccupation();
        currentPersonInfo = (PersonDetailResponse) getIntent().getSerializableExtra("personInfo");
        if (currentPersonInfo != null) {
            String avatar = currentPersonInfo.getAvatar();
            // Seeding the request with the current avatar, height, weight and occupation keeps
            // those values when the user saves without changing them.
            savePersonInfoRequest.setAvatar(avatar);
            ImageLoaderUtil.loadAvatar(this, avatar, ivAvatar);
            List<String> photos = currentPersonInfo.getPhotos();
            if (photos != null) {
                // The count is shown out of 5; for example, 3 photos display as "已上传3/5".
                tvPhotos.setText(String.format("已上传%s/5", photos.size()));
            }
            etNickname.setText(currentPersonInfo.getNickName());
            tvBirthday.setText(currentPersonInfo.getBirthday());
            tvCity.setText(currentPersonInfo.getAddress());
            tvConstellation.setText(currentPersonInfo.getConstellation());
            tvTags.setText(getTags(currentPersonInfo.getTags()));
            etSignature.setText(currentPersonInfo.getSignature());
            etWechat.setText(currentPersonInfo.getWeChatNo());
            etQq.setText(currentPersonInfo.getQqNo());
            String height = currentPersonInfo.getStature();
            String weight = currentPersonInfo.getWeight();
            // Missing values leave their slot blank, so a height of "170" with no weight shows
            // "170cm/kg".
            String heightWeight = String.format("%scm/%skg", TextUtils.isEmpty(height) ? "" : height, TextUtils.isEmpty(weight) ? "" : weight);
            tvHeightWeight.setText(heightWeight);

            // Only non-empty height and weight are copied into the request, so empty values are
            // not sent as blanks.
            if (!TextUtils.isEmpty(height)){
                savePersonInfoRequest.setStature(height);
            }

            if (!TextUtils.isEmpty(weight)){
                savePersonInfoRequest.setWeight(weight);
            }

            String occupation = currentPersonInfo.getOccupation();
            if (!TextUtils.isEmpty(occupation)){
                tvOccupation.setText(occupation);
                savePersonInfoRequest.setOccupation(occupation);
            }
        }
    }

    /**
     * Joins the tag names with commas and strips the trailing comma. For example, ["a","b"]
     * becomes "a,b," and then "a,b"; a null or empty list gives "".
     */
    private String getTags(List<String> tags) {
        String s = "";
        if (tags != null) {
            for (String tag : tags) {
                s += tag + ",";
            }

            if (s.endsWith(",")) {
                s = s.substring(0, s.lastIndexOf(","));
            }
        }

        return s;

    }

    @Override
    protected void initEvent() {
        // The title bar's right-hand "保存" button is the only entry point to saving.
        setTitleRightStyle("保存", R.drawable.bg_shape_ffc526_25, view ->
                savePersonEditInfo()
        );
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }


    @OnClick({R.id.ll_avatar, R.id.ll_photos, R.id.ll_select_birthday, R.id.ll_select_city, R.id.ll_select_height_weight, R.id.ll_select_occupation, R.id.ll_select_tags})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                takeAvatar();
                break;
            case R.id.ll_photos:
                takePhotos();
                break;
            case R.id.ll_select_birthday:
                selectDate();
                break;
            case R.id.ll_select_city:
                //进入城市选择控件
                if (selectAddressBottomDialog != null) {
                    selectAddressBottomDialog.show();
                }
                break;
            case R.id.ll_select_occupation:
                //选择职业控件
                selectOccupation();
                break;
            case R.id.ll_select_height_weight:
                //选择升高体重控件
                selectHeightWeight();
                break;
            case R.id.ll_select_tags:
                //进入标签设置页
                editTags();
                break;
        }
    }

    private void selectOccupation() {
        if (selectOccupationBottomDialog != null) {
            selectOccupationBottomDialog.show();
        }
    }

    private void selectHeightWeight() {
        if (selectHeightWeightBottomDialog == null) {
            // The sex is passed to the dialog together with a callback that writes height and
            // weight into both the label and the request.
            selectHeightWeightBottomDialog = new SelectHeightWeightBottomDialog(this, currentPersonInfo.getSex(), (height, weight) -> {
                String s = String.format("%scm/%skg", height, weight);
                tvHeightWeight.setText(s);
                savePersonInfoRequest.setStature(height);
                savePersonInfoRequest.setWeight(weight);
            });
        }
        selectHeightWeightBottomDialog.show();
    }

    private void selectDate() {
        if (selectBirthdayBottomDialog == null) {
            // The current label text seeds the dialog, but only when it is first created; later
            // openings reuse that dialog.
            selectBirthdayBottomDialog = new SelectBirthdayBottomDialog(this, tvBirthday.getText().toString(), selectDate -> {
                tvBirthday.setText(selectDate);
                savePersonInfoRequest.setBirthDay(selectDate);
            });
        }
        selectBirthdayBottomDialog.show();
    }

    /**
     * 进入标签设置页
     */
    private void editTags() {
        ArrayList<String> selectTagLists = new ArrayList<>();
        // Tags and hobbies are copied into ArrayLists because putStringArrayListExtra accepts only
        // that type.
        if (currentPersonInfo.getTags() != null) {
            selectTagLists.addAll(currentPersonInfo.getTags());
        }
        ArrayList<String> hobbieTagIds = new ArrayList<>();
        if (currentPersonInfo.getHobbies() != null) {
            hobbieTagIds.addAll(currentPersonInfo.getHobbies());
        }
        //携带着标签内容进入标签编辑页
        Intent intent = new Intent(this, EditPersonTagsActivity.class);
        intent.putStringArrayListExtra("tags", selectTagLists);
        intent.putStringArrayListExtra("hobbies", hobbieTagIds);
        startActivity(intent);

    }

    /**
     * 进入图片编辑页
     */
    private void takePhotos() {
        ArrayList<String> photoUrls = new ArrayList<>();
        // With no profile or no photos, the photo editor opens with an empty list.
        if (currentPersonInfo != null && currentPersonInfo.getPhotos() != null) {
            photoUrls.addAll(currentPersonInfo.getPhotos());
        }
        Intent intent = new Intent(this, EditPersonPhotosActivity.class);
        intent.putStringArrayListExtra("photoUrls", photoUrls);
        startActivity(intent);
    }

    /**
     * 编辑头像图片
     */
    private void takeAvatar() {
        //首先判断是否有拍照存储权限，如果没有则需要申请
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    scope.showRequestReasonDialog(deniedList, "设置头像需要申请权限", "确定");
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消");
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // The avatar dialog opens only if both storage and camera permissions are
                    // granted. Otherwise a toast points the user to the system settings.
                    if (allGranted) {
                        if (setHeaderBottomDialog == null) {
                            setHeaderBottomDialog = new SetHeaderBottomDialog(this, new SetHeaderBottomDialog.PhotoListener() {
                                @Override
                                public void selectPhoto(String path) {
                                    // Picking or taking a photo only records the local path and
                                    // previews it; the upload waits until the user saves.
                                    currentAvatarPhoto = path;
                                    ImageLoaderUtil.loadImage(EditPersonInfoActivity.this, currentAvatarPhoto, ivAvatar);

                                }

                                @Override
                                public void takePhoto(String path) {
                                    currentAvatarPhoto = path;
                                    ImageLoaderUtil.loadImage(EditPersonInfoActivity.this, currentAvatarPhoto, ivAvatar);
                                }
                            });
                        }
                        setHeaderBottomDialog.show();
                    } else {
                        showToast("您已经拒绝了相应权限，您需要去应用程序设置当中手动开启权限");
                    }
                });

    }


    /**
     * 上传头像
     */
    private void uploadAvatar() {
        if (TextUtils.isEmpty(currentAvatarPhoto)) {
            showToast("请先设置一张个人头像吧！");
            return;
        }
        // The upload is asynchronous; saving resumes only from onUploadSuccess, and a failure
        // shows a toast and leaves the pending path set, so the next save retries the upload.
        QiNiuUploadManger.getInstance().uploadImageSingle(currentAvatarPhoto, "_avatar_", new QiNiuUploadManger.SingleUploadCallback() {
            @Override
            public void onUploadSuccess(String netPath) {
                Log.e("ThreeStepFragment", netPath);
                // The uploaded URL replaces the avatar seeded from the intent.
                savePersonInfoRequest.setAvatar(netPath);
                // Clearing the path is what stops the recursive savePersonEditInfo call from
                // uploading again.
                currentAvatarPhoto = "";
                //上传头像成功之后再上传整个个人资料
                savePersonEditInfo();

            }

            @Override
            public void onUploadFailed() {
                showToast("头像上传失败，请重试");
            }
        });
    }

    //返回保存成功回调
    @Override
    public void saveUserInfoSuccess() {
        // The update event goes out before the screen closes, so its subscribers can reload the
        // saved profile.
        EventBus.getDefault().post(new PersonInfoUpdateEvent());
        showToast("保存成功");
        finish();
    }

    @Override
    public void getAddressDataSuccess(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items) {
        // Only the first delivery builds the dialog; the selection writes province and city
        // separately into the request but shows them joined in the label.
        if (selectAddressBottomDialog == null) {
            selectAddressBottomDialog = new SelectAddressBottomDialog(this, options1Items, options2Items, (selectProvince, selectCity) -> {
                savePersonInfoRequest.setProvince(selectProvince);
                savePersonInfoRequest.setCity(selectCity);
                tvCity.setText(selectProvince + selectCity);
            });
        }
    }

    @Override
    public void findAllOccupationSuccess(List<OccupationResponse> options1Items, ArrayList<ArrayList<OccupationResponse.ChildrenDTO>> options2Items) {
        if (selectOccupationBottomDialog == null) {
            // As with the address picker, only the first delivery builds the dialog; the chosen
            // occupation name goes into both the request and the label.
            selectOccupationBottomDialog = new SelectOccupationBottomDialog(this, options1Items, options2Items, selectOccupationName -> {
                savePersonInfoRequest.setOccupation(selectOccupationName);
                tvOccupation.setText(selectOccupationName);

            });
        }
    }

    /**
     * 跟新修改了照片的个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonPhotoWallEvent event) {
        List<String> photos = event.getPhotos();
        if (photos != null) {
            // The local profile is updated so the next visit to the photo editor starts with the
            // new list.
            currentPersonInfo.setPhotos(event.getPhotos());
            tvPhotos.setText(String.format("已上传%s/5", photos.size()));
        }
    }

    /**
     * 更新修改了标签的个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonInfoSelectTagEvent event) {
        if (event != null) {
            // Tag and hobby ids go into the request, while the label shows the tag names. The
            // local copy keeps the names, which the tag page is opened with next time.
            savePersonInfoRequest.setTags(event.getSelectTagIds());
            savePersonInfoRequest.setHobbies(event.getHobbiesIds());
            // Splitting the comma-joined names rebuilds the list format that editTags passes on.
            currentPersonInfo.setTags(Arrays.asList(event.getSelectTagNames().split(",")));
            currentPersonInfo.setHobbies(Arrays.asList(event.getSelectHobbiesNames().split(",")));

            tvTags.setText(event.getSelectTagNames());
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

}
