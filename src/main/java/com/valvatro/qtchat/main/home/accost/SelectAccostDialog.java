/*
 * Bottom dialog that fetches the recommended users, shows them in a three-column grid with every
 * one ticked, and sends the ticked ones off for accosting. initView builds the grid and adapter,
 * and initData fills it through HttpUtils.onlyRequest. The accost button reads the adapter's
 * selection, hands the user ids to SkipUtils.accostList with the caller's callback, then
 * dismisses. A failed request leaves the grid empty with no message.
 */
package com.valvatro.qtchat.main.home.accost;

import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseBottomDialogFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.model.response.RecommendAccostUserResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日推荐：勾选推荐的人，一键搭讪
 */
public class SelectAccostDialog extends BaseBottomDialogFragment<DefaultPresenter> implements DefaultContacts.View {

    /**
     * Passed unchanged to SkipUtils.accostList; this dialog never calls it itself.
     */
    private final SkipUtils.AccostCallback accostCallback;
    private AccostUserAdapter accostUserAdapter;

    public SelectAccostDialog(SkipUtils.AccostCallback accostCallback) {
        this.accostCallback = accostCallback;
    }

    @Override
    protected int setContentLayoutId() {
        return R.layout.dialog_select_accost;
    }

    @Override
    protected void initView() {
        RecyclerView rl = mRootView.findViewById(R.id.rl);
        rl.setLayoutManager(new GridLayoutManager(getContext(), 3));
        accostUserAdapter = new AccostUserAdapter();
        accostUserAdapter.bindToRecyclerView(rl);
    }

    @Override
    protected void initData() {
        // Requested without the presenter, so closing the dialog does not cancel the request.
        HttpUtils.onlyRequest(ApiManager.getApiService().userRecommend(), new HttpUtils.RequestListener<List<RecommendAccostUserResponse>>() {
            @Override
            public void onSuccess(List<RecommendAccostUserResponse> users) {
                // Goes through the adapter's override, which also resets the selection to every
                // user in the list.
                accostUserAdapter.setNewData(users);
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    @Override
    protected void initEvent() {
        mRootView.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        mRootView.findViewById(R.id.btn_accost).setOnClickListener(v -> {
            List<String> selectUserIds = new ArrayList<>();
            // Ids follow the order of selectUsers: for users A, B, C with B unticked and then
            // ticked again, the ids come out as A, C, B.
            for (RecommendAccostUserResponse user : accostUserAdapter.selectUsers) {
                selectUserIds.add(user.getUserId());
            }
            // An empty selection still calls accostList, passing an empty list.
            SkipUtils.accostList(getContext(), selectUserIds, accostCallback);
            dismiss();
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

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

    /**
     * Every recommended user starts selected; a tap on the box toggles one.
     */
    static class AccostUserAdapter extends BaseQuickAdapter<RecommendAccostUserResponse, BaseViewHolder> {
        /**
         * Holds the ticked users; contains and remove match them through
         * RecommendAccostUserResponse.equals.
         */
        private final List<RecommendAccostUserResponse> selectUsers = new ArrayList<>();

        AccostUserAdapter() {
            super(R.layout.item_accost_user);
        }

        @Override
        public void setNewData(List<RecommendAccostUserResponse> data) {
            // Cleared first so users from an earlier load cannot stay selected; null data leaves
            // nothing selected.
            selectUsers.clear();
            if (data != null) {
                selectUsers.addAll(data);
            }
            super.setNewData(data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendAccostUserResponse item) {
            helper.setText(R.id.tv_name, item.getNickName());
            ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv_avatar));
            CheckBox checkBox = helper.getView(R.id.cb_select);
            // Recycled rows take their ticked state from selectUsers on each bind, not from the
            // view.
            checkBox.setChecked(selectUsers.contains(item));
            checkBox.setOnClickListener(v -> {
                // Toggles the user: remove returns false when the user was not ticked, and the
                // user is then added at the end.
                if (!selectUsers.remove(item)) {
                    selectUsers.add(item);
                }
            });
        }
    }
}
