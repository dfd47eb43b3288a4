/*
 * Shows a paged, pull-to-refresh list of recommended users fetched through RecommendPresenter into
 * HomePersonAdapter. The plain list needs no location. A ScreenEvent of type "recommend" waits for
 * a location fix, then sends a filtered request that load-more pages through until refresh clears
 * it. Results return through getRecommendListSuccess or getDRecommendListFailed, which use the
 * shared pageNo to replace or append. Refresh and load-more block each other while in flight, and
 * each result re-enables the one that was blocked.
 */
package com.valvatro.qtchat.main.home.recommend;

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
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.home.accost.SelectAccostDialog;
import com.valvatro.qtchat.model.entity.ScreenEvent;
import com.valvatro.qtchat.model.request.UserPagerListRequest;
import com.valvatro.qtchat.model.response.HomeUserListResponse;
import com.valvatro.qtchat.utils.LocationUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendContacts.View {

    private SwipeRefreshLayout refreshLayout;
    private HomePersonAdapter homePersonAdapter;
    private RecyclerView rl;
    /**
     * Page last requested. Load-more raises it before sending and a failure lowers it, so 1 means
     * replace and above 1 means append.
     */
    private int pageNo = 1;
    /**
     * Filter from the last "recommend" event. While it is set, load-more uses it instead of the
     * plain list.
     */
    private UserPagerListRequest screenRequest;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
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
        homePersonAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on each resume. The dialog's callback reloads page 1 of the plain list,
        // and the show time is recorded once the dialog is shown.
        if (LoginUserInfo.needShowAccostDialog()) {
            SelectAccostDialog accostDialog = new SelectAccostDialog(() -> {
                        pageNo = 1;
                        mPresenter.getRecommendList(pageNo);
                    }
            );
            accostDialog.show(getChildFragmentManager(), "show");
            LoginUserInfo.updateAccostShowTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenEvent event) {
        if (event != null) {
            // Other types are ignored. A "recommend" event with no request clears the filter
            // without reloading.
            if ("recommend".equals(event.getType())) {
                screenRequest = event.getRequest();
                if (screenRequest != null) {
                    homePersonAdapter.setEmptyView(R.layout.list_loading_layout);
                    // Old results are cleared at once; the filtered query still waits for a
                    // location, and if location fails the no-network view replaces the loading one.
                    homePersonAdapter.setNewData(null);
                    LocationUtils.getLocationNoSetting(getActivity(), new LocationUtils.GetLocationCallback() {
                        @Override
                        public void onSuccess(double longitude, double latitude) {
                            // Coordinates go in as decimal strings. The request object is then
                            // rewritten by every later load-more.
                            screenRequest.setLat(latitude + "");
                            screenRequest.setLng(longitude + "");
                            // A load-more still on its way is dropped, so its page can't replace
                            // the filtered list, and refresh, which it blocked, works again.
                            mPresenter.onDestroy();
                            refreshLayout.setEnabled(true);
                            pageNo = 1;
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
        // The first page needs no location. pageNo is 1 here, so the result replaces the loading
        // layout.
        mPresenter.getRecommendList(pageNo);
    }

    @Override
    protected void initEvent() {
        // 刷新
        refreshLayout.setOnRefreshListener(() -> {
            // Unlike the nearby tab, the filter is dropped at once, before page 1 is requested.
            screenRequest = null;
            // Load-more stays off until the first-page result turns it back on.
            homePersonAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.getRecommendList(pageNo);
        });
        // 加载更多
        homePersonAdapter.setOnLoadMoreListener(() -> {
            // Refresh is off until this page's result arrives, so it can't reset pageNo under a
            // pending page. Example: pageNo 2 becomes 3 and page 3 is requested.
            refreshLayout.setEnabled(false);
            int p = ++pageNo;
            if (screenRequest != null) {
                screenRequest.setCurrentPage(p);
                mPresenter.getScreenList(screenRequest);
            } else {
                mPresenter.getRecommendList(pageNo);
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
        // The no-network view replaces the loading layout first, so an empty or null first page
        // shows it.
        homePersonAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_network, "网络丢失，请下拉刷新试试～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // pageNo decides whether the result appends or replaces. A first page re-enables load-more
        // whatever its size.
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
        // A failed first page turns load-more back on, which a refresh turned off.
        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            // Example: a failed page 4 leaves pageNo at 3, so the next load-more asks for 4 again.
            // Refresh, which load-more blocked, is re-enabled.
            homePersonAdapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            homePersonAdapter.setEnableLoadMore(true);
        }
    }
}
