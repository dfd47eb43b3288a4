/*
 * Shows a paged list of users loaded with findFansList, with pull-to-refresh and load-more on one
 * RecyclerView. The shared counter pageNo ties the flow together: refresh sets it to 1, load-more
 * raises it, and a failed load-more lowers it again. The presenter answers through
 * findFansListSuccess or findFansListFailed, which read pageNo to decide whether to replace the
 * list or append to it. Non-VIP users see an unlock button that opens a pay dialog, and a
 * successful payment reloads from page 1.
 */
package com.valvatro.qtchat.main.mine.relation.fans;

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
import com.valvatro.qtchat.adapter.FansAdapter;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.VisitorListResponse;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;

import java.util.List;

public class FansActivity extends BaseActivity<FansPresenter> implements FansContacts.View{
    @BindView(R.id.rl) RecyclerView rl;
    @BindView(R.id.refresh) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.btn_release_lock) RelativeLayout btnReleaseLock;
    private FansAdapter visitorAdapter;
    /**
     * The page last requested, counted from 1; the result callbacks read it to tell a fresh first
     * page from an appended one.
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
        setTitle("谁喜欢我");
        rl.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.c_ff7676, R.color.c_ff9ee5);
        visitorAdapter = new FansAdapter();
        visitorAdapter.bindToRecyclerView(rl);
        // The loading layout stays until the first answer arrives, and both result callbacks then
        // replace it with the empty-state view.
        visitorAdapter.setEmptyView(R.layout.list_loading_layout);
        btnReleaseLock.setVisibility(LoginUserInfo.isVip()?View.GONE:View.VISIBLE);
        // The dialog is built once and reused; after payment, VIP status is read again to hide the
        // button, and the list reloads from page 1.
        vipTipsPayBottomDialog = new VipTipsPayBottomDialog(new VipTipsPayBottomDialog.PayCallback() {
            @Override
            public void paySuccess() {
                btnReleaseLock.setVisibility(LoginUserInfo.isVip()?View.GONE:View.VISIBLE);
                pageNo = 1;
                mPresenter.findFansList(pageNo);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.findFansList(pageNo);
    }

    @Override
    protected void initEvent() {
        refreshLayout.setOnRefreshListener(() -> {
            // Load-more is turned off while a refresh runs so the two cannot both change pageNo at
            // once; the page-1 result turns it back on.
            visitorAdapter.setEnableLoadMore(false);
            pageNo = 1;
            mPresenter.findFansList(pageNo);
        });
        visitorAdapter.setOnLoadMoreListener(() -> {
            // Refresh is disabled while loading more, for the same reason in reverse; it is
            // re-enabled when the page arrives or fails.
            refreshLayout.setEnabled(false);
            pageNo ++;
            mPresenter.findFansList(pageNo);
        }, rl);
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @OnClick(R.id.btn_release_lock)
    public void onClick(){
        // The isVisible check stops repeated taps from showing the same dialog fragment twice.
        if (vipTipsPayBottomDialog != null && !vipTipsPayBottomDialog.isVisible()) {
            vipTipsPayBottomDialog.show(getSupportFragmentManager(), "show");
        }
    }

    @Override
    public void findFansListSuccess(List<VisitorListResponse> visitorListResponses) {
        visitorAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_like, "暂无喜欢"));
        // The toast shows only for the pull gesture; the first load and the reload after payment
        // do not set the refreshing state.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            showToast("刷新成功");
        }
        if (pageNo > 1) {
            // Pages hold 20 items, the size the presenter requests, so only a full page hints that
            // more may follow. With 45 items, page 3 returns 5, which is not 20, so the rows are
            // appended and load-more ends.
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
            // Page 1 replaces the whole list, dropping any pages added earlier.
            visitorAdapter.setNewData(visitorListResponses);
            visitorAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void findFansListFailed() {
        visitorAdapter.setEmptyView(new BaseEmptyView(this, R.mipmap.empty_no_like, "暂无喜欢"));
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // On page 1 failure the empty view is shown and load-more is turned back on; a failed
        // load-more steps pageNo back and turns refresh back on.
        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            visitorAdapter.loadMoreFail();
            refreshLayout.setEnabled(true);
        } else {
            visitorAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * These hooks are empty, so a failed request shows only the empty view or the adapter's
     * load-more failure row.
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
