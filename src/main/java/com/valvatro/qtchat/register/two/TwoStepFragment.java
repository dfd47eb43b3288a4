/*
 * Drives the tags-and-hobbies step of registration. initView sets up two four-column grids, each
 * bound to its adapter. initData asks the presenter for both lists, using the sex already stored
 * in the host activity's request. The presenter's success callbacks fill the adapters. The next
 * button checks that both selections are non-empty, then posts them to the host's Handler as a
 * WHAT_STEP_TWO message.
 */
package com.valvatro.qtchat.register.two;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.widget.GridSpacingItemDecoration;
import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.HobbiesAdapter;
import com.valvatro.qtchat.adapter.TagAdapter;
import com.valvatro.qtchat.model.response.FindHobbiesResponse;
import com.valvatro.qtchat.model.response.FindTagResponse;
import com.valvatro.qtchat.register.RegisterUserInfoActivity;

import java.util.List;

public class TwoStepFragment extends BaseFragment<TwoStepPresenter> implements TwoStepContacts.View {

    @BindView(R.id.rl1)
    MatchHeightListView rl1;
    @BindView(R.id.rl2)
    MatchHeightListView rl2;
    @BindView(R.id.btn_next)
    TextView btnNext;
    private TagAdapter tagAdapter;
    private HobbiesAdapter hobbiesAdapter;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        // Both grids use 4 columns, and the adapters are built with the same count so they match
        // the layout; the spacing is 15dp converted to pixels, with no outer edge spacing.
        rl1.setLayoutManager(new GridLayoutManager(getActivity(),4));
        rl1.addItemDecoration(new GridSpacingItemDecoration(4,dp2px(15),false));
        rl2.setLayoutManager(new GridLayoutManager(getActivity(),4));
        rl2.addItemDecoration(new GridSpacingItemDecoration(4,dp2px(15),false));
        tagAdapter = new TagAdapter(4);
        hobbiesAdapter = new HobbiesAdapter(4);
        // The adapters are bound here so that the later setNewData calls from the presenter
        // callbacks have a RecyclerView to draw into.
        tagAdapter.bindToRecyclerView(rl1);
        hobbiesAdapter.bindToRecyclerView(rl2);

        btnNext.setEnabled(true);
    }

    @Override
    protected void initData() {
        // Assumes step one has already set the sex on the activity's request, since both lists are
        // filtered by it.
        mPresenter.findAllTag(((RegisterUserInfoActivity)getActivity()).getFirstLoginInfoRequest().getSex());
        mPresenter.findAllHobbies(((RegisterUserInfoActivity)getActivity()).getFirstLoginInfoRequest().getSex());

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_register_two_step;
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    public void findAllTagSuccess(List<FindTagResponse> tags) {
        // Replaces the adapter's whole list with the server result.
        tagAdapter.setNewData(tags);
    }

    @Override
    public void findAllHobbiesSuccess(List<FindHobbiesResponse> tags) {
        hobbiesAdapter.setNewData(tags);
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

    @OnClick(R.id.btn_next)
    public void onClick() {
        try {
            // Tags are checked before hobbies, so when both are empty only the tag toast is shown.
            String selectTagsId = tagAdapter.getSelectTagsId();
            if (TextUtils.isEmpty(selectTagsId)){
                showToast("请先添加形象标签");
                return;
            }
            String selectHobbiesId = hobbiesAdapter.getSelectHobbiesId();
            if (TextUtils.isEmpty(selectHobbiesId)){
                showToast("请先添加兴趣爱好");
                return;
            }
            // The selections travel as strings under the keys "tags" and "hobbies"; if the
            // activity has no Handler, nothing is sent.
            Handler handler = ((RegisterUserInfoActivity)getActivity()).getHandler();
            if (handler!=null){
                Bundle bundle=new Bundle();
                bundle.putString("tags",selectTagsId);
                bundle.putString("hobbies",selectHobbiesId);

                Message message = new Message();
                message.what=RegisterUserInfoActivity.WHAT_STEP_TWO;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        } catch (Exception e) {
            Log.e("TwoStepFragment",e.toString());
        }

    }
}
