/*
 * Lets the user pick appearance tags and hobbies in two four-column grids, reusing the
 * registration step-two presenter to load both lists for the logged-in user's sex. Items named in
 * the "tags" and "hobbies" extras are preselected once each list arrives. Saving needs a non-empty
 * selection from each adapter, then posts the ids and names in a PersonInfoSelectTagEvent and
 * closes the screen without a server call of its own.
 */
package com.valvatro.qtchat.person.edit.tags;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.GridSpacingItemDecoration;
import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.HobbiesAdapter;
import com.valvatro.qtchat.adapter.TagAdapter;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.event.PersonInfoSelectTagEvent;
import com.valvatro.qtchat.model.response.FindHobbiesResponse;
import com.valvatro.qtchat.model.response.FindTagResponse;
import com.valvatro.qtchat.register.two.TwoStepContacts;
import com.valvatro.qtchat.register.two.TwoStepPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 编辑形象标签和兴趣爱好，保存后通过 PersonInfoSelectTagEvent 交给资料编辑页
 */
public class EditPersonTagsActivity extends BaseActivity<TwoStepPresenter> implements TwoStepContacts.View {

    @BindView(R.id.rl1)
    MatchHeightListView rl1;
    @BindView(R.id.rl2)
    MatchHeightListView rl2;

    private TagAdapter tagAdapter;
    private HobbiesAdapter hobbiesAdapter;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_edit_person_tags;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("我的标签");
        rl1.setLayoutManager(new GridLayoutManager(this, 4));
        rl1.addItemDecoration(new GridSpacingItemDecoration(4, dp2px(15), false));
        rl2.setLayoutManager(new GridLayoutManager(this, 4));
        rl2.addItemDecoration(new GridSpacingItemDecoration(4, dp2px(15), false));
        tagAdapter = new TagAdapter(4);
        hobbiesAdapter = new HobbiesAdapter(4);
        tagAdapter.bindToRecyclerView(rl1);
        hobbiesAdapter.bindToRecyclerView(rl2);
    }

    @Override
    protected void initData() {
        // Sex comes from the saved login info, so both lists match that sex. The two requests run
        // independently, and their callbacks can arrive in either order.
        int sex = LoginUserInfo.getLoginInfo().getUser().getSex();
        mPresenter.findAllTag(sex);
        mPresenter.findAllHobbies(sex);
    }

    @Override
    protected void initEvent() {
        setTitleRight("保存", v -> {
            // TextUtils.isEmpty treats null and "" alike, so both count as no selection and block
            // saving.
            if (TextUtils.isEmpty(tagAdapter.getSelectTagsId())) {
                showToast("请先添加形象标签");
                return;
            }
            if (TextUtils.isEmpty(hobbiesAdapter.getSelectHobbiesId())) {
                showToast("请先添加兴趣爱好");
                return;
            }
            PersonInfoSelectTagEvent event = new PersonInfoSelectTagEvent();
            event.setSelectTagIds(tagAdapter.getSelectTagsId());
            event.setSelectTagNames(tagAdapter.getSelectTagsNames());
            event.setHobbiesIds(hobbiesAdapter.getSelectHobbiesId());
            event.setSelectHobbiesNames(hobbiesAdapter.getSelectHobbiesNames());
            // Nothing is sent to the server here: the event is the only output, and finish() runs
            // right after posting it.
            EventBus.getDefault().post(event);
            finish();
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void findAllTagSuccess(List<FindTagResponse> tags) {
        // The data is set before selecting by name, so the loaded items exist for the selection to
        // match against. The names come from the "tags" extra.
        tagAdapter.setNewData(tags);
        tagAdapter.setTagNameSelected(getIntent().getStringArrayListExtra("tags"));
    }

    @Override
    public void findAllHobbiesSuccess(List<FindHobbiesResponse> tags) {
        // The same order for hobbies, with the names taken from the "hobbies" extra.
        hobbiesAdapter.setNewData(tags);
        hobbiesAdapter.setHobbiesNameSelected(getIntent().getStringArrayListExtra("hobbies"));
    }

    /**
     * Left empty, so a failed tag or hobby request shows no message and its grid stays as it was.
     */
    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }
}
