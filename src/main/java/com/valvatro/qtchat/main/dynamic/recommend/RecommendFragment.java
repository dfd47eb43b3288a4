/*
 * Shows the recommended feed as a paged list topped by an image banner. initData requests page 1
 * directly, pull-to-refresh resets to page 1, and load-more advances pageNo. The success and
 * failure callbacks branch on pageNo to replace or extend the list, and to step back after a
 * failed page. The banner is only requested after a first page arrives, so it is fetched again on
 * each successful refresh; ImageAdapter binds each banner entry to a cropped image that opens its
 * link in a web page.
 */
package com.valvatro.qtchat.main.dynamic.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.valvatro.qtchat.model.response.BannerResponse;
import com.valvatro.qtchat.model.response.DynamicListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.web.WebActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendContacts.View {

    private RecyclerView rl;
    private SwipeRefreshLayout refreshLayout;
    private DynamicAdapter dynamicAdapter;
    /**
     * Page last requested; 1 means the next response replaces the list.
     */
    private int pageNo = 1;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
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
        // Change animations are off so item updates redraw in place.
        RecyclerView.ItemAnimator animator = rl.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        refreshLayout = mRootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        dynamicAdapter = new DynamicAdapter();
        dynamicAdapter.bindToRecyclerView(rl);
        // A loading layout stands in as the empty view until the first response.
        dynamicAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    protected void initData() {
        mPresenter.getDynamicList(pageNo);
    }

    @Override
    protected void initEvent() {
        // Refresh disables load-more before asking for page 1 again, so the list is replaced
        // rather than extended; the page-1 success branch turns load-more back on.
        refreshLayout.setOnRefreshListener(() -> {
            dynamicAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.getDynamicList(pageNo);
        });
        dynamicAdapter.setOnLoadMoreListener(() -> {
            // Refresh is disabled while a page loads and re-enabled when it succeeds or fails.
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
    public void getDynamicListSuccess(List<DynamicListResponse> responses) {
        // Any response swaps the loading view for the no-data view, which shows if the list ends
        // up empty; the toast fires only when the swipe spinner was active.
        dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据，刷新试试吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // Above page 1 this is a load-more: exactly PAGE_SIZE items leaves paging open, and any
        // other size or null ends it after appending what arrived.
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
            // A first page or refresh replaces all items, re-enables load-more and only then
            // requests the banner, so a failed first page never gets a banner.
            dynamicAdapter.setNewData(responses);
            dynamicAdapter.setEnableLoadMore(true);
            mPresenter.getBanner();
        }
    }

    @Override
    public void getDynamicListFailed() {
        dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据，刷新试试吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Only load-more failures show a footer, and pageNo steps back so a retry asks for the same
        // page; a first-page failure leaves the empty view and turns load-more back on.
        if (pageNo > 1) {
            pageNo--;
            dynamicAdapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            dynamicAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getBannerSuccess(List<BannerResponse> responses) {
        // A new header view with its own Banner is inflated for each banner response and set as
        // the list header, then the list scrolls to the top so it is visible.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_dymanic_recommend, null);
        Banner banner = view.findViewById(R.id.banner);
        // Registering this fragment as lifecycle observer lets the banner follow the fragment's
        // lifecycle.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(new ImageAdapter(responses));
        dynamicAdapter.setHeaderView(view);
        rl.scrollToPosition(0);

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean error) {

    }

    /**
     * Inner class so it can reach the fragment's getActivity(); each slide is a fresh ImageView
     * filling the page, center-cropped.
     */
    class ImageAdapter extends BannerAdapter<BannerResponse, ImageAdapter.BannerViewHolder> {

        public ImageAdapter(List<BannerResponse> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP
            );
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, BannerResponse data, int position, int size) {
            ImageLoaderUtil.loadImage(getActivity(), data.getImgUrl(), holder.imageView);
            // The click handler captures this slide's BannerResponse, so each image opens its own
            // hrefUrl in WebActivity.
            holder.imageView.setOnClickListener(view -> WebActivity.loadUrl(getActivity(), data.getHrefUrl()));
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(ImageView view) {
                super(view);
                this.imageView = view;
            }

        }
    }
}
