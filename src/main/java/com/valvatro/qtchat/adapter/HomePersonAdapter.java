/*
 * Binds each home-list user record to one row showing avatar, name, signature, distance, badges, a
 * tag line and an action button, and stores the user's real and VIP status values through
 * UserStatusManager as each row is bound. The button's style follows the item's talkStatus, and a
 * tap passes the user to SkipUtils.skipAccost, whose success callback updates the item and rebinds
 * its row. Tapping anywhere else on the row opens that user's detail page, and the button is
 * hidden on the logged-in user's own entry.
 */
package com.valvatro.qtchat.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.entity.UserStatusEntity;
import com.valvatro.qtchat.model.response.HomeUserListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.utils.UserStatusManager;

public class HomePersonAdapter extends BaseQuickAdapter<HomeUserListResponse, BaseViewHolder> {


    public HomePersonAdapter() {
        super(R.layout.item_home_list_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeUserListResponse item) {
        // This runs on every bind, so the status store is written again each time a row scrolls
        // back into view, not once per item.
        UserStatusManager.getInstance().insertOrReplaceUserStatus(new UserStatusEntity(item.getUserId(), item.getRealStatus(), item.getVipStatus()));
        ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_signature, item.getSignature())
                .setText(R.id.tv_distance, item.getDistance() + "km");

        // Badges appear only for a value of exactly 1; any other value uses GONE, so the badge
        // takes no space in the layout.
        helper.getView(R.id.iv_vip).setVisibility(item.getVipStatus() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_real).setVisibility(item.getRealStatus() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.line_status).setVisibility(item.getOnline() == 1 ? View.VISIBLE : View.GONE);


        DrawableTextView tagTv = helper.getView(R.id.tv_sex_age_profession_height);
        // Any sex value other than 1, including 0, gets the female icon.
        tagTv.setLeftDrawable(item.getSex() == 1 ? R.mipmap.ic_home_male : R.mipmap.ic_home_female);
        // Each field goes in through %s, so age 25, occupation X and stature 170 give
        // "25岁｜X｜170cm".
        tagTv.setText(String.format("%s岁｜%s｜%scm", item.getAge(), item.getOccupation(), item.getStature()));
        ((TextView) helper.getView(R.id.tv_name)).setTextColor(item.getVipStatus() == 1 ? Color.parseColor("#ffe02020") : Color.parseColor("#ff333333"));

        DrawableTextView accost = helper.getView(R.id.btn_accost);
        // Both branches set text colour, text, icon and background, because a recycled row still
        // carries whatever the previous item set.
        if (item.getTalkStatus() == 1) {
            accost.setTextColor(Color.parseColor("#F87FB5"));
            accost.setText("聊天");
            accost.setLeftDrawable(R.mipmap.home_liaotian);
            accost.setBackgroundResource(R.drawable.bg_home_btn_chat);
        } else {
            accost.setTextColor(mContext.getResources().getColor(R.color.white));
            accost.setText("搭讪");
            accost.setLeftDrawable(R.mipmap.home_accost);
            accost.setBackgroundResource(R.drawable.bg_home_btn);
        }
        accost.setVisibility(isSelf(item.getUserId()) ? View.GONE : View.VISIBLE);
        // On success the item is marked as talked and only its row, wherever it is now, is rebound,
        // which switches the button to the chat style.
        accost.setOnClickListener((view) -> SkipUtils.skipAccost(mContext, item.getUserId(), item.getSex(), item.getTalkStatus(), () -> {
            item.setTalkStatus(1);
            // The index comes from the data list, so it does not count header views; adding
            // getHeaderLayoutCount converts it to the adapter position. A result of -1 means the
            // item is no longer in the list, and nothing is refreshed.
            int position = getData().indexOf(item);
            if (position >= 0) {
                notifyItemChanged(position + getHeaderLayoutCount());
            }
        }));
        // The row listener is set again on every bind, so it always opens the user currently shown
        // in that row.
        helper.itemView.setOnClickListener((view) -> SkipUtils.skipPersonInfoDetail(mContext, item.getUserId()));


    }

    /**
     * 是不是自己
     */
    private boolean isSelf(String targetUserId) {
        // The comparison is made against the stored login id, so a list entry with a null user id
        // counts as not the logged-in user.
        return LoginUserInfo.getLoginUserId().equals(targetUserId);
    }
}
