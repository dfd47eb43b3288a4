/*
 * Hosts the chat screen's three tabs (conversation list, notifications, friends) in a ViewPager
 * tied to an XTabLayout, and drives a popup menu from the more button. initView must run before
 * initData, because initData puts the conversation list fragment created in initView onto the
 * first page. The more button shows only while the first page is selected. Its popup either marks
 * every listed conversation read or, after a confirmation dialog, clears private conversations.
 * Each outcome is announced with a CleanConversationEvent carrying 1 or 2.
 */
package com.valvatro.qtchat.main.chat;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.MyFragmentPagerAdapter;
import com.valvatro.qtchat.main.chat.friend.FriendFragment;
import com.valvatro.qtchat.main.chat.message.MyConversationListFragment;
import com.valvatro.qtchat.main.chat.notification.NotificationFragment;
import com.valvatro.qtchat.model.event.CleanConversationEvent;
import com.valvatro.qtchat.widget.CustomBubbleAttachPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View {
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.btn_more)
    TextView btnMore;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab titles, matched by index to tableFragments, so both arrays must keep the same order and
     * length.
     */
    private final String[] tableText = {"消息", "通知", "好友"};
    private Fragment[] tableFragments;
    private MyFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Kept in a field so the mark-all-read action can read the list's current conversations; it is
     * created in initView, not initData.
     */
    private MyConversationListFragment conversationListFragment;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        conversationListFragment = new MyConversationListFragment();
        // Layout the list shows when it has no conversations.
        conversationListFragment.setEmptyView(R.layout.chat_empty_layout);
    }

    @Override
    protected void initData() {
        tableFragments = new Fragment[]{
                conversationListFragment,
                NotificationFragment.newInstance(),
                FriendFragment.newInstance(),
        };
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), tableFragments, tableText);
        viewpager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs never
        // destroys the conversation, notification or friend fragment.
        viewpager.setOffscreenPageLimit(tableFragments.length);
        tab.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the conversation list, the only page the popup actions apply to.
                btnMore.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected void fragmentInVisible() {

    }

    @OnClick(R.id.btn_more)
    public void onViewClicked() {
        // Bubble popup anchored to the more button, with no dimmed background, destroyed on
        // dismiss; its arrow is shifted by -6dp, is 8dp wide and has radius 1.
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .atView(btnMore)
                .hasShadowBg(false)
                .asCustom(new CustomBubbleAttachPopup(getContext(), new CustomBubbleAttachPopup.ClickListener() {
                    @Override
                    public void onAllRead() {
                        cleanAllMessageUnreadStatus();
                    }

                    @Override
                    public void onDeleteAll() {
                        // Deletion is confirmed first: deleteAllConversation runs only from the
                        // confirm lambda, and the cancel listener is null, so cancelling just
                        // closes the dialog.
                        new XPopup.Builder(getActivity())
                                .isDestroyOnDismiss(true)
                                .asConfirm("温馨提示", "是否清除所有会话？", "取消", "确定", () -> {
                                   deleteAllConversation();
                                }, null, false, R.layout.my_confim_popup)
                                .show();
                    }
                }).setArrowOffset(XPopupUtils.dp2px(getContext(), -6f))
                        .setArrowWidth(XPopupUtils.dp2px(getContext(), 8F))
                        .setArrowRadius(1))
                .show();
    }

    /**
     * 清除未读消息
     */
    private void cleanAllMessageUnreadStatus() {
        // Only conversations currently held by the list fragment are affected; if there is no
        // list, nothing is cleared and no event is posted.
        if (conversationListFragment != null) {
            List<BaseUiConversation> dataList = conversationListFragment.getAllConversationList();
            if (dataList != null) {
                for (BaseUiConversation uiConversation : dataList) {
                    if (uiConversation != null) {
                        // The current time is the cutoff, so every message received up to now
                        // counts as read; the null callback means per-conversation results are not
                        // checked.
                        RongIMClient.getInstance().clearMessagesUnreadStatus(
                                uiConversation.mCore.getConversationType(), uiConversation.mCore.getTargetId(), System.currentTimeMillis(), null);
                    }
                }
                // Posted once after the loop, when the calls have been issued rather than when
                // they finish; the value 1 marks the read-all case.
                EventBus.getDefault().post(new CleanConversationEvent(1));
            }
        }
    }

    private void deleteAllConversation() {
        // Only PRIVATE conversations are cleared; other conversation types are left alone.
        Conversation.ConversationType[] mConversationsTypes = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE
        };
        IMCenter.getInstance().clearConversations(new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // The value 2 marks the delete case; on error nothing is posted, so listeners only
                // react to a completed clear.
                EventBus.getDefault().post(new CleanConversationEvent(2));
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, mConversationsTypes);
    }
}
