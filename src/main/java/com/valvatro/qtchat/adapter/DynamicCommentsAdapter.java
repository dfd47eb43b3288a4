/*
 * Shows the comments on a post. Each row carries its own nested list of replies, built by
 * ChildCommentAdapter from that comment's children. Each reply's text names the top-level
 * comment's author as the one replied to. Avatar taps open a user's profile, except when the
 * avatar belongs to the logged-in user.
 */
package com.valvatro.qtchat.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.DynamicDetailResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;

import java.util.List;

public class DynamicCommentsAdapter extends BaseQuickAdapter<DynamicDetailResponse.CommentListDTO, BaseViewHolder> {
    public DynamicCommentsAdapter() {
        super(R.layout.item_dynamic_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailResponse.CommentListDTO item) {
        ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTime());
        helper.getView(R.id.iv).setOnClickListener(v -> {
            // Tapping one's own avatar does nothing. Only other users' avatars open a profile.
            if (!isSelf(item.getUserId())) {
                SkipUtils.skipPersonInfoDetail(mContext, item.getUserId());
            }
        });
        RecyclerView rlChildComments = helper.getView(R.id.rl_child_comments);
        // A new layout manager and child adapter are made on each bind, using this comment's
        // nickname and children, so recycled rows show the right replies.
        rlChildComments.setLayoutManager(new LinearLayoutManager(mContext));
        rlChildComments.setAdapter(new ChildCommentAdapter(item.getNickName(), item.getChildren()));
    }

    /**
     * A non-static inner class, so its click handler can call the outer isSelf.
     */
    public class ChildCommentAdapter extends BaseQuickAdapter<DynamicDetailResponse.CommentListDTO.ChildrenDTO, BaseViewHolder> {
        /**
         * Always the top-level comment's nickname, whoever the reply actually answered.
         */
        private String parentName;
        public ChildCommentAdapter(String parentName,List<DynamicDetailResponse.CommentListDTO.ChildrenDTO> children) {
            super(R.layout.item_dynamic_child_comment, children);
            this.parentName = parentName;
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicDetailResponse.CommentListDTO.ChildrenDTO item) {
            ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv));
            helper.setText(R.id.tv_name, item.getNickName())
                    .setText(R.id.tv_content, String.format("%s回复%s: %s",item.getNickName(),parentName,item.getContent()))
                    .setText(R.id.tv_time, item.getTime());
            // Like a top-level comment, a reply's avatar opens the profile of other users only.
            helper.getView(R.id.iv).setOnClickListener(v -> {
                if (!isSelf(item.getUserId())) {
                    SkipUtils.skipPersonInfoDetail(mContext, item.getUserId());
                }
            });
        }
    }

    /**
     * Calls equals on the logged-in user's id, comparing it with the given id.
     */
    private boolean isSelf(String toUserId) {
        return LoginUserInfo.getLoginUserId().equals(toUserId);
    }
}
