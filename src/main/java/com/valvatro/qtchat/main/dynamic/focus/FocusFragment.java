/*
 * Shows the paged feed of posts from followed users in a RecyclerView, with swipe-to-refresh for
 * page 1 and the adapter's load-more for later pages. pageNo is the shared state: the refresh
 * listener resets it to 1, load-more increments it, and both presenter callbacks read it to decide
 * whether to replace or append data. Each gesture disables the other until a callback re-enables
 * it, so these gestures never start a refresh and a load-more together.
 */
package com.valvatro.qtchat.main.dynamic.focus;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.widget.BaseEmptyView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.DynamicAdapter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public class FocusFragment extends BaseFragment<FocusPresenter> implements FocusContacts.View {

    private RecyclerView rl;
    private SwipeRefreshLayout refreshLayout;

    private DynamicAdapter dynamicAdapter;
    /**
     * One-based number of the page most recently requested; a failed later page rolls it back by
     * one.
     */
    private int pageNo = 1;

    public static FocusFragment newInstance(){
        return new FocusFragment();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    protected void initView() {
        rl = mRootView.findViewById(R.id.rl);
        rl.setHasFixedSize(true);
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator animator = rl.getItemAnimator();
        // Turning off change animations makes updated rows redraw in place rather than cross-fade.
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        refreshLayout = mRootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);

        dynamicAdapter = new DynamicAdapter();
        dynamicAdapter.bindToRecyclerView(rl);
        // The loading layout serves as the empty view until the first reply; both list callbacks
        // then swap in the no-data placeholder.
        dynamicAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    protected void initData() {
        mPresenter.getDynamicList(pageNo);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more stays off during a refresh; on page 1, getDynamicListSuccess or
            // getDynamicListFailed turns it back on.
            dynamicAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.getDynamicList(pageNo);
        });
        dynamicAdapter.setOnLoadMoreListener(() -> {
            // Refresh is locked while a later page loads; either list callback re-enables it when
            // pageNo is above 1.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.getDynamicList(pageNo);
        }, rl);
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
    public void getDynamicListSuccess(List<DynamicListResponse> dynamicListResponseList) {

        dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据，刷新试试吧～"));

        // Only a swipe puts the layout in the refreshing state, so the toast appears after a user
        // refresh and not after the first load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        if (pageNo > 1) {
            // A null list, or one whose size differs from PAGE_SIZE, is treated as the last page:
            // any items are appended and load-more ends. With a PAGE_SIZE of 20, a 7-item page 3
            // is appended and ends paging. A full 20-item page keeps paging open, and the next
            // page is requested on scroll.
            if (null == dynamicListResponseList || dynamicListResponseList.size() != Constants.PAGE_SIZE) {
                if (dynamicListResponseList != null){
                    dynamicAdapter.addData(dynamicListResponseList);
                }
                dynamicAdapter.loadMoreEnd();
            } else {
                dynamicAdapter.addData(dynamicListResponseList);
                dynamicAdapter.loadMoreComplete();
            }
            refreshLayout.setEnabled(true);
        } else {
            // Page 1 replaces the whole list and re-enables load-more, which a refresh had turned
            // off.
            dynamicAdapter.setNewData(dynamicListResponseList);
            dynamicAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getDynamicListFailed() {
        // A failed first load also swaps the loading layout for the no-data placeholder.
        dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据，刷新试试吧～"));

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A failure on page 1 clears the refresh spinner, leaves the current list as it is and
        // turns load-more back on.
        if (pageNo > 1) {
            // Step back so a retry loads the same page again
            pageNo--;
            refreshLayout.setEnabled(true);
            // loadMoreFail leaves the footer in its failed state, from which the user can request
            // the same page again.
            dynamicAdapter.loadMoreFail();
        } else {
            dynamicAdapter.setEnableLoadMore(true);
        }
    }
}
