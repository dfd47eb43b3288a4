/*
 * Lists mutually-liked users in pages of 20 with pull-to-refresh and load-more, reusing the
 * visitor layout with its unlock button hidden. pageNo is the shared cursor: refresh resets it to
 * 1 and load-more increments it. The presenter's success or failure callback then decides whether
 * to replace or append data, end paging, or step back a page. Refresh and load-more switch each
 * other off while a request runs, and the callbacks turn them back on.
 */
package com.valvatro.qtchat.main.mine.relation.each;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.BaseEmptyView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.FocusAdapter;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public class EachActivity extends BaseActivity<EachPresenter> implements EachContacts.View {

    @BindView(R.id.rl)
    RecyclerView rl;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.btn_release_lock)
    RelativeLayout btnReleaseLock;

    private FocusAdapter visitorAdapter;

    /**
     * One-based page cursor, read again in the callbacks to tell a first-page reply from an
     * appended one.
     */
    private int pageNo = 1;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_visitor_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("互相喜欢");
        btnReleaseLock.setVisibility(View.GONE);
        rl.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        visitorAdapter = new FocusAdapter("互相喜欢");
        visitorAdapter.bindToRecyclerView(rl);
        // A loading layout stands in until the first reply, after which either callback swaps in
        // the no-likes empty view.
        visitorAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    protected void initData() {
        mPresenter.findEachList(pageNo);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is switched off so it can't advance pageNo while page 1 reloads; the
            // page-1 success or failure branch turns it back on.
            visitorAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.findEachList(pageNo);
        });
        visitorAdapter.setOnLoadMoreListener(() -> {
            // Refresh is switched off so it can't reset pageNo mid-request; both callbacks
            // re-enable it for pages after 1.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.findEachList(pageNo);
        }, rl);

        visitorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowListResponse listResponse = (FollowListResponse) adapter.getItem(position);
            if (listResponse == null) {
                return;
            }
            switch (view.getId()) {
                // Tapping this child on a row only shows a toast; no request is made.
                case R.id.tv_play:
                    // 点击"互相喜欢"
                    showToast("已互相喜欢！");
                    break;
            }
        });

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void findEachListSuccess(List<FollowListResponse> visitorListResponses) {
        visitorAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_like, "暂无喜欢"));

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // Example: page 2 with 20 items is appended and load-more stays open, while page 3 with 7
        // items is appended and paging ends.
        if (pageNo > 1) {
            if (visitorListResponses == null || (visitorListResponses.size() != 20)) {//如果为null，或者 size 没有 20个（不满足全部请求回来）调用结束加载更多
                if (visitorListResponses != null) {
                    visitorAdapter.addData(visitorListResponses);
                }
                visitorAdapter.loadMoreEnd();
            } else { //否则就加载下一页
                visitorAdapter.addData(visitorListResponses);
                visitorAdapter.loadMoreComplete();
            }
            refreshLayout.setEnabled(true);
        } else {
            // Page 1 replaces the whole list, null included, and load-more is re-enabled without
            // checking the page size.
            visitorAdapter.setNewData(visitorListResponses);
            visitorAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void findEachListFailed() {
        visitorAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_like, "暂无喜欢"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A first-page failure keeps the page number at 1, changes the empty view and turns
        // load-more back on.
        if (pageNo > 1) {
            // 回退页码，重试时重新请求失败的那一页
            pageNo--;
            refreshLayout.setEnabled(true);
            visitorAdapter.loadMoreFail();
        } else {
            visitorAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Presenter loading calls are ignored here; the refresh spinner and the adapter's load-more
     * footer show progress instead.
     */
    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Errors are not shown; findEachListFailed restores the list's refresh and paging state.
     */
    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

}
