/*
 * Shows a paged, pull-to-refresh list of users near the device, fetched through NearPresenter into
 * HomePersonAdapter. The first load, each refresh and each filter wait for a location fix before
 * asking the presenter. Results come back through getRecommendListSuccess or
 * getDRecommendListFailed, which read the shared pageNo to replace or append. A ScreenEvent of
 * type "nearby" switches load-more to the filtered request until a successful refresh clears it.
 * Refresh and load-more block each other while in flight, and each result re-enables the one that
 * was blocked.
 */
package com.valvatro.qtchat.main.home.near;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.widget.BaseEmptyView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.HomePersonAdapter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.model.entity.ScreenEvent;
import com.valvatro.qtchat.model.request.UserPagerListRequest;
import com.valvatro.qtchat.model.response.HomeUserListResponse;
import com.valvatro.qtchat.utils.LocationUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearFragment extends BaseFragment<NearPresenter> implements NearContacts.View {

    private SwipeRefreshLayout refreshLayout;
    private HomePersonAdapter homePersonAdapter;
    private RecyclerView rl;
    /**
     * Page last requested: 1 means the next result replaces the list, and above 1 means it is
     * appended. Load-more raises it before sending, and a failure lowers it again.
     */
    int pageNo = 1;
    /**
     * Last fix from the first load or a successful refresh. Plain load-more reuses it, while a
     * filter carries its own coordinates.
     */
    double currentLat, currentLng;
    /**
     * Filter from the last "nearby" event. While it is non-null, load-more pages through it
     * instead of the plain list.
     */
    UserPagerListRequest screenRequest;

    public static NearFragment newInstance() {
        return new NearFragment();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void initView() {
        setOpenEventBus(true);
        rl = mRootView.findViewById(R.id.rl);
        rl.setHasFixedSize(true);
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator itemAnimator = rl.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        refreshLayout = mRootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        homePersonAdapter = new HomePersonAdapter();
        homePersonAdapter.bindToRecyclerView(rl);
        // The loading layout stays until the first result or a location failure swaps in the
        // no-network view.
        homePersonAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenEvent event) {
        if (event != null) {
            // Other types are ignored. A "nearby" event with no request sets screenRequest to
            // null, so load-more falls back to the plain list, but nothing is reloaded.
            if ("nearby".equals(event.getType())) {
                screenRequest = event.getRequest();
                if (screenRequest != null) {
                    homePersonAdapter.setEmptyView(R.layout.list_loading_layout);
                    homePersonAdapter.setNewData(null);
                    // The filtered query is sent only once a location is known; on location
                    // failure nothing is requested and the no-network view replaces the loading
                    // one.
                    LocationUtils.getLocationNoSetting(getActivity(), new LocationUtils.GetLocationCallback() {
                        @Override
                        public void onSuccess(double longitude, double latitude) {
                            // Coordinates go in as decimal strings, so 39.9 becomes "39.9".
                            // currentLat and currentLng are left unchanged.
                            screenRequest.setLat(latitude + "");
                            screenRequest.setLng(longitude + "");
                            // A load-more still on its way is dropped, so its page can't replace
                            // the filtered list, and refresh, which it blocked, works again.
                            mPresenter.onDestroy();
                            refreshLayout.setEnabled(true);
                            pageNo = 1;
                            // This same request object is reused by every later load-more, which
                            // only rewrites its page.
                            screenRequest.setCurrentPage(pageNo);
                            mPresenter.getScreenList(screenRequest);
                        }

                        @Override
                        public void onFailed() {
                            homePersonAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_network, "网络丢失，请下拉刷新试试～"));
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void initData() {
        // 加载数据
        LocationUtils.getLocationNoSetting(getActivity(), new LocationUtils.GetLocationCallback() {
            @Override
            public void onSuccess(double longitude, double latitude) {
                currentLng = longitude;
                currentLat = latitude;
                // The first page is requested only after a fix. pageNo is still 1 here, so the
                // result replaces the loading layout.
                mPresenter.getRecommendList(pageNo, currentLng, currentLat);
            }

            @Override
            public void onFailed() {
                homePersonAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_network, "网络丢失，请下拉刷新试试～"));
            }
        });
    }

    @Override
    protected void initEvent() {
        // 刷新
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more stays off until the first-page result turns it back on, so no page-N
            // request runs beside the new page 1.
            homePersonAdapter.setEnableLoadMore(false);
            LocationUtils.getLocationNoSetting(getActivity(), new LocationUtils.GetLocationCallback() {
                @Override
                public void onSuccess(double longitude, double latitude) {
                    // Only a successful fix clears the filter and resets the page. A failed
                    // refresh keeps the current list, filter and pageNo.
                    screenRequest = null;
                    currentLng = longitude;
                    currentLat = latitude;
                    pageNo = 1;
                    mPresenter.getRecommendList(pageNo, currentLng, currentLat);
                }

                @Override
                public void onFailed() {
                    // The spinner stops here because no result callback will run.
                    refreshLayout.setRefreshing(false);
                    homePersonAdapter.setEnableLoadMore(true);
                }
            });
        });
        // 加载更多
        homePersonAdapter.setOnLoadMoreListener(() -> {
            // Refresh stays off until this page's result arrives, so it can't reset pageNo under a
            // pending page. Example: pageNo 2 becomes 3, page 3 is requested, and either result
            // callback re-enables refresh.
            refreshLayout.setEnabled(false);
            int p = ++pageNo;
            // The filtered request gets the new page written into it. The plain list reuses the
            // last stored location.
            if (screenRequest != null) {
                screenRequest.setCurrentPage(p);
                mPresenter.getScreenList(screenRequest);
            } else {
                mPresenter.getRecommendList(pageNo, currentLng, currentLat);
            }
        }, rl);
    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    protected void lazyLoad() {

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
    public void getRecommendListSuccess(List<HomeUserListResponse> recommendList) {
        // The no-network view replaces the loading layout before any data is set, so an empty or
        // null first page shows it.
        homePersonAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_network, "网络丢失，请下拉刷新试试～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // pageNo, not the request, decides whether the result appends or replaces. A first page
        // re-enables load-more whatever its size.
        if (pageNo > 1) {
            // A full page keeps paging open. A short, empty or null page adds what it has and ends
            // load-more.
            if (recommendList == null || recommendList.size() != Constants.PAGE_SIZE) {
                if (recommendList != null) {
                    homePersonAdapter.addData(recommendList);
                }
                homePersonAdapter.loadMoreEnd();
            } else {
                homePersonAdapter.addData(recommendList);
                homePersonAdapter.loadMoreComplete();
            }
            refreshLayout.setEnabled(true);
        } else {
            homePersonAdapter.setNewData(recommendList);
            homePersonAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getDRecommendListFailed() {
        homePersonAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_network, "网络丢失，请下拉刷新试试～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A failed first page swaps the empty view and turns load-more back on, which a refresh
        // turned off.
        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            // Example: a failed page 4 leaves pageNo at 3, so the next load-more asks for 4 again.
            homePersonAdapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            homePersonAdapter.setEnableLoadMore(true);
        }
    }
}
