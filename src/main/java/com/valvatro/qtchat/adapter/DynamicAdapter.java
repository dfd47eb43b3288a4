/*
 * Shows a feed of posts in three row layouts, picked by how many resource URLs a post has and
 * whether a single one is an .mp4. The convert method first records the author's real and vip
 * status in UserStatusManager. It then fills the header shared by all layouts and wires the
 * accost, more and row clicks. Last, it fills the media part for the row's view type. isPerson
 * switches between a personal feed, where one's own posts get a delete dialog reporting through
 * callback, and a general feed, where avatars open the author's profile. Single images are sized
 * from width and height carried in their URL, within MAXWIDTH and MAXHEIGHT.
 */
package com.valvatro.qtchat.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.base.widget.photoview.PhotoActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.model.entity.UserStatusEntity;
import com.valvatro.qtchat.model.response.DynamicListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.utils.UserStatusManager;
import com.valvatro.qtchat.widget.DeleteDynamicBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicListResponse, BaseViewHolder> {

    /**
     * Fixed per adapter. It decides whether avatar clicks are wired, whether the more button shows
     * on one's own posts, and which dialog that button opens.
     */
    private boolean isPerson;//是否是个人动态
    /**
     * Passed to DeleteDynamicBottomDialog together with the post's data index and id, so the owner
     * can react to a deletion.
     */
    private DeleteDynamicBottomDialog.DeleteDynamicCallback callback;
    public static final int TYPE_SINGLE_IMG = 1;
    /**
     * Used as the side of the square fallback and as the height cap for portrait images, in pixels
     * for 220dp.
     */
    private static final int MAXHEIGHT = Resolution.getInstance().dp2px(220);
    public static final int TYPE_SINGLE_VIDEO = 2;
    public static final int TYPE_PHOTOS = 3;

    public DynamicAdapter(boolean isPerson, DeleteDynamicBottomDialog.DeleteDynamicCallback callback) {
        // Chains to the no-arg constructor first, so the view-type delegate and its three layouts
        // are registered before the fields are set.
        this();
        this.isPerson = isPerson;
        this.callback = callback;
    }

    /**
     * Width cap for landscape single images, set in the static block below. Static initialisers
     * run in source order, after MAXHEIGHT.
     */
    private static final int MAXWIDTH;

    static {
        // Its return value is discarded; the call simply runs before the static screenW is read.
        Resolution.getInstance();
        // Multiplies before dividing in int arithmetic. For screenW 1080: (1080-100)*7 = 6860,
        // then 6860/10 = 686.
        MAXWIDTH = (Resolution.screenW - 100) * 7 / 10;
    }

    public DynamicAdapter() {
        // Passes null data and no single layout, because each layout comes from the multi-type
        // delegate registered next.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<DynamicListResponse>() {
            @Override
            protected int getItemType(DynamicListResponse entity) {
                List<String> resourceUrl = entity.getResourceUrl();
                // Only a list of exactly one URL counts as a single image or video. A null list,
                // an empty list or a list of two or more all fall to the photo grid. The ".mp4"
                // test is case-sensitive.
                if (resourceUrl != null && resourceUrl.size() == 1) {
                    String url = resourceUrl.get(0);
                    if (url.endsWith(".mp4")) {
                        return TYPE_SINGLE_VIDEO;
                    } else {
                        return TYPE_SINGLE_IMG;
                    }
                } else {
                    return TYPE_PHOTOS;
                }
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_SINGLE_IMG, R.layout.item_dynamic_list_layout_img)
                .registerItemType(TYPE_SINGLE_VIDEO, R.layout.item_dynamic_list_layout_video)
                .registerItemType(TYPE_PHOTOS, R.layout.item_dynamic_list_layout_photos);
    }


    @Override
    protected void convert(BaseViewHolder helper, DynamicListResponse item) {
        //保存用户认证类型和vip等级
        UserStatusManager.getInstance().insertOrReplaceUserStatus(new UserStatusEntity(item.getUserId(),item.getRealStatus(),item.getVipStatus()));
        // For example, time T, readNum 12 and distance 1.5 give "T · 阅读数12 · 1.5km".
        ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv));
        String bottomTxt = String.format("%s · %s · %s", item.getTime(), "阅读数" + item.getReadNum(), item.getDistance() + "km");
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_bottom, bottomTxt)
                .setText(R.id.tv_like, item.getLikeNum() + "")
                .setText(R.id.tv_comment, item.getCommentNum() + "");
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setTextColor(item.getVipStatus() == 1 ? Color.parseColor("#ffe02020") : Color.parseColor("#ff333333"));
        helper.getView(R.id.iv_vip).setVisibility(item.getVipStatus() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_real).setVisibility(item.getRealStatus() == 1 ? View.VISIBLE : View.GONE);
        DrawableTextView tvLike = helper.getView(R.id.tv_like);
        // Hidden only for the user's own posts in the general feed. In the personal feed the
        // button stays, so the owner can delete.
        helper.getView(R.id.btn_more).setVisibility(SkipUtils.isSelf(item.getUserId()) && !isPerson ? View.GONE : View.VISIBLE);
        DrawableTextView tvSexAgeProfessionHeight = helper.getView(R.id.tv_sex_age_profession_height);
        tvSexAgeProfessionHeight.setLeftDrawable(item.getSex() == 1 ? R.mipmap.ic_home_male : R.mipmap.ic_home_female);
        tvSexAgeProfessionHeight.setText(String.format("%s岁｜%s｜%scm", item.getAge(), item.getOccupation(), item.getStature()));
        if (!isPerson) {
            // Attached only in the general feed, so in a personal feed the avatar does not open a
            // profile.
            helper.getView(R.id.iv).setOnClickListener(v -> SkipUtils.skipPersonInfoDetail(mContext, item.getUserId()));
        }
        helper.setText(R.id.btn_accost, item.getTalkStatus() == 1 ? "聊天" : "搭讪");
        helper.getView(R.id.btn_accost).setOnClickListener(v -> {
            // After a successful accost the post is marked as talking and its row is redrawn, so
            // the button label changes from 搭讪 to 聊天. The position is read when the callback
            // fires, not at bind time.
            SkipUtils.skipAccost(mContext, item.getUserId(), item.getSex(), item.getTalkStatus(), () -> {
                item.setTalkStatus(1);
                //刷新当前item
                int position = helper.getLayoutPosition();
                notifyItemChanged(position);
            });
        });
        helper.getView(R.id.btn_more).setOnClickListener(v -> {
            //有删除，没删除
            if (isPerson && SkipUtils.isSelf(item.getUserId())) {
                // Subtracting the header count turns the adapter position into an index into the
                // data list. That index is read at click time, so earlier inserts or removals are
                // accounted for.
                DeleteDynamicBottomDialog bottomDialog = new DeleteDynamicBottomDialog(mContext, helper.getAdapterPosition() - getHeaderLayoutCount(), item.getId(), callback);
                bottomDialog.show();
            } else {
                SkipUtils.showPersonBottomDialog(mContext, item.getUserId(), false, () -> {
                    // Drops the post from the list, at its data index, once the person dialog
                    // reports back through its callback.
                    remove(helper.getAdapterPosition() - getHeaderLayoutCount());
                });
            }
        });
        helper.itemView.setOnClickListener(v -> SkipUtils.skipDynamicDetail(mContext, item.getId()));
        List<String> resourceUrl = item.getResourceUrl();
        // get(0) is safe in both single cases, because getItemType chose them only for lists of
        // exactly one URL.
        switch (helper.getItemViewType()) {
            case TYPE_SINGLE_VIDEO:
                ImageLoaderUtil.loadVideoFirstFrame(mContext, resourceUrl.get(0), helper.getView(R.id.iv_single));
                helper.getView(R.id.iv_single).setOnClickListener(v -> SkipUtils.playVideo(mContext, resourceUrl.get(0)));
                break;
            case TYPE_SINGLE_IMG:
                String url = resourceUrl.get(0);
                autoSingleImg(url, helper.getView(R.id.iv_single));
                helper.getView(R.id.iv_single).setOnClickListener(v -> showPhotos(resourceUrl));
                break;
            case TYPE_PHOTOS:
                RecyclerView photos = helper.getView(R.id.photos);
                // A new layout manager and DynamicPhotoAdapter are made on every bind, so a
                // recycled row never shows the previous post's photos.
                photos.setLayoutManager(new GridLayoutManager(mContext, 3));
                DynamicPhotoAdapter photoAdapter = new DynamicPhotoAdapter();
                photoAdapter.bindToRecyclerView(photos);
                photoAdapter.setNewData(resourceUrl);
                // Any tile opens the viewer with the whole list, not starting at the tapped photo.
                photoAdapter.setOnItemClickListener((adapter, view, position) -> showPhotos(resourceUrl));
                break;
        }
    }

    //单张照片自适应
    private void autoSingleImg(String url, ImageView iv) {
        int width = 0;
        int height = 0;
        // An empty URL skips resizing, so the view keeps whatever size its layout params already
        // have, yet still goes to loadImage.
        if (!TextUtils.isEmpty(url)) {
            String[] split = url.split("dynamic");
            // A url without exactly one "dynamic", or without three "_" parts with numeric sizes,
            // falls back to a MAXHEIGHT square.
            if (split.length == 2) {
                String widthHeight = split[1];
                if (widthHeight.endsWith(".jpg"))
                    widthHeight = widthHeight.replaceAll(".jpg", "");
                if (widthHeight.endsWith(".png"))
                    widthHeight = widthHeight.replaceAll(".png", "");
                // Drops the one character right after "dynamic". For ".../dynamic_x_800_600.jpg"
                // the text after the split is "_x_800_600.jpg". It becomes "_x_800_600" after the
                // suffix strip, then "x_800_600" here. Splitting on "_" then gives the parts x,
                // 800 and 600.
                widthHeight = widthHeight.substring(1);
                String[] sizeParts = widthHeight.split("_");
                if (sizeParts.length == 3 && sizeParts[1].matches("\\d+") && sizeParts[2].matches("\\d+")) {
                    // A zero height or width would divide by zero in the ratio as float.
                    int w = Integer.parseInt(sizeParts[1]);
                    int h = Integer.parseInt(sizeParts[2]);
                    // Landscape keeps the aspect ratio within MAXWIDTH. With 800x600 and MAXWIDTH
                    // 686, the ratio is 1.333, the width is 686 and the height is (int)(686/1.333)
                    // = 514.
                    if (w > h) {
                        float ratio = (float) w / (float) h;
                        width = Math.min(w, MAXWIDTH);
                        height = (int) (width / ratio);
                    } else if (h > w) {
                        float ratio = (float) h / (float) w;
                        height = Math.min(h, MAXHEIGHT);
                        width = (int) (height / ratio);
                    } else {
                        width = height = MAXHEIGHT;
                    }
                } else {
                    width = height = MAXHEIGHT;
                }
            } else {
                width = height = MAXHEIGHT;
            }
            // The params are changed in place and set back, so the ImageView requests a new layout
            // at the new size.
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            iv.setLayoutParams(layoutParams);
        }
        ImageLoaderUtil.loadImage(mContext, url, iv);
    }

    private void showPhotos(List<String> data) {
        // The data is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        ArrayList<String> photos = new ArrayList<>();
        photos.addAll(data);
        Intent intent = new Intent(mContext, PhotoActivity.class);
        //用显式意图的putStringArrayListExtra传递ArrayList对象
        intent.putStringArrayListExtra(PhotoActivity.PHOTO_SHOW, photos);
        // PhotoActivity also receives the application's resUrlKey under "resKey", alongside the
        // URL list.
        intent.putExtra("resKey", MyApplication.getInstance().getResUrlKey());
        mContext.startActivity(intent);
    }
}
