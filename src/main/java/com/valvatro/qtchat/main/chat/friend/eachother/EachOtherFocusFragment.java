/*
 * Shows the paged list of mutual follows with pull-to-refresh and load-more, keeping pageNo as the
 * last page requested. Refresh and load-more exclude each other: starting one disables the other,
 * and the response callbacks switch it back on. A success appends rows or replaces them depending
 * on pageNo, and a failure rolls pageNo back. A RelationEvent reloads from page 1.
 */
package com.valvatro.qtchat.main.chat.friend.eachother;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.widget.BaseEmptyView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.FocusAdapter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.model.event.RelationEvent;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EachOtherFocusFragment extends BaseFragment<EachFocusPresenter> implements EachFocusContacts.View {
    /**
     * 1-based: page 1 replaces the list, and higher pages append to it.
     */
    private int pageNo = 1;
    private RecyclerView rl;
    private SwipeRefreshLayout refreshLayout;
    private FocusAdapter focusAdapter;

    public static EachOtherFocusFragment newInstance() {
        return new EachOtherFocusFragment();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_friends_focus;
    }

    @Override
    protected void initView() {
        setOpenEventBus(true);
        rl = mRootView.findViewById(R.id.rl);
        rl.setHasFixedSize(true);
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator itemAnimator = rl.getItemAnimator();
        // Turns off change animations so rows updated in place do not cross-fade; the cast holds
        // for the default animator.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        refreshLayout = mRootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);

        focusAdapter = new FocusAdapter("互相喜欢");
        focusAdapter.bindToRecyclerView(rl);
        // The loading layout stays until the first response swaps in the empty-state view.
        focusAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    protected void initData() {
        mPresenter.findFollowEach(pageNo);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is disabled so a later-page request cannot overlap the page-1 reload.
            focusAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.findFollowEach(pageNo);
        });
        focusAdapter.setOnLoadMoreListener(() -> {
            // Refresh is turned off during load-more for the same reason; it is turned back on when
            // the page arrives or fails.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.findFollowEach(pageNo);
        }, rl);
        // Only the tv_play child is handled; it shows a toast, and a null item at the position is
        // ignored.
        focusAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowListResponse followListResponse = focusAdapter.getItem(position);
            if (followListResponse == null) return;
            switch (view.getId()) {
                case R.id.tv_play:
                    showToast("已互相喜欢！");
                    break;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    public void findFollowEachListSuccess(List<FollowListResponse> data) {
        // Replaced on every response, so the loading layout is not shown again after the first
        // reply.
        focusAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_like, "还没有关注的人，快去关注吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            // The toast appears only for user pulls; loads from initData or onEvent do not start
            // the spinner.
            showToast("刷新成功");
        }
        if (pageNo > 1) {
            // A full page means more may follow, so loadMoreComplete allows the next request; e.g.
            // PAGE_SIZE items on page 2 lead to page 3. A shorter or null result ends paging with
            // loadMoreEnd.
            if (data != null && data.size() == Constants.PAGE_SIZE) {
                focusAdapter.addData(data);
                focusAdapter.loadMoreComplete();
            } else {
                if (data != null) {
                    focusAdapter.addData(data);
                }
                focusAdapter.loadMoreEnd();
            }
            // Refresh was disabled by the load-more listener.
            refreshLayout.setEnabled(true);
        } else {
            // Page 1 replaces all rows, dropping any earlier pages.
            focusAdapter.setNewData(data);
            focusAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void findFollowEachListFailed() {
        focusAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_like, "还没有关注的人，快去关注吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            // The footer switches to its failed state, and refresh is allowed again.
            focusAdapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            // Load-more, turned off by the refresh, works again.
            focusAdapter.setEnableLoadMore(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RelationEvent event) {
        pageNo = 1;
        mPresenter.findFollowEach(pageNo);
    }
}
