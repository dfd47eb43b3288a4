/*
 * Shows a paged, pull-to-refresh list of official system notifications, using the same paging flow
 * as the praise list. Page 1 is loaded in initData, refresh resets pageNo to 1, and load-more
 * increments it. The presenter's success or failure callback then uses pageNo to replace or append
 * rows. Refresh and load-more disable each other until a reply comes back, so one request at a
 * time is in charge of pageNo. Rows only display time, title and content and have no click
 * handling.
 */
package com.valvatro.qtchat.main.chat.notification.system;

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
import com.valvatro.qtchat.model.response.SystemNotifyResponse;

import java.util.List;

public class SystemNotifyActivity extends BaseActivity<SystemNotifyPresenter> implements SystemNotifyContacts.View {
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private CommentNotifyAdapter adapter;

    /**
     * 1-based page last requested; the success handler replaces rows for 1 and appends them for
     * anything higher.
     */
    private int pageNo = 1;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ButterKnife.bind(this);
        // Set in code because the same layout file also serves the praise list, which leaves the
        // background unchanged.
        parent.setBackgroundColor(getResources().getColor(R.color.c_f5f5f5));
        setTitle("官方系统通知");
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        rl.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentNotifyAdapter();
        adapter.bindToRecyclerView(rl);
        adapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_data, "暂无系统通知～"));
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_notication_list_layout;
    }

    @Override
    protected void initData() {
        mPresenter.getSystemNotifyList(pageNo);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // Stops load-more from moving pageNo while page 1 is in flight; success or failure
            // turns it back on.
            adapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.getSystemNotifyList(pageNo);
        });
        adapter.setOnLoadMoreListener(() -> {
            // Refresh is blocked during a later-page load and re-enabled by either reply for
            // pageNo > 1.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.getSystemNotifyList(pageNo);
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
    public void getSystemNotifyListSuccess(List<SystemNotifyResponse> systemNotifyResponseList) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        if (pageNo > 1) {
            // Only a reply of exactly PAGE_SIZE items keeps load-more open; a shorter or null
            // reply appends what it has and calls loadMoreEnd so scrolling stops requesting.
            if (systemNotifyResponseList != null && systemNotifyResponseList.size() == Constants.PAGE_SIZE) {
                adapter.addData(systemNotifyResponseList);
                adapter.loadMoreComplete();
            } else {
                if (systemNotifyResponseList != null) {
                    adapter.addData(systemNotifyResponseList);
                }
                adapter.loadMoreEnd();
            }
            refreshLayout.setEnabled(true);
        } else {
            // A first page, from start-up or refresh, replaces all rows, including earlier
            // appended pages.
            adapter.setNewData(systemNotifyResponseList);
            adapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getSystemNotifyListFailed() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A failed first page keeps the current list and turns load-more back on.
        if (pageNo > 1) {
            // roll back so a retry requests the same page again
            pageNo--;
            // Marks the load-more footer as failed rather than ended, leaving load-more available
            // for another attempt.
            adapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            adapter.setEnableLoadMore(true);
        }
    }

    class CommentNotifyAdapter extends BaseQuickAdapter<SystemNotifyResponse, BaseViewHolder> {

        public CommentNotifyAdapter() {
            super(R.layout.item_sysytem_notify);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemNotifyResponse item) {
            // createTime is shown as returned, with no formatting here.
            helper.setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_content, item.getContent());
        }
    }
}
