/*
 * Shows one post with its author, text, media and comments, and lets the viewer follow the author,
 * like the post and send comments through an emoji panel. initData reads the post id from the
 * intent and asks the presenter for details. getDynamicDetailSuccess fills every view and stores
 * userId and currentLikeStatus, which the click handlers later send back through the presenter.
 * commentRequest is shared state: it starts as a top-level comment, tapping a comment turns it
 * into a reply, and resetEdit restores it after a successful send, which also reloads the details.
 * Presenter callbacks update labels and counts in place.
 */
package com.valvatro.qtchat.main.dynamic.detail;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.utils.KeyBoardUtil;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.widget.BaseEmptyView;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.base.widget.LinePagerIndicatorDecoration;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.DynamicCommentsAdapter;
import com.valvatro.qtchat.adapter.DynamicFaceAdapter;
import com.valvatro.qtchat.adapter.DynamicPhotoAdapter;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.entity.EmojiInfo;
import com.valvatro.qtchat.model.event.RelationEvent;
import com.valvatro.qtchat.model.request.DynamicCommentRequest;
import com.valvatro.qtchat.model.response.DynamicDetailResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseActivity<DynamicDetailPresenter> implements DynamicDetailContacts.View {

    /**
     * Pixel cap for a single image's height, and the side of the square fallback used by
     * autoSingleImg.
     */
    private static final int MAXHEIGHT = Resolution.getInstance().dp2px(220);
    /**
     * Width cap for a wide single image: 70% of the screen width minus 100 px; on a 1080 px screen
     * this is (980 * 7) / 10 = 686.
     */
    private static final int MAXWIDTH = ((Resolution.screenW - 100) * 7) / 10;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_sex_age_profession_height)
    DrawableTextView tvSexAgeProfessionHeight;
    @BindView(R.id.btn_focus)
    TextView btnFocus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.photos)
    RecyclerView photos;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.tv_distance)
    DrawableTextView tvDistance;
    @BindView(R.id.tv_comment)
    DrawableTextView tvComment;
    @BindView(R.id.tv_like)
    DrawableTextView tvLike;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    private String dynamicId;//动态id
    private String userId;//动态所有者id
    private DynamicCommentsAdapter dynamicCommentsAdapter;
    @BindView(R.id.btn_face)
    ImageButton btnFace;
    @BindView(R.id.et_bottom)
    EditText etBottom;
    private DynamicFaceAdapter dynamicFaceAdapter;
    /**
     * Built once in the constructor and reused for every send, so its level, parent and content
     * must be reset after each successful comment.
     */
    private DynamicCommentRequest commentRequest;
    @BindView(R.id.vp_faces)
    RecyclerView vpFaces;
    @BindView(R.id.iv_single)
    ShapeableImageView ivSingle;
    @BindView(R.id.iv_video)
    ShapeableImageView ivVideo;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;
    /**
     * 1 when the current user has liked the post, 0 otherwise; chooses the status the like button
     * sends.
     */
    private int currentLikeStatus;

    public DynamicDetailActivity() {
        commentRequest = new DynamicCommentRequest();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("动态详情");
        rlList.setLayoutManager(new LinearLayoutManager(this));
        dynamicCommentsAdapter = new DynamicCommentsAdapter();
        dynamicCommentsAdapter.bindToRecyclerView(rlList);
        dynamicCommentsAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_comment, "暂无评论，快来评论吧～"));
    }

    @Override
    protected void initData() {

        // Without an id nothing can be loaded, so the activity shows a toast and closes itself
        // after an 800 ms delay.
        dynamicId = getIntent().getStringExtra("intent_dynamic_id");
        if (!TextUtils.isEmpty(dynamicId)) {
            commentRequest.setDynamicId(dynamicId);
            // Level 1 with parent "0" marks a top-level comment on the post; initEvent switches
            // these for replies.
            commentRequest.setLevel(1);
            commentRequest.setParentId("0");
            mPresenter.getDynamicDetail(dynamicId);
        } else {
            showToast("用户数据异常");
            photos.postDelayed(() -> finish(), 800);
        }
        initEmojiList();
    }

    private void initEmojiList() {
        Gson gson = new Gson();
        // Round-trips the emoji library's list through Gson JSON to turn it into EmojiInfo objects
        // with matching field names.
        List<EmojiInfo> emojiInfos = gson.fromJson(gson.toJson(AndroidEmoji.getEmojiList()), new TypeToken<List<EmojiInfo>>() {
        }.getType());
        Log.e("initEmojiList", "size=" + emojiInfos.size());
        List<List<EmojiInfo>> faceList = new ArrayList<>();
        int pageSize = 20;
        // Splits emojis into pages of 20, each followed by a delete key; for example 45 emojis
        // give faceSize 2 and lastFaceSize 5, so pages of 21, 21 and 6 items.
        int faceSize = emojiInfos.size() / pageSize;
        int lastFaceSize = emojiInfos.size() % pageSize;
        for (int i = 0; i < faceSize; i++) {
            List<EmojiInfo> faces = new ArrayList<>();
            for (int j = 0; j < pageSize; j++) {
                EmojiInfo emojiInfo = emojiInfos.get(i * pageSize + j);
                faces.add(emojiInfo);
            }
            EmojiInfo delete = new EmojiInfo();
            delete.setResId(R.drawable.rc_icon_emoji_delete);
            faces.add(delete);
            faceList.add(faces);
        }
        // A partial last page exists only when the count is not a multiple of 20.
        if (lastFaceSize > 0) {
            List<EmojiInfo> faces = new ArrayList<>();
            faces.addAll(emojiInfos.subList(faceSize * pageSize, emojiInfos.size()));
            EmojiInfo delete = new EmojiInfo();
            delete.setResId(R.drawable.rc_icon_emoji_delete);
            faces.add(delete);
            faceList.add(faces);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        vpFaces.setLayoutManager(linearLayoutManager);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snapping makes the horizontal list move one page at a time, like a pager.
        pagerSnapHelper.attachToRecyclerView(vpFaces);
        dynamicFaceAdapter = new DynamicFaceAdapter(etBottom);
        dynamicFaceAdapter.bindToRecyclerView(vpFaces);
        vpFaces.addItemDecoration(new LinePagerIndicatorDecoration());
        dynamicFaceAdapter.setNewData(faceList);

        // Toggles between the emoji panel and the soft keyboard, swapping the icon to match which
        // input a tap will bring back.
        btnFace.setOnClickListener(v -> {
            if (vpFaces.getVisibility() == View.GONE) {
                vpFaces.setVisibility(View.VISIBLE);
                btnFace.setImageResource(R.drawable.rc_ext_toggle_keyboard);
                KeyBoardUtil.hideKeyboard(etBottom);
            } else {
                vpFaces.setVisibility(View.GONE);
                btnFace.setImageResource(R.mipmap.dynamic_biaoqing_click);
                KeyBoardUtil.showKeyboard(etBottom);
            }
        });
    }

    @Override
    protected void initEvent() {
        // Tapping a comment turns the next send into a reply: level 2 with that comment's id as
        // parent, and the hint names its author.
        dynamicCommentsAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicDetailResponse.CommentListDTO commentListDTO = (DynamicDetailResponse.CommentListDTO) adapter.getItem(position);
            if (commentListDTO != null) {
                etBottom.setHint("评论" + commentListDTO.getNickName() + ":");
                commentRequest.setLevel(2);
                commentRequest.setParentId(commentListDTO.getId());
                KeyBoardUtil.showKeyboard(etBottom);
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_dynamic_detail;
    }


    @OnClick({R.id.btn_focus, R.id.tv_like, R.id.btn_send, R.id.tv_comment, R.id.iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_focus:
                // Sends 1 when the button currently reads "关注" and 0 otherwise, so the label text
                // carries the follow state.
                mPresenter.updateFollow(userId, "关注".equals(btnFocus.getText().toString()) ? 1 : 0);
                break;
            case R.id.tv_like:
                // Sends the opposite of currentLikeStatus; updateLikeSuccess then stores the new
                // value.
                mPresenter.updateLike(dynamicId, currentLikeStatus > 0 ? 0 : 1);
                break;
            case R.id.btn_send:
                // Content is trimmed; commentRequest keeps whatever level and parent the last
                // comment tap set.
                commentRequest.setContent(etBottom.getText().toString().trim());
                mPresenter.dynamicComment(commentRequest);
                break;
            case R.id.iv:
                // The viewer's own avatar does not open a profile; userId is only set once details
                // have loaded.
                if (!isSelf(userId)) {
                    SkipUtils.skipPersonInfoDetail(this, userId);
                }
                break;
        }

    }

    @Override
    public void getDynamicDetailSuccess(DynamicDetailResponse response) {
        userId = response.getUserId();
        if (isSelf(userId)) {
            //自己的动态不显示右上角菜单和关注按钮
            tvRight.setVisibility(View.GONE);
            btnFocus.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            btnFocus.setVisibility(View.VISIBLE);
            // The menu's dialog is given a callback that finishes this screen; isFollow fills the
            // follow label once the presenter answers.
            setTitleRightIcon(R.mipmap.information_more, view -> {
                SkipUtils.showPersonBottomDialog(this, userId, false, () -> finish());
            });
            mPresenter.isFollow(userId);

        }
        ImageLoaderUtil.loadAvatar(this, response.getAvatar(), iv);
        tvName.setText(response.getNickName());
        ivReal.setVisibility(response.getRealStatus() == 1 ? View.VISIBLE : View.GONE);
        ivVip.setVisibility(response.getVipStatus() == 1 ? View.VISIBLE : View.GONE);
        tvSexAgeProfessionHeight.setLeftDrawable(response.getSex() == 1 ? R.mipmap.ic_home_male : R.mipmap.ic_home_female);
        tvSexAgeProfessionHeight.setText(String.format("%s岁｜%s｜%scm", response.getAge(), response.getOccupation(), response.getStature()));
        tvContent.setText(response.getContent());
        String timeText = String.format("%s · %s阅读 · ", response.getTime(), response.getReadNum());
        tvBottom.setText(timeText);
        // Shows the address when present, otherwise the distance text.
        tvDistance.setText(TextUtils.isEmpty(response.getAddress()) ? response.getDistance() : response.getAddress());
        tvComment.setText(response.getCommentNum() + "");
        tvLike.setText(response.getLikeNum() + "");
        tvLike.setLeftDrawable(response.isLikeStatus() ? R.mipmap.dynamic_fabulous_click : R.mipmap.ic_dynamic_fabulous_0);
        // Stored as 1 or 0 so onClick can toggle it.
        currentLikeStatus = response.isLikeStatus() ? 1 : 0;
        initImagesUi(response.getResourceUrl());
        tvCount.setText(String.format("全部评论(%s)", response.getCommentNum()));
        // Copies the comments into a new list, so the adapter holds its own list rather than the
        // response's.
        List<DynamicDetailResponse.CommentListDTO> commentListDTOS = new ArrayList<>();
        commentListDTOS.addAll(response.getCommentList());
        dynamicCommentsAdapter.setNewData(commentListDTOS);
    }

    private boolean isSelf(String userId) {
        // Compares the logged-in user's id with the given id by string equality.
        return LoginUserInfo.getLoginUserId().equals(userId);
    }

    /**
     * 图片视频
     */
    private void initImagesUi(List<String> resUrls) {
        // Exactly one of the three media views is shown for each type: single image, video or
        // grid.
        switch (getItemType(resUrls)) {
            case 1:
                photos.setVisibility(View.GONE);
                clVideo.setVisibility(View.GONE);
                ivSingle.setVisibility(View.VISIBLE);
                autoSingleImg(resUrls.get(0), ivSingle);
                // Tapping opens the photo viewer over all urls with the app's resource url key.
                ivSingle.setOnClickListener(v -> showPhotos(resUrls, MyApplication.getInstance().getResUrlKey()));
                break;
            case 2:
                photos.setVisibility(View.GONE);
                clVideo.setVisibility(View.VISIBLE);
                ivSingle.setVisibility(View.GONE);
                ImageLoaderUtil.loadVideoFirstFrame(this, resUrls.get(0), ivVideo);
                ivVideo.setOnClickListener(v -> SkipUtils.playVideo(this, resUrls.get(0)));
                break;
            case 3:
                photos.setVisibility(View.VISIBLE);
                clVideo.setVisibility(View.GONE);
                ivSingle.setVisibility(View.GONE);
                // Three columns; each reload creates a new adapter that replaces the old one.
                photos.setLayoutManager(new GridLayoutManager(this, 3));
                DynamicPhotoAdapter photoAdapter = new DynamicPhotoAdapter();
                photoAdapter.bindToRecyclerView(photos);
                photoAdapter.setNewData(resUrls);
                photoAdapter.setOnItemClickListener((adapter, view, position) -> showPhotos(resUrls, MyApplication.getInstance().getResUrlKey()));
                break;
        }

    }

    /**
     * 单图1，单视频2，其他3
     */
    private int getItemType(List<String> resUrls) {
        // Null, empty or multi-url lists all take the grid case; a single url ending in ".mp4" is
        // a video, any other single url an image.
        if (resUrls == null || resUrls.size() != 1) {
            return 3;
        }
        return resUrls.get(0).endsWith(".mp4") ? 2 : 1;
    }

    private void autoSingleImg(String url, ImageView singleTarget) {
        if (!TextUtils.isEmpty(url)) {
            int width;
            int height;
            // Sizes are read from the url: the text after "dynamic" must split into three "_"
            // parts, the last two numeric; for example ".../dynamic/a_800_600.jpg" becomes
            // "a_800_600", giving 800 by 600.
            String[] urlParts = url.split("dynamic");
            // Only a url with exactly one "dynamic" that is not at its end gives two parts;
            // anything else takes the square fallback.
            if (urlParts.length == 2) {
                String widthHeight = urlParts[1];
                if (widthHeight.endsWith(".jpg")) {
                    widthHeight = widthHeight.replaceAll(".jpg", "");
                }
                if (widthHeight.endsWith(".png")) {
                    widthHeight = widthHeight.replaceAll(".png", "");
                }
                // Drops the first character, the separator right after "dynamic".
                widthHeight = widthHeight.substring(1);
                String[] split = widthHeight.split("_");
                if (split.length == 3 && split[1].matches("\\d+") && split[2].matches("\\d+")) {
                    int imgWidth = Integer.parseInt(split[1]);
                    int imgHeight = Integer.parseInt(split[2]);
                    // Keeps the aspect ratio while capping the long side: 800x600 with MAXWIDTH
                    // 686 gives width 686 and height 686 / 1.333 = 514; tall images cap height at
                    // MAXHEIGHT instead, and images under the cap keep their size.
                    if (imgWidth > imgHeight) {
                        //宽图
                        float radio = (float) imgWidth / imgHeight;
                        width = imgWidth > MAXWIDTH ? MAXWIDTH : imgWidth;
                        height = (int) (width / radio);

                    } else if (imgHeight > imgWidth) {
                        //高图
                        float radio = (float) imgHeight / imgWidth;
                        height = imgHeight > MAXHEIGHT ? MAXHEIGHT : imgHeight;
                        width = (int) (height / radio);
                    } else {
                        // Square images use the MAXHEIGHT square whatever their actual size.
                        width = height = MAXHEIGHT;
                    }
                } else {
                    // Three "_" parts with numeric sizes are required; any other layout falls back
                    // to a MAXHEIGHT square.
                    width = height = MAXHEIGHT;
                }
            } else {
                width = height = MAXHEIGHT;
            }
            ViewGroup.LayoutParams layoutParams = singleTarget.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            singleTarget.setLayoutParams(layoutParams);
        }
        // Loading still runs for an empty url, with the view's size left unchanged.
        ImageLoaderUtil.loadImage(DynamicDetailActivity.this, url, singleTarget);
    }

    @Override
    public void dynamicCommentSuccess(DynamicCommentRequest request) {
        // The reset returns the next send to a top-level comment; the reload then refreshes
        // comments and counts from the server.
        resetEdit();
        mPresenter.getDynamicDetail(dynamicId);
        KeyBoardUtil.hideKeyboard(etBottom);
        if (vpFaces.getVisibility() == View.VISIBLE) {
            vpFaces.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLikeSuccess(int status) {
        tvLike.setLeftDrawable(status == 1 ? R.mipmap.dynamic_fabulous_click : R.mipmap.ic_dynamic_fabulous_0);
        currentLikeStatus = status;
        try {
            // Adjusts the shown count locally instead of reloading; if the label is not a number,
            // the count stays as it is and only the icon and status change.
            int number = Integer.parseInt(tvLike.getText().toString());
            if (status == 1) {
                number++;
            } else {
                number--;
            }
            tvLike.setText(String.valueOf(number));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void isFollow(int status) {
        btnFocus.setText((status == 1) ? "已关注" : "关注");
    }

    @Override
    public void updateFollowSuccess(int status) {
        btnFocus.setText((status == 1) ? "已关注" : "关注");
        // Posts a RelationEvent to EventBus subscribers, with 3 after a follow and 2 otherwise.
        EventBus.getDefault().post(new RelationEvent(status == 1 ? 3 : 2));
    }

    private void resetEdit() {
        commentRequest.setLevel(1);
        commentRequest.setParentId("0");
        commentRequest.setContent("");
        etBottom.setHint("输入想评论的话吧");
        etBottom.setText("");
    }

    @Override
    public void finish() {
        // While the emoji panel is open, a finish call only hides it and the activity closes on
        // the next call; this applies to the delayed finish in initData too.
        if (vpFaces.getVisibility() == View.VISIBLE) {
            vpFaces.setVisibility(View.GONE);
        } else {
            super.finish();
        }

    }
}
