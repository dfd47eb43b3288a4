/*
 * Shows a list of followed users or fans. Each row has an action button whose label is fixed for
 * the whole adapter. The button's taps go to the adapter's child-click listener, registered
 * through addOnClickListener, so the owner decides what the button does. A tap anywhere else on a
 * row opens a private RongIM conversation with that user. As in the feed, vip users get a red name
 * and badge.
 */
package com.valvatro.qtchat.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.response.FollowListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

public class FocusAdapter extends BaseQuickAdapter<FollowListResponse, BaseViewHolder> {
    /**
     * The same label for every row, such as an unfollow or follow-back text, chosen by the caller.
     */
    private String btnTxt;

    /**
     * 关注adapter 传入取关、互关
     */
    public FocusAdapter(String btnTxt) {
        super(R.layout.item_friend_focus_layout);
        this.btnTxt = btnTxt;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowListResponse item) {
        helper.setText(R.id.tv_play, btnTxt);
        ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getNickName());
        helper.getView(R.id.iv_vip).setVisibility(item.getVipStatus() == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_real).setVisibility(item.getRealStatus() == 1 ? View.VISIBLE : View.GONE);
        DrawableTextView tvSexAgeProfessionHeight = helper.getView(R.id.tv_sex_age_profession_height);
        tvSexAgeProfessionHeight.setLeftDrawable(item.getSex() == 1 ? R.mipmap.ic_home_male : R.mipmap.ic_home_female);
        tvSexAgeProfessionHeight.setText(String.format("%s岁｜%s｜%scm", item.getAge(), item.getOccupation(), item.getStature()));
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setTextColor(item.getVipStatus() == 1 ? Color.parseColor("#ffe02020") : Color.parseColor("#ff333333"));
        // Forwards tv_play taps to the listener set with setOnItemChildClickListener, instead of
        // handling them here.
        helper.addOnClickListener(R.id.tv_play);
        helper.itemView.setOnClickListener(v -> {
            // The row's userId serves as the conversation's target id.
            RouteUtils.routeToConversationActivity(mContext, Conversation.ConversationType.PRIVATE, item.getUserId());
        });
    }
}
