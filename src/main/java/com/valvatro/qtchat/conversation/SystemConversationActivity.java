/*
 * Opens a one-to-one chat with a customer-service agent whose details arrive as a serialized
 * intent extra under "info". initView checks that extra, publishes the agent as a static UserInfo,
 * and mounts a ConversationFragment for a private conversation keyed by the agent's user id into
 * the layout's container. onResume then restyles that fragment's input panel. The presenter and
 * view callbacks are left empty.
 */
package com.valvatro.qtchat.conversation;

import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.response.CustomServiceInfoResponse;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

//系统客服，咨询客服
public class SystemConversationActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {
    /**
     * Static, so it is shared by every class that reads it and outlives this activity; each
     * successful initView overwrites it with the agent just opened, and a failed check leaves the
     * previous value in place.
     */
    public static UserInfo CUSTOM_SERVICE_INFO;
    public static final String SYSTEM_SERVICE_TAG = "service_";
    private CustomServiceInfoResponse currentServiceInfo;
    private ConversationFragment conversationFragment;

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView() {
        setTitle("客服中心");
        // The cast requires the extra to be a CustomServiceInfoResponse; another Serializable type
        // under "info" throws ClassCastException here.
        currentServiceInfo = (CustomServiceInfoResponse) getIntent().getSerializableExtra("info");
        // The conversation is keyed by the user id, so a missing extra or a null or empty id
        // cannot open one. The toast, finish and return stop the rest of setup from running.
        if (currentServiceInfo == null || TextUtils.isEmpty(currentServiceInfo.getUserId())) {
            showToast("获取客服信息失败，请稍后再试");
            finish();
            return;
        }

        // An agent with no avatar gets no portrait.
        CUSTOM_SERVICE_INFO = new UserInfo(currentServiceInfo.getUserId(), currentServiceInfo.getNickName(), currentServiceInfo.getAvatar() == null ? null : Uri.parse(currentServiceInfo.getAvatar()));
        conversationFragment = new ConversationFragment();
        // The agent's user id is the conversation target, so opening the same agent again reaches
        // the same private thread.
        conversationFragment.initConversation(currentServiceInfo.getUserId(), Conversation.ConversationType.PRIVATE, null);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes anything already in R.id.container before the fragment is attached, so a
        // second call does not stack fragments.
        beginTransaction.replace(R.id.container, conversationFragment);
        beginTransaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The extension can be absent when the fragment has not built its views yet; the null
        // check then skips styling for this resume.
        RongExtension rongExtension = conversationFragment.getRongExtension();
        if (rongExtension != null) {
            InputPanel inputPanel = rongExtension.getInputPanel();
            // This runs on every resume, so the container style is applied again each time the
            // activity returns to the foreground.
            inputPanel.setInputPanelStyle(InputPanel.InputStyle.STYLE_CONTAINER);
        }
    }


    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_system_chat_layout;
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
