/*
 * Shows a paged list of the people who viewed the current user, with pull-to-refresh and
 * load-more. The activity keeps the page it last asked for in pageNo and passes it to
 * VisitorPresenter. The presenter answers through findVisitorListSuccess or findVisitorListFailed,
 * and both read pageNo to decide whether to replace the list or append to it. A refresh and a
 * load-more each switch the other off until the answer arrives. Non-VIP users see a lock button
 * that opens a pay dialog; a successful payment re-checks VIP status and reloads page 1.
 */
package com.valvatro.qtchat.main.mine.relation.visitor;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.BaseEmptyView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.VisitorAdapter;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.VisitorListResponse;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;

import java.util.List;

/**
 * 谁看了我
 *
 */

public class VisitorActivity extends BaseActivity<VisitorPresenter> implements VisitorContacts.View {

    @BindView(R.id.rl)
    RecyclerView rl;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btn_release_lock)
    RelativeLayout btnReleaseLock;

    private VisitorAdapter visitorAdapter;
    /**
     * 1-based page of the request in flight: refresh and payment reset it to 1, load-more adds
     * one, and a failed load-more takes it back.
     */
    private int pageNo = 1;
    private VipTipsPayBottomDialog vipTipsPayBottomDialog;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_visitor_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        setTitle("谁看了我");

        rl.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        visitorAdapter = new VisitorAdapter();
        visitorAdapter.bindToRecyclerView(rl);
        // The loading layout stands in until the first answer, success or failure, swaps in the
        // empty-state view.
        visitorAdapter.setEmptyView(R.layout.list_loading_layout);

        btnReleaseLock.setVisibility(LoginUserInfo.isVip() ? View.GONE : View.VISIBLE);

        vipTipsPayBottomDialog = new VipTipsPayBottomDialog(new VipTipsPayBottomDialog.PayCallback() {
            @Override
            public void paySuccess() {
                // VIP status is read again here because payment may have changed it, so the lock
                // can disappear without reopening the screen.
                btnReleaseLock.setVisibility(LoginUserInfo.isVip() ? View.GONE : View.VISIBLE);
                pageNo = 1;
                mPresenter.findVisitorList(pageNo);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.findVisitorList(pageNo);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // Turning off load-more during a refresh keeps a page-N request from racing the page-1
            // request and shifting pageNo under it.
            visitorAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.findVisitorList(pageNo);
        });

        visitorAdapter.setOnLoadMoreListener(() -> {
            // Pull-to-refresh is off while a later page loads; both result callbacks turn it back
            // on when pageNo is above 1.
            refreshLayout.setEnabled(false);
            pageNo++;
            mPresenter.findVisitorList(pageNo);
        }, rl);
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void findVisitorListSuccess(List<VisitorListResponse> result) {
        visitorAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_view, "暂无人看了你～"));

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }

        // A page number above 1 means the result is appended. For example, page 2 with 20 items
        // calls loadMoreComplete so page 3 can load, while 13 items calls loadMoreEnd and no
        // further page is asked for.
        if (pageNo > 1) {
            // 20 is the page size the presenter requests, so a full page means more may follow.
            if (result != null && result.size() == 20) {
                visitorAdapter.addData(result);
                visitorAdapter.loadMoreComplete();
            } else {
                if (result != null) visitorAdapter.addData(result);
                visitorAdapter.loadMoreEnd();
            }
            refreshLayout.setEnabled(true);
        } else {
            // Page 1 replaces the whole list, and load-more is switched back on after a refresh
            // disabled it.
            visitorAdapter.setNewData(result);
            visitorAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void findVisitorListFailed() {
        visitorAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_view, "暂无人看了你～"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // When page 1 fails, the shown list stays as it is and pageNo stays at 1.
        if (pageNo > 1) {
            // the retry of a failed page asks for the same page again
            pageNo--;
            refreshLayout.setEnabled(true);
            visitorAdapter.loadMoreFail();
        }
    }

    @OnClick(R.id.btn_release_lock)
    public void onClick() {
        if (vipTipsPayBottomDialog != null && !vipTipsPayBottomDialog.isVisible())
            vipTipsPayBottomDialog.show(getSupportFragmentManager(), "show");
    }
}
