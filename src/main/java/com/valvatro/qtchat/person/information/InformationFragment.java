/*
 * Shows a user's profile details as a list of label and value rows. newInstance stores the user id
 * in the arguments, initData reads it back and asks the server for the person's detail, and a
 * successful answer is turned by toInfoList into rows for the adapter. Each PersonInfoUpdateEvent
 * repeats the same request, so the list is rebuilt from fresh data. A failed request changes
 * nothing on screen.
 */
package com.valvatro.qtchat.person.information;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.PersonInfoAdapter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.model.entity.PersonInfoEntity;
import com.valvatro.qtchat.model.event.PersonInfoUpdateEvent;
import com.valvatro.qtchat.model.response.PersonDetailResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页“资料”：用户的基本资料
 */
public class InformationFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View {

    /**
     * Created in initView and filled in onSuccess, so it must exist before getPersonDetail's
     * answer arrives.
     */
    private PersonInfoAdapter personInfoAdapter;
    private String userId;

    /**
     * The id travels in the arguments bundle under "intent_user_id", the key initData reads.
     */
    public static InformationFragment newInstance(String userId) {
        InformationFragment informationFragment = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_user_id", userId);
        informationFragment.setArguments(bundle);
        return informationFragment;
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_person_information;
    }

    @Override
    protected void initView() {
        // onEvent depends on this flag to receive PersonInfoUpdateEvent.
        setOpenEventBus(true);
        RecyclerView rl = mRootView.findViewById(R.id.rl);
        rl.setLayoutManager(new LinearLayoutManager(getContext()));
        personInfoAdapter = new PersonInfoAdapter();
        personInfoAdapter.bindToRecyclerView(rl);
    }

    @Override
    protected void initData() {
        userId = getArguments().getString("intent_user_id");
        getPersonDetail();
    }

    /**
     * Used both on first load and on every update event; each answer replaces the whole row list
     * through setNewData.
     */
    private void getPersonDetail() {
        HttpUtils.onlyRequest(ApiManager.getApiService().getPersonDetail(userId), new HttpUtils.RequestListener<PersonDetailResponse>() {
            @Override
            public void onSuccess(PersonDetailResponse personInfo) {
                // The answer can come back after the fragment has left its activity; rows are set
                // only while it is still added.
                if (personInfo != null && isAdded()) {
                    personInfoAdapter.setNewData(toInfoList(personInfo));
                }
            }

            // Failures are ignored, so the rows shown stay as they were.
            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * Rows come in a fixed order and only for values that are present, for example age 0 gives no
     * row, while age 23 gives "23岁" and stature "170" gives "170cm".
     */
    private List<PersonInfoEntity> toInfoList(PersonDetailResponse personInfo) {
        List<PersonInfoEntity> list = new ArrayList<>();
        addInfo(list, "年龄", personInfo.getAge() > 0 ? personInfo.getAge() + "岁" : null);
        addInfo(list, "生日", personInfo.getBirthday());
        addInfo(list, "星座", personInfo.getConstellation());
        // The unit is added only to a non-empty value, so an empty stature yields null and addInfo
        // drops the row.
        addInfo(list, "身高", TextUtils.isEmpty(personInfo.getStature()) ? null : personInfo.getStature() + "cm");
        addInfo(list, "体重", TextUtils.isEmpty(personInfo.getWeight()) ? null : personInfo.getWeight() + "kg");
        addInfo(list, "职业", personInfo.getOccupation());
        addInfo(list, "所在地", personInfo.getAddress());
        addInfo(list, "个性签名", personInfo.getSignature());
        // A null or empty list gives no row; tags ["a", "b"] give the single value "a、b".
        if (personInfo.getTags() != null && !personInfo.getTags().isEmpty()) {
            addInfo(list, "标签", TextUtils.join("、", personInfo.getTags()));
        }
        if (personInfo.getHobbies() != null && !personInfo.getHobbies().isEmpty()) {
            addInfo(list, "兴趣爱好", TextUtils.join("、", personInfo.getHobbies()));
        }
        return list;
    }

    /**
     * Central filter for toInfoList: a null or empty value adds nothing, so no row ever shows a
     * label without a value.
     */
    private void addInfo(List<PersonInfoEntity> list, String info, String value) {
        if (!TextUtils.isEmpty(value)) {
            list.add(new PersonInfoEntity(info, value));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonInfoUpdateEvent event) {
        getPersonDetail();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @Override
    protected void initPresenter() {
        // The presenter is set up but never called; the detail request goes through HttpUtils
        // directly.
        mPresenter.init(this);
    }

    /**
     * These View callbacks do nothing, so errors and loading states of this screen are never
     * shown.
     */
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
