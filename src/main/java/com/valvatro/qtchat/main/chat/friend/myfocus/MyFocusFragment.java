/*
 * Shows the paged, pull-to-refresh list from findMyFollow, and a user can stop following someone
 * after a confirm popup. Paging through pageNo works as in FocusMeFragment. Refresh and initData
 * load page 1 and replace the list, while load-more bumps pageNo and appends. Each of the two
 * switches the other off until its callback switches it back on. A confirmed cancel goes to
 * MyFocusPresenter, whose success callback removes the matching row locally and posts a
 * RelationEvent. onEvent reloads page 1 on any RelationEvent.
 */
package com.valvatro.qtchat.main.chat.friend.myfocus;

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
import com.lxj.xpopup.XPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFocusFragment extends BaseFragment<MyFocusPresenter> implements MyFocusContacts.View {

    /**
     * Page of the latest request, starting at 1. The result callbacks branch on it to choose
     * between replacing and appending, so it is set before each findMyFollow call.
     */
    private int pageNo = 1;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rl;
    private FocusAdapter focusAdapter;

    public static MyFocusFragment newInstance() {
        return new MyFocusFragment();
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
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        refreshLayout = mRootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        // Apart from the label passed to FocusAdapter, this setup matches FocusMeFragment's.
        focusAdapter = new FocusAdapter("取消关注");
        focusAdapter.bindToRecyclerView(rl);
        // The loading layout stays until the first reply, and both result callbacks then replace
        // it with the no-data view.
        focusAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    protected void initData() {
        mPresenter.findMyFollow(pageNo);
    }

    @Override
    protected void initEvent() {
        // Load-more is off while page 1 reloads, so no appended page mixes with the replacement
        // list. The page-1 callbacks turn it back on.
        refreshLayout.setOnRefreshListener(() -> {
            focusAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.findMyFollow(pageNo);
        });

        focusAdapter.setOnLoadMoreListener(() -> {
            // Refresh is turned off while a page is loading and turned back on once the page
            // arrives or fails.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.findMyFollow(pageNo);
        }, rl);

        focusAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FollowListResponse response = (FollowListResponse) adapter.getItem(position);
            // Nothing is sent until the user confirms: only the confirm listener calls
            // cancelFollow, and the cancel listener is null. isDestroyOnDismiss lets the popup be
            // released once it closes.
            if (response != null && view.getId() == R.id.tv_play) {
                // The row is looked up by user when the server confirms, since the list may change
                // in between.
                new XPopup.Builder(getActivity())
                        .isDestroyOnDismiss(true)
                        .asConfirm("温馨提示", "是否取消关注？",
                                "取消", "确定",
                                () -> mPresenter.cancelFollow(response.getUserId()),
                                null, false, R.layout.my_confim_popup)
                        .show();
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
    public void findFollowListSuccess(List<FollowListResponse> list) {
        focusAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_like, "还没有关注的人，快去关注吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        // Example: after load-more moves pageNo from 2 to 3, a page of exactly PAGE_SIZE rows is
        // appended and load-more stays open. A shorter page is appended and ends paging, and a
        // null page just ends it.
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
            // Page 1 replaces all rows and reopens load-more regardless of how many rows came
            // back.
            focusAdapter.setNewData(list);
            focusAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void findFollowListFailed() {
        // A failed load also swaps in the no-data view, so a failed first load looks the same as
        // an empty list.
        focusAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_like, "还没有关注的人，快去关注吧～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Only pages after the first report a load-more failure, and pageNo steps back; a failed
        // first page turns load-more back on.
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
    public void cancelFollowSuccess(String userId) {
        showToast("已取消关注");
        // Scans the current rows for the first one with this userId and removes only that row. If
        // a reload has already dropped the row, nothing is removed. userId cannot be null here,
        // because cancelFollow returns early on an empty id.
        for (int i = 0; i < focusAdapter.getData().size(); i++) {
            if (userId.equals(focusAdapter.getData().get(i).getUserId())) {
                focusAdapter.remove(i);
                break;
            }
        }
        // Posted after the local removal. Each onEvent in these fragments reloads page 1 on any
        // RelationEvent.
        EventBus.getDefault().post(new RelationEvent(2));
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
     * Any RelationEvent, whatever its value, resets pageNo to 1 and fetches page 1, so the reply
     * replaces the list. It runs on the main thread, as the view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RelationEvent event) {
        pageNo = 1;
        mPresenter.findMyFollow(pageNo);
    }
}
