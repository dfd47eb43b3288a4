/*
 * Shows the nearby feed as a paged list that can only be fetched once the device location is
 * known. A location lookup in initData and on each pull-to-refresh stores the coordinates and asks
 * the presenter for page 1. Load-more reuses the stored coordinates for later pages. pageNo is
 * shared between these requests and the two result callbacks, which branch on it to replace or
 * extend the list and to step it back after a failed page.
 */
package com.valvatro.qtchat.main.dynamic.near;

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
import com.valvatro.qtchat.utils.LocationUtils;

import java.util.List;

public class NearFragment extends BaseFragment<NearPresenter> implements NearContacts.View {
    /**
     * Page last requested; 1 means the next response replaces the list rather than extending it.
     */
    private int pageNo = 1;
    private RecyclerView rl;
    private SwipeRefreshLayout refreshLayout;
    private DynamicAdapter dynamicAdapter;
    /**
     * Coordinates from the latest successful location fix, reused by every load-more so later
     * pages match the position page 1 was fetched for; as fields they are 0.0 before any fix.
     */
    private double currentLat;
    private double currentLng;

    public static NearFragment newInstance() {
        return new NearFragment();
    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        rl = mRootView.findViewById(R.id.rl);
        rl.setHasFixedSize(true);
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning off change animations makes notified item updates redraw in place instead of
        // cross-fading.
        RecyclerView.ItemAnimator animator = rl.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        refreshLayout = mRootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        dynamicAdapter = new DynamicAdapter();
        dynamicAdapter.bindToRecyclerView(rl);
        // Until the first response or a location failure, the empty view is a loading layout.
        dynamicAdapter.setEmptyView(R.layout.list_loading_layout);

    }

    @Override
    protected void initData() {
        // No request is made until a location fix arrives; if the lookup fails the "no data" view
        // replaces the loading one.
        LocationUtils.getLocationNoSetting(getActivity(), new LocationUtils.GetLocationCallback() {
            @Override
            public void onSuccess(double lon, double lat) {
                currentLng = lon;
                currentLat = lat;
                mPresenter.getDynamicList(pageNo, currentLng, currentLat);
            }

            @Override
            public void onFailed() {
                dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据，刷新试试吧～"));
            }
        });
    }

    @Override
    protected void initEvent() {
        // A refresh disables load-more so no later page is requested while the list is being
        // replaced; pageNo resets to 1 only after a new fix, and a failed lookup just stops the
        // spinner and restores load-more, keeping the old list and pageNo.
        refreshLayout.setOnRefreshListener(() -> {
            dynamicAdapter.setEnableLoadMore(false);
            LocationUtils.getLocationNoSetting(getActivity(), new LocationUtils.GetLocationCallback() {
                @Override
                public void onSuccess(double lon, double lat) {
                    currentLng = lon;
                    currentLat = lat;
                    pageNo = 1;
                    mPresenter.getDynamicList(pageNo, currentLng, currentLat);
                }

                @Override
                public void onFailed() {
                    refreshLayout.setRefreshing(false);
                    dynamicAdapter.setEnableLoadMore(true);
                }
            });
        });
        dynamicAdapter.setOnLoadMoreListener(() -> {
            // Pull-to-refresh is disabled while a page loads and re-enabled once it succeeds or
            // fails.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.getDynamicList(pageNo, currentLng, currentLat);
        }, rl);
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void getDynamicListSuccess(List<DynamicListResponse> responses) {
        // Any response swaps the loading view for the no-data view, which is what shows if the
        // list ends up empty; the toast fires only when the swipe spinner was active.
        dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据，刷新试试吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // pageNo above 1 means a load-more page: exactly PAGE_SIZE items leaves paging open, while
        // any other size, or null, is appended if present and then paging is closed with
        // loadMoreEnd.
        if (pageNo > 1) {
            if (responses != null && responses.size() == Constants.PAGE_SIZE) {
                dynamicAdapter.addData(responses);
                dynamicAdapter.loadMoreComplete();
            } else {
                if (responses != null) {
                    dynamicAdapter.addData(responses);
                }
                dynamicAdapter.loadMoreEnd();
            }
            refreshLayout.setEnabled(true);
        } else {
            // Page 1 from the first load or a refresh replaces the whole list and turns load-more
            // back on after the refresh disabled it.
            dynamicAdapter.setNewData(responses);
            dynamicAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getDynamicListFailed() {
        dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据，刷新试试吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // On a failed page the adapter shows its retry footer and pageNo steps back, so a retry
        // asks for the same page; a failed first page turns load-more back on.
        if (pageNo > 1) {
            pageNo--;
            dynamicAdapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            dynamicAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Loading, stop-loading and error hooks are left empty; the list's empty view and footer carry
     * the request state instead.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean error) {

    }
}
