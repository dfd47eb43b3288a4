/*
 * Shows the users the current user follows, paged with pull-to-refresh and load-more in the same
 * way as the fans screen, with pageNo as the shared counter. Tapping a row's button asks for
 * confirmation and then calls cancelFollow. When the server confirms, cancelFollowSuccess removes
 * that user's row and posts a RelationEvent so other screens can react.
 */
package com.valvatro.qtchat.main.mine.relation.favorite;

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
import com.valvatro.qtchat.model.event.RelationEvent;
import com.valvatro.qtchat.model.response.FollowListResponse;
import com.lxj.xpopup.XPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements FavoriteContacts.View{
    @BindView(R.id.rl) RecyclerView rl;
    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btn_release_lock) RelativeLayout btnReleaseLock;
    private FocusAdapter visitorAdapter;
    /**
     * The page last requested, counted from 1; the result callbacks read it to choose between
     * replacing the list and appending to it.
     */
    private int pageNo = 1;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_visitor_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("我喜欢");
        // The layout is shared with the fans screen, and the unlock button has no use here, so it
        // is always hidden.
        btnReleaseLock.setVisibility(View.GONE);
        rl.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        visitorAdapter = new FocusAdapter("取消关注");
        visitorAdapter.bindToRecyclerView(rl);
        // The loading layout stands in until the first result, and both callbacks then swap it for
        // the empty-state view.
        visitorAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    protected void initData() {
        mPresenter.findFavoriteList(pageNo);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is off during a refresh so only one request changes pageNo; it comes back
            // on when page 1 succeeds or fails.
            visitorAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.findFavoriteList(pageNo);
        });
        visitorAdapter.setOnLoadMoreListener(() -> {
            // Refresh stays disabled until the load-more result, or its failure, arrives.
            refreshLayout.setEnabled(false);
            pageNo ++;
            mPresenter.findFavoriteList(pageNo);
        }, rl);
        visitorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The null check skips a click when the adapter has no item at that position.
            FollowListResponse item = (FollowListResponse)adapter.getItem(position);
            if (item == null) return;
            // Only the child with id tv_play opens the confirm dialog; other child clicks are
            // ignored.
            if (view.getId() == R.id.tv_play) {
                // The row is removed after the server confirms, looked up by user then, since the
                // list may shift in between.
                new XPopup.Builder(FavoriteActivity.this).isDestroyOnDismiss(true).asConfirm("温馨提示", "是否取消关注？",
                        "取消", "确定", () -> mPresenter.cancelFollow(item.getUserId()),null,false,R.layout.my_confim_popup).show();
            }

        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void findFavoriteListSuccess(List<FollowListResponse> visitorListResponses) {
        visitorAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_like, "暂无喜欢"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        if (pageNo > 1) {
            // Only a full page of 20, the presenter's page size, leaves load-more open. A shorter
            // or null page ends it after appending any rows it holds.
            if (visitorListResponses == null || visitorListResponses.size() != 20) {
                if (visitorListResponses != null) {
                    visitorAdapter.addData(visitorListResponses);
                }
                visitorAdapter.loadMoreEnd();
            } else {
                visitorAdapter.addData(visitorListResponses);
                visitorAdapter.loadMoreComplete();
            }
            refreshLayout.setEnabled(true);
        } else {
            // Page 1 replaces every row, so rows added by earlier load-more calls are dropped.
            visitorAdapter.setNewData(visitorListResponses);
            visitorAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void findFavoriteListFailed() {
        visitorAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_like, "暂无喜欢"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            visitorAdapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            visitorAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void cancelFollowSuccess(String id) {
        showToast("已取消关注");
        // Removes the row that holds this user now.
        for (int i = 0; i < visitorAdapter.getData().size(); i++) {
            // The id cannot be empty here, since the presenter returns early on an empty id, and
            // only the first matching row is removed.
            if (id.equals(visitorAdapter.getData().get(i).getUserId())) {
                visitorAdapter.remove(i);
                break;
            }
        }
        // The event is posted even when no row matched, for example after a refresh has already
        // dropped that user.
        EventBus.getDefault().post(new RelationEvent(2));
    }


    /**
     * These hooks do nothing, so a failed unfollow leaves the row in place with no message.
     */
    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }
}
