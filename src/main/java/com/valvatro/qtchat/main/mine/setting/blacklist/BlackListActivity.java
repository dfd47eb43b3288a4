/*
 * Shows the user's blacklist as a paged list and lets each entry be removed. initData asks the
 * presenter for page 1, the adapter's load-more listener asks for later pages, and the presenter
 * answers through getBlackListSuccess or getBlackListFailed. pageNo is the state that the listener
 * and these callbacks share. A removal goes from the row's button to the presenter and the server,
 * then back through removeBlackListSuccess, which deletes the row by id.
 */
package com.valvatro.qtchat.main.mine.setting.blacklist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.response.BlackListResponse;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

import java.util.List;

public class BlackListActivity extends BaseActivity<BlackListPresenter> implements BlackListContacts.View {

    /**
     * Page last requested, starting at 1; it decides whether a result replaces the list or extends
     * it.
     */
    private int pageNo = 1;
    @BindView(R.id.rl)
    RecyclerView rl;

    private BlackAdapter blackAdapter;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("黑名单");
        rl.setLayoutManager(new LinearLayoutManager(this));
        blackAdapter = new BlackAdapter();
        blackAdapter.bindToRecyclerView(rl);
    }

    @Override
    protected void initData() {
        mPresenter.getBlackList(pageNo);
    }

    @Override
    protected void initEvent() {
        // Each load-more request asks for the next page; a failure steps pageNo back, so a retry
        // asks for the failed page again.
        blackAdapter.setOnLoadMoreListener(() -> {
            pageNo++;
            mPresenter.getBlackList(pageNo);
        }, rl);
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void getBlackListSuccess(List<BlackListResponse> blackListResponses) {
        // The page size is 20, matching the presenter's request. On later pages a full page of 20
        // means more may follow; fewer rows, including none or null, end loading. For example, if
        // page 3 returns 7 rows, they are appended and loadMoreEnd is called.
        if (pageNo > 1) {
            if (blackListResponses != null && blackListResponses.size() == 20) {
                blackAdapter.addData(blackListResponses);
                blackAdapter.loadMoreComplete();
            } else {
                if (blackListResponses != null) {
                    blackAdapter.addData(blackListResponses);
                }
                blackAdapter.loadMoreEnd();
            }
        } else {
            // Page 1 replaces whatever rows are shown and turns load-more back on. A short first
            // page is not checked here, so loading ends only after the next page's reply.
            blackAdapter.setNewData(blackListResponses);
            blackAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getBlackListFailed() {
        // A failure on page 1 leaves the list as it is; the presenter has already passed the error
        // to showErrorMsg.
        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            blackAdapter.loadMoreFail();
        }
    }

    @Override
    public void removeBlackListSuccess(String blackUserId) {
        // Removes only the first row whose id matches; if no row matches, nothing changes.
        for (int i = 0; i < blackAdapter.getData().size(); i++) {
            if (blackUserId.equals(blackAdapter.getData().get(i).getBlackUserId())) {
                blackAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    /**
     * Each row shows the avatar and nickname, and its tv_play view sends the removal request for
     * that row's user id.
     */
    class BlackAdapter extends BaseQuickAdapter<BlackListResponse, BaseViewHolder> {

        public BlackAdapter() {
            super(R.layout.item_black_list_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, BlackListResponse item) {
            ImageLoaderUtil.loadAvatar(mContext, item.getAvatar(), helper.getView(R.id.iv));
            helper.setText(R.id.tv_name, item.getNickName());
            helper.getView(R.id.tv_play).setOnClickListener(view -> {
                // The row is found by id when the removal is confirmed, because earlier removals
                // shift the rows.
                mPresenter.removeBlackList(item.getBlackUserId());
            });
        }
    }
}
