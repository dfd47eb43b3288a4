/*
 * Shows a paged, pull-to-refresh list of users from the findFollowMe request, and each row's
 * button follows that user back. Every path that loads data (initData, refresh, load-more and
 * onEvent) first sets pageNo and then asks FocusMePresenter for that page. The presenter answers
 * through findFollowMeListSuccess or findFollowMeListFailed, which replace the list for page 1 and
 * append to it for later pages. Refresh and load-more each switch the other off while they run,
 * and the result callbacks switch it back on. A successful follow posts a RelationEvent, and
 * onEvent reloads page 1 on any RelationEvent.
 */
package com.valvatro.qtchat.main.chat.friend.focusme;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FocusMeFragment extends BaseFragment<FocusMePresenter> implements FocusMeContacts.View {

    /**
     * Page of the latest request, starting at 1. The result callbacks branch on it, so it must
     * already hold the requested page when the reply arrives.
     */
    private int pageNo = 1;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rl;
    private FocusAdapter focusAdapter;

    public static FocusMeFragment newInstance() {
        return new FocusMeFragment();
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
        // Turning off change animations keeps a row updated in place from cross-fading. The cast
        // relies on the animator being a SimpleItemAnimator, which RecyclerView's default animator
        // is.
        RecyclerView.ItemAnimator itemAnimator = rl.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        refreshLayout = mRootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        focusAdapter = new FocusAdapter("回关");
        focusAdapter.bindToRecyclerView(rl);
        // A loading layout fills the empty list until the first reply. Both result callbacks swap
        // it for the no-data view.
        focusAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    protected void initData() {
        mPresenter.findFollowMe(pageNo);
    }

    @Override
    protected void initEvent() {
        // Load-more is switched off during a refresh, so an appended page cannot land on data the
        // refresh is about to replace. The page-1 callbacks turn it back on.
        refreshLayout.setOnRefreshListener(() -> {
            focusAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.findFollowMe(pageNo);
        });

        focusAdapter.setOnLoadMoreListener(() -> {
            // Refresh is turned off while a page is loading and turned back on once the page
            // arrives or fails.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.findFollowMe(pageNo);
        }, rl);

        focusAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowListResponse response = (FollowListResponse) adapter.getItem(position);
            // Only the row's tv_play child starts a follow. Clicks on other children, or a null
            // item, do nothing.
            if (response != null && view.getId() == R.id.tv_play) {
                mPresenter.followUser(response.getUserId());
            }
        });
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
    public void findFollowMeListSuccess(List<FollowListResponse> list) {
        focusAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_like, "还没有关注的人，快去关注吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // Example: load-more moves pageNo from 1 to 2, so this branch appends. A full page (size
        // equal to PAGE_SIZE) leaves load-more open. A shorter page appends what it has and marks
        // the end, and a null page only marks the end.
        if (pageNo > 1) {
            if (list == null || list.size() != Constants.PAGE_SIZE) {
                if (list != null) {
                    focusAdapter.addData(list);
                }
                focusAdapter.loadMoreEnd();
            } else {
                focusAdapter.addData(list);
                focusAdapter.loadMoreComplete();
            }
            refreshLayout.setEnabled(true);
        } else {
            // Page 1, including a refresh or event reload, replaces the whole list and reopens
            // load-more whatever its size. A short first page is therefore only found to be the
            // end when the next page comes back short.
            focusAdapter.setNewData(list);
            focusAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void findFollowMeListFailed() {
        focusAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_like, "还没有关注的人，快去关注吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // A failed first page shows the empty view and turns load-more back on; a later page
        // reports a load-more failure and steps pageNo back.
        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            focusAdapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            focusAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void followUserSuccess() {
        showToast("已关注成功");
        // The list is not edited here. Listeners of RelationEvent, such as each onEvent in these
        // fragments, reload page 1 to show the new state.
        EventBus.getDefault().post(new RelationEvent(3));
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
    }

    @Override
    public void showLoading(String loadText) {
    }

    @Override
    public void stopLoading() {

    }

    /**
     * Treats every RelationEvent alike, whatever its value: pageNo returns to 1, so the reply
     * replaces the list. Delivery is on the main thread, which the view updates in the callbacks
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RelationEvent event) {
        pageNo = 1;
        mPresenter.findFollowMe(pageNo);
    }
}
