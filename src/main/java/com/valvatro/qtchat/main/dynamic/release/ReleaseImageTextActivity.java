/*
 * Screen for publishing a post made of text and photos. The title-bar button checks that there is
 * text and at least one photo, then passes them to ReleasePresenter.releaseContent along with the
 * current coordinates and the location button's text. Coordinates start at zero. A one-off
 * location lookup in initEvent fills them, and they are overwritten when the user picks a place in
 * MyLocationActivity. The presenter drives the loading dialog and calls saveDynamicSuccess, which
 * closes the screen.
 */
package com.valvatro.qtchat.main.dynamic.release;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.base.widget.GridSpacingItemDecoration;
import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.conversation.MyLocationActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.phpoto.TakePhotoAdapter;
import com.valvatro.qtchat.utils.LocationUtils;
import com.permissionx.guolindev.PermissionX;

import io.rong.imkit.feature.location.LocationDelegate3D;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ReleaseImageTextActivity extends BaseActivity<ReleasePresenter> implements ReleaseContacts.View {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.photos)
    MatchHeightListView photos;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @BindView(R.id.btn_get_location)
    DrawableTextView btnGetLocation;

    private TakePhotoAdapter takePhotoAdapter;
    /**
     * Longitude and latitude sent with the post; they stay 0.0 unless the location lookup or the
     * place picker supplies values.
     */
    private double currentLng;
    private double currentLat;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_release_image_text;
    }

    @Override
    protected void initView() {
        // Binding must come first, since every later step here uses the bound views.
        ButterKnife.bind(this);
        setTitle("发布图文");
        tvRight.setBackground(getResources().getDrawable(R.drawable.bg_shape_ffc526_25));
        tvRight.setTextSize(12f);
        tvRight.setPadding(dp2px(15), dp2px(3), dp2px(15), dp2px(3));
        setTitleRight("发布", v -> {

            // The text is trimmed, so input of only spaces counts as empty, and the field's hint
            // is shown as the prompt.
            String content = etContent.getText().toString().trim();
            if(TextUtils.isEmpty(content)){
                showToast(etContent.getHint().toString());
                return;
            }

            // The adapter is read only when the button is tapped, and by then initView has already
            // created it below.
            List<String> localPhotos = takePhotoAdapter.getPhotos();
            if(localPhotos.size() == 0){
                showToast("请添加一张照片");
                return;
            }

            // The address is whatever the location button currently shows: either its layout text
            // or the picked place name.
            mPresenter.releaseContent(content, localPhotos, currentLng, currentLat, btnGetLocation.getText().toString().trim());
        });

        photos.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns with 15dp spacing, converted to pixels.
        photos.addItemDecoration(new GridSpacingItemDecoration(3, Resolution.getInstance().dp2px(15.0f), false));
        takePhotoAdapter = new TakePhotoAdapter();
        takePhotoAdapter.bindToRecyclerView(photos);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        //获取坐标
        LocationUtils.getLocation(this, new LocationUtils.GetLocationCallback() {
            @Override
            public void onSuccess(double lngBD09, double latBD09) {
                currentLng = lngBD09;
                currentLat = latBD09;
            }

            @Override
            public void onFailed() {

            }
        });


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 140; for example, 25 characters gives "25/140".
                tvTxtCount.setText(String.format("%s/140", s.length()));
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String msg) {
        // Skips showing when the dialog is already up or the message is empty, so repeated calls
        // don't reset it.
        if(!progressDialog.isShowing() && !TextUtils.isEmpty(msg)){
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    @Override
    public void stopLoading() {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        showToast(errorBean.getMsg());
    }

    @OnClick(R.id.btn_get_location)
    public void onClick() {
        // Location picking starts only when all three permissions are granted; on any denial the
        // request ends with no further action.
        PermissionX.init(this).permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "需要申请权限", "确定"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if(allGranted){
                        // Binds the location delegate to a private conversation keyed by the
                        // logged-in user's id before opening the picker, whose result comes back
                        // under request code 291.
                        LocationDelegate3D.getInstance().bindConversation(this, Conversation.ConversationType.PRIVATE, LoginUserInfo.getLoginUserId());
                        startActivityForResult(new Intent(this, MyLocationActivity.class), 291);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 291 && resultCode == RESULT_OK && data != null){
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            String poi = data.getStringExtra("poi");

            currentLat = lat;
            currentLng = lng;
            // Appending an empty string turns a missing poi extra into the text "null" rather than
            // passing null to setText.
            btnGetLocation.setText(poi + "");
        }
    }

    @Override
    public void saveDynamicSuccess() {
        showToast("发布成功");
        finish();
    }
}
