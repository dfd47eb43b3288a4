/*
 * Shows a paged, pull-to-refresh list of praise notifications. initData asks the presenter for
 * page 1, pull-to-refresh resets pageNo to 1, and the adapter's load-more callback increments it.
 * The presenter replies through getPraiseNotifyListSuccess or getPraiseNotifyListFailed, which
 * read that same pageNo to decide whether to replace or append. Refresh and load-more each disable
 * the other until a reply arrives, so only one of them moves pageNo at a time. In each row the
 * avatar opens the liker's profile and the rest of the row opens the liked post.
 */
package com.valvatro.qtchat.main.chat.notification.praise;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.BaseEmptyView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.model.response.CommentResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;

import java.util.List;

/**
 * 点赞通知
 */
public class PraiseNotifyActivity extends BaseActivity<PraiseNotifyPresenter> implements PraiseNotifyContacts.View {
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private CommentNotifyAdapter adapter;
    /**
     * Page currently requested or last loaded, starting at 1; page 1 replaces the list and any
     * higher page is appended.
     */
    private int pageNo = 1;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("动态点赞");
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentNotifyAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_praise, "暂无点赞通知～"));
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_notication_list_layout;
    }

    @Override
    protected void initData() {
        mPresenter.getPraiseNotifyList(pageNo);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is switched off during a refresh so a scroll cannot bump pageNo while page
            // 1 is in flight; either reply turns it back on.
            adapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.getPraiseNotifyList(pageNo);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Likewise refresh is disabled while a later page loads; both reply paths for pageNo >
            // 1 enable it again.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.getPraiseNotifyList(pageNo);
        }, rl);
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void getPraiseNotifyListSuccess(List<CommentResponse> commentResponseList) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // A full page means more may follow: if PAGE_SIZE were 10, a reply of 10 items is appended
        // and keeps load-more open, while 7 items or null append what exists and end load-more.
        if (pageNo > 1) {
            if (commentResponseList != null && commentResponseList.size() == Constants.PAGE_SIZE) {
                adapter.addData(commentResponseList);
                adapter.loadMoreComplete();
            } else {
                if (commentResponseList != null) {
                    adapter.addData(commentResponseList);
                }
                adapter.loadMoreEnd();
            }
            refreshLayout.setEnabled(true);
        } else {
            // Page 1 replaces the whole list, so a refresh drops any previously appended pages.
            adapter.setNewData(commentResponseList);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getPraiseNotifyListFailed() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A failed first page keeps the current list and turns load-more back on.
        if (pageNo > 1) {
            // roll back so a retry requests the same page again
            pageNo--;
            adapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    class CommentNotifyAdapter extends BaseQuickAdapter<CommentResponse, BaseViewHolder> {

        public CommentNotifyAdapter() {
            super(R.layout.item_praise_notify);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentResponse item) {
            ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv));
            helper.setText(R.id.tv_name, item.getNickName())
                    .setText(R.id.tv_time, item.getDesc());
            ImageView imageView = helper.getView(R.id.iv_dynamic);
            // INVISIBLE rather than GONE keeps the thumbnail's space reserved when the liked post
            // has no image URL.
            imageView.setVisibility(TextUtils.isEmpty(item.getResourceUrl()) ? View.INVISIBLE : View.VISIBLE);
            ImageLoaderUtil.loadImage(mContext, item.getResourceUrl(), imageView);

            // Listeners are set on every bind because recycled holders would otherwise keep the
            // click target of an earlier item; the dynamic id is turned into a String for the skip
            // call.
            helper.getView(R.id.iv).setOnClickListener(view -> SkipUtils.skipPersonInfoDetail(mContext, item.getUserId()));
            helper.itemView.setOnClickListener(view -> SkipUtils.skipDynamicDetail(mContext, item.getDynamicId() + ""));
        }
    }
}
