/*
 * Shows one user's dynamics as a paged list that can delete items, passing each page request and
 * delete request to DynamicPresenter. pageNo is shared state: initData asks for the first page,
 * load-more moves it forward, and the success and failure callbacks read it to tell a first load
 * from an appended page. Deletes remove the matching row only after the presenter reports success.
 */
package com.valvatro.qtchat.person.dynamic;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.widget.BaseEmptyView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.DynamicAdapter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

/**
 * 用户动态列表界面
 */

public class DynamicFragment extends BaseFragment<DynamicPresenter> implements DynamicContacts.View {


    /**
     * The adapter starts in delete mode, and each delete click goes to the presenter with the
     * dynamic's id.
     */
    private DynamicAdapter dynamicAdapter;
    private RecyclerView rl;
    /**
     * Pages are 1-based, so a value of 1 makes the success callback replace the list instead of
     * appending to it.
     */
    private int pageNo = 1;
    private String userId;

    /**
     * The user id travels in the fragment arguments under "intent_user_id", which initData reads
     * back, so create the fragment through this method rather than the bare constructor.
     */
    public static DynamicFragment newInstance(String userId) {
        DynamicFragment dynamicFragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_user_id", userId);
        dynamicFragment.setArguments(bundle);
        return dynamicFragment;
    }


    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_person_dynamic;
    }

    @Override
    protected void initView() {
        rl = mRootView.findViewById(R.id.rl);
        rl.setHasFixedSize(true);
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator animator = rl.getItemAnimator();
        // With change animations off, item updates are redrawn in place instead of cross-fading.
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        dynamicAdapter = new DynamicAdapter(true, (pos, dynamicId) -> {
            mPresenter.onDeleteDynamic(dynamicId);
        });
        dynamicAdapter.bindToRecyclerView(rl);
        // The loading layout stays as the empty view until the first response, whether it succeeds
        // or fails, swaps it for the "no dynamics" placeholder.
        dynamicAdapter.setEmptyView(R.layout.list_loading_layout);
    }

    @Override
    protected void initData() {
        // getArguments() is only set by newInstance; without it this call fails before any request
        // is made.
        userId = getArguments().getString("intent_user_id");
        mPresenter.getDynamicList(pageNo,userId);
    }

    @Override
    protected void initEvent() {
        dynamicAdapter.setOnLoadMoreListener(() -> {
            // The page is bumped before the request is sent; a failed load-more steps it back, so
            // the next attempt asks for the same page.
            pageNo++;
            mPresenter.getDynamicList(pageNo,userId);
        }, rl);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void getDynamicListSuccess(List<DynamicListResponse> dynamicListResponses) {
        dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据"));
        // A pageNo above 1 means this response answers a load-more, so rows are appended;
        // otherwise it is the first page.
        if (pageNo > 1) {
            // Only a completely full page suggests more data may follow. For example, with a page
            // size of 20, 20 rows keep load-more on and 7 rows end it.
            if (dynamicListResponses != null && dynamicListResponses.size() == Constants.PAGE_SIZE) {
                //这次刚好有20条数据
                dynamicAdapter.addData(dynamicListResponses);
                dynamicAdapter.loadMoreComplete();
            } else {
                if (dynamicListResponses != null) {
                    //这一次只有几条
                    dynamicAdapter.addData(dynamicListResponses);
                }
                // A null or short page marks the end of the list, so the adapter stops asking for
                // more.
                dynamicAdapter.loadMoreEnd();
            }
        } else {
            //setData
            dynamicAdapter.setNewData(dynamicListResponses);
            // Load-more is turned back on after each first-page load, so scrolling can request
            // page 2 again.
            dynamicAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void getDynamicListFailed() {
        dynamicAdapter.setEmptyView(new BaseEmptyView(getActivity(), R.mipmap.empty_no_dynamic, "暂无动态数据"));
        // A failed first page leaves pageNo at 1 and only shows the placeholder; load-more state
        // is touched only for later pages.
        if (pageNo > 1) {
            // 回退页码，重试时重新加载同一页
            pageNo--;
            dynamicAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDeleteDynamicSuccess(String dynamicId) {
        // The row is found when the response arrives, so a list change before then can't remove
        // a different row.
        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
            // The id comes back unchanged from the presenter, so the match is by id; once the
            // first match is removed, the loop stops.
            if (dynamicId.equals(dynamicAdapter.getData().get(i).getId())) {
                dynamicAdapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
