/*
 * Screen for publishing a post made of text and one short video. A single left tile toggles
 * between adding and previewing: with no video it opens TakeVideoBottomDialog, and with one it
 * opens VideoPlayerActivity. currentVideoPath is set or cleared from activity results. The
 * title-bar button passes it, together with the text, the coordinates and the location button's
 * text, to ReleasePresenter.releaseVideoContent, whose success closes the screen. The location
 * steps match those of the image-text screen.
 */
package com.valvatro.qtchat.main.dynamic.release;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.conversation.MyLocationActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.LocationUtils;
import com.valvatro.qtchat.video.VideoPlayerActivity;
import com.valvatro.qtchat.widget.TakeVideoBottomDialog;
import com.permissionx.guolindev.PermissionX;

import io.rong.imkit.feature.location.LocationDelegate3D;
import io.rong.imlib.model.Conversation;

public class ReleaseVideoTextActivity extends BaseActivity<ReleasePresenter> implements ReleaseContacts.View {

    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.img)
    ImageView img;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @BindView(R.id.btn_get_location)
    DrawableTextView btnGetLocation;

    private double currentLng;
    private double currentLat;
    /**
     * Local path of the chosen video; an empty or null value means no video, and both the publish
     * check and the left tile's behaviour rely on this.
     */
    private String currentVideoPath;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_release_video_text;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("发布视频");
        tvRight.setBackground(getResources().getDrawable(R.drawable.bg_shape_ffc526_25));
        tvRight.setTextSize(12f);
        tvRight.setPadding(dp2px(15), dp2px(3), dp2px(15), dp2px(3));
        setTitleRight("发布", v -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast(etContent.getHint().toString());
                return;
            }

            // TextUtils.isEmpty treats null and empty alike, so this check passes only once a
            // video result has set a path.
            if (TextUtils.isEmpty(currentVideoPath)) {
                showToast("请添加一段短视频");
                return;
            }
            // Coordinates stay 0.0 when neither the lookup nor the picker has supplied them.
            mPresenter.releaseVideoContent(content, currentVideoPath, currentLng, currentLat, btnGetLocation.getText().toString().trim());
        });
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
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @OnClick({R.id.rl_left, R.id.btn_get_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                if (TextUtils.isEmpty(currentVideoPath)) {
                    new TakeVideoBottomDialog(this).show();
                } else {
                    // The player is started for a result so that an OK return under 273 can clear
                    // the chosen video.
                    Intent intent = new Intent(this, VideoPlayerActivity.class);
                    intent.putExtra("videoPath", currentVideoPath);
                    startActivityForResult(intent, 273);
                }
                break;
            case R.id.btn_get_location:
                getLocation();
                break;
        }
    }

    /**
     * Requests the three location-related permissions. Only when all are granted does it bind the
     * location delegate to the logged-in user's private conversation and open the place picker
     * under request code 291.
     */
    private void getLocation() {
        PermissionX.init(this).permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "需要申请权限", "确定"))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        LocationDelegate3D.getInstance().bindConversation(this, Conversation.ConversationType.PRIVATE, LoginUserInfo.getLoginUserId());
                        startActivityForResult(new Intent(this, MyLocationActivity.class), 291);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three request codes are handled: 291 for the picked place, 273 from the video player,
        // and 777 for a newly chosen video; any other code is ignored apart from the super call.
        if (requestCode == 291 && resultCode == RESULT_OK) {
            if (data != null) {
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                String poi = data.getStringExtra("poi");

                currentLat = lat;
                currentLng = lng;
                // Appending an empty string shows a missing poi as the text "null".
                btnGetLocation.setText(poi + "");
            }
        } else if (requestCode == 273 && resultCode == RESULT_OK) {
            // An OK result from the player removes the video: the path is emptied, the add icon is
            // restored and the thumbnail is cleared, so the tile opens the dialog again next time.
            currentVideoPath = "";
            ivCenter.setImageResource(R.mipmap.fabu_tianjia);
            img.setImageDrawable(null);
        } else if (requestCode == 777 && resultCode == RESULT_OK) {
            // The new path feeds both the thumbnail loaded into img and the later publish call,
            // and the centre icon switches to a play symbol.
            currentVideoPath = data.getStringExtra("videoPath");
            ImageLoaderUtil.loadImage(this, currentVideoPath, img);
            ivCenter.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
        }
    }

    @Override
    public void saveDynamicSuccess() {
        showToast("发布成功");
        finish();
    }
}
