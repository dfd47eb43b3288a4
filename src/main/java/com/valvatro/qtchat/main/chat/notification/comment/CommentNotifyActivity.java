/*
 * Lists comment notifications page by page in a pull-to-refresh RecyclerView, with
 * CommentNotifyPresenter fetching each page. pageNo is the shared state: initData and
 * pull-to-refresh ask for page 1, and load-more increments it first. The success and failed
 * callbacks read pageNo to decide whether to replace the list or append to it. Refresh and
 * load-more each switch the other off when they start, so the two are not started together. Each
 * callback path then switches the blocked gesture back on.
 */
package com.valvatro.qtchat.main.chat.notification.comment;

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
 * 功能：评论通知列表
 */
public class CommentNotifyActivity extends BaseActivity<CommentNotifyPresenter> implements CommentNotifyContacts.View {
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl)
    RecyclerView rl;


    /**
     * Number of the page most recently requested, counting from 1; a value above 1 marks the
     * response as a load-more append.
     */
    private int pageNo = 1;
    private CommentNotifyAdapter adapter;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_notication_list_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("动态评论");
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        rl.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommentNotifyAdapter();
        adapter.bindToRecyclerView(rl);
        // Shown in place of rows whenever the adapter holds no data, including after a first page
        // that comes back empty.
        BaseEmptyView emptyView = new BaseEmptyView(this, R.mipmap.empty_no_comment, "暂无评论通知～");
        adapter.setEmptyView(emptyView);

    }

    @Override
    protected void initData() {
        mPresenter.getCommentNotifyList(pageNo);
    }

    @Override
    protected void initEvent() {
        // Load-more is switched off during a refresh, so scrolling to the bottom cannot bump
        // pageNo while page 1 is loading; the page-1 branch of either callback switches it back
        // on.
        refreshLayout.setOnRefreshListener(() -> {
            adapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.getCommentNotifyList(pageNo);
        });
        // Refresh is turned off while a further page loads and turned back on when that page
        // arrives or fails; a failure steps pageNo back.
        adapter.setOnLoadMoreListener(() -> {
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.getCommentNotifyList(pageNo);
        }, rl);
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void getCommentNotifyListSuccess(List<CommentResponse> commentResponseList) {
        // Only a pull-to-refresh shows the spinner, so the toast appears after refreshes and not
        // after the first load or a load-more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // Worked example with a page size of 10: pages 2 and 3 return 10 items each and are
        // appended with load-more kept open; page 4 returns 4, which are appended, and the list is
        // marked as ended. A last page of exactly 10 needs one more request, and its empty or null
        // result ends the list.
        if (pageNo > 1) {
            // A short page means there is nothing more to load
            if (commentResponseList == null || commentResponseList.size() != Constants.PAGE_SIZE) {
                if (commentResponseList != null) {
                    adapter.addData(commentResponseList);
                }
                adapter.loadMoreEnd();
            } else {
                adapter.addData(commentResponseList);
                adapter.loadMoreComplete();
            }
            // Re-enables the pull-to-refresh that was switched off when this load-more started.
            refreshLayout.setEnabled(true);
        } else {
            // Page 1 replaces the whole list, so a refresh also drops the appended pages;
            // load-more is reopened after the refresh had closed it.
            adapter.setNewData(commentResponseList);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getCommentNotifyListFailed() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A failed first page leaves the existing list as it is and turns load-more back on.
        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            // Marks the load-more footer as failed, so the user can trigger the same page again.
            adapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * The loading and error callbacks have no effect on this screen; the presenter calls them
     * before the success or failed callback.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }


    /**
     * Binds one CommentResponse per row from the item_comment_notify layout.
     */
    class CommentNotifyAdapter extends BaseQuickAdapter<CommentResponse, BaseViewHolder> {

        public CommentNotifyAdapter() {
            super(R.layout.item_comment_notify);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentResponse item) {

            // The time text shows the item's desc value as given, with no date formatting here.
            BaseViewHolder viewHolder = helper.setText(R.id.tv_name, item.getNickName())
                    .setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_time, item.getDesc());
            ImageLoaderUtil.loadAvatar(mContext,item.getAvatar(),helper.getView(R.id.iv));

            ImageView ivDynamic = helper.getView(R.id.iv_dynamic);
            // INVISIBLE rather than GONE keeps the row's layout the same with or without a dynamic
            // image; the load call still runs when the url is empty.
            ivDynamic.setVisibility(TextUtils.isEmpty(item.getResourceUrl()) ?
                    View.INVISIBLE : View.VISIBLE);
            ImageLoaderUtil.loadImage(mContext,item.getResourceUrl(),ivDynamic);

            // Click listeners are set on every bind, replacing those of the item a recycled row
            // showed before, so taps always use the current item's user id and dynamic id.
            viewHolder
                    .getView(R.id.iv)
                    .setOnClickListener(v -> SkipUtils.skipPersonInfoDetail(mContext,item.getUserId()));
            // The dynamic id is turned into a string by concatenating it with an empty string
            // before it is passed on.
            viewHolder
                    .itemView
                    .setOnClickListener(v -> SkipUtils.skipDynamicDetail(mContext,""+item.getDynamicId()));
        }
    }
}
