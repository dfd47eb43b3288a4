/*
 * Shows the newest system, like, dynamic-praise and comment notifications as four summary rows,
 * and opens the matching list screen when a row is tapped. The data comes straight from the IM
 * client's history of the system conversation, not from the presenter. getLastNotify runs once in
 * initData and again on every NotifyEvent. It scans the returned messages and writes each type's
 * time into its row as it goes. It then hands the picked messages to updateNotifyContent, which
 * sets the text, the avatar and the visibility of the like row. ButterKnife.bind in initView fills
 * the view fields, and it has to run before either load touches them.
 */
package com.valvatro.qtchat.main.chat.notification;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.utils.DateUtil;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.conversation.QTNotificationMessage;
import com.valvatro.qtchat.main.chat.notification.comment.CommentNotifyActivity;
import com.valvatro.qtchat.main.chat.notification.praise.PraiseNotifyActivity;
import com.valvatro.qtchat.main.chat.notification.system.SystemNotifyActivity;
import com.valvatro.qtchat.main.mine.relation.fans.FansActivity;
import com.valvatro.qtchat.model.event.NotifyEvent;
import com.valvatro.qtchat.utils.ImageLoaderUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：通知fragment
 */
public class NotificationFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View {
    /**
     * Row views filled by ButterKnife.bind from mRootView; the system, dynamic and comment rows
     * each have a content text and a time text, and the like row also has an avatar image.
     */
    @BindView(R.id.tv_system_content)
    TextView tvSystemContent;
    @BindView(R.id.tv_system_time)
    TextView tvSystemTime;
    @BindView(R.id.dct_like)
    ImageView dctLike;
    @BindView(R.id.tv_like_content)
    TextView tvLikeContent;
    @BindView(R.id.tv_like_time)
    TextView tvLikeTime;
    @BindView(R.id.tv_dynamic_content)
    TextView tvDynamicContent;
    @BindView(R.id.tv_dynamic_time)
    TextView tvDynamicTime;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    /**
     * Container of the like row; it is a click target and is hidden whenever no like notification
     * is found.
     */
    @BindView(R.id.cl_like_notification)
    ConstraintLayout clLike;

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }


    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initView() {
        // getLastNotify's callback writes into these fields, so they must be bound before any load
        // starts.
        ButterKnife.bind(this, mRootView);
        // Handed to the base class so that the @Subscribe method below can receive NotifyEvent
        // posts.
        setOpenEventBus(true);
    }

    @Override
    protected void initData() {
        getLastNotify();
    }

    /**
     * Delivered on the main thread; each event repeats the whole history scan rather than reading
     * anything from the event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyEvent event) {
        getLastNotify();
    }

    private void getLastNotify() {
        // Asks for up to 100 messages with object name QT:NOTIFY in the SYSTEM conversation whose
        // target id is system; a notification type absent from those messages leaves its row
        // untouched.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, "system", "QT:NOTIFY", -1, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // A null list leaves every row as it was, including the like row's visibility.
                if (messages != null) {
                    // Latest notification of each type: system, like, dynamic praise, comment
                    QTNotificationMessage lastSystem = null;
                    QTNotificationMessage lastLike = null;
                    QTNotificationMessage lastPraise = null;
                    QTNotificationMessage lastComment = null;
                    // The first message of each type met in list order wins, and its received time
                    // is written at once; later ones of the same type are skipped. For example, a
                    // list of like, system, like keeps the first like and the system message and
                    // ignores the second like.
                    for (Message message : messages) {
                        // Messages with other content classes, and QTNotificationMessage types
                        // outside the four cases, pass through without effect.
                        if (message.getContent() instanceof QTNotificationMessage) {
                            switch (((QTNotificationMessage) message.getContent()).getNotifyType()) {
                                case QTNotificationMessage.NOTIFY_SYSTEM:
                                    if (lastSystem == null) {
                                        lastSystem = (QTNotificationMessage) message.getContent();
                                        tvSystemTime.setText(DateUtil.translateDate(message.getReceivedTime(), System.currentTimeMillis()));
                                    }
                                    break;
                                case QTNotificationMessage.NOTIFY_LIKE:
                                    if (lastLike == null) {
                                        lastLike = (QTNotificationMessage) message.getContent();
                                        tvLikeTime.setText(DateUtil.translateDate(message.getReceivedTime(), System.currentTimeMillis()));
                                    }
                                    break;
                                case QTNotificationMessage.NOTIFY_PRAISE:
                                    if (lastPraise == null) {
                                        lastPraise = (QTNotificationMessage) message.getContent();
                                        tvDynamicTime.setText(DateUtil.translateDate(message.getReceivedTime(), System.currentTimeMillis()));
                                    }
                                    break;
                                case QTNotificationMessage.NOTIFY_COMMENT:
                                    if (lastComment == null) {
                                        lastComment = (QTNotificationMessage) message.getContent();
                                        tvCommentTime.setText(DateUtil.translateDate(message.getReceivedTime(), System.currentTimeMillis()));
                                    }
                                    break;
                            }
                        }
                        // Stops as soon as all four types are found; otherwise the whole list is
                        // scanned.
                        if (lastSystem != null && lastLike != null && lastPraise != null && lastComment != null) {
                            break;
                        }
                    }
                    // Runs even when some types were not found; those arrive as null.
                    updateNotifyContent(lastSystem,lastLike,lastPraise,lastComment);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Only the like row reacts to a missing message, by hiding itself; the other three rows keep
     * whatever text they already had.
     */
    private void updateNotifyContent(QTNotificationMessage lastSystem, QTNotificationMessage lastLike, QTNotificationMessage lastPraise, QTNotificationMessage lastComment) {
        if (lastSystem != null) {
            tvSystemContent.setText(lastSystem.getContent());
        }
        if (lastLike != null) {
            clLike.setVisibility(View.VISIBLE);
            tvLikeContent.setText(lastLike.getContent());
            // The avatar is loaded blurred into dctLike from the message's getAvatar value.
            ImageLoaderUtil.loadBlurAvatar(getActivity(),lastLike.getAvatar(),dctLike);
        }else {
            clLike.setVisibility(View.GONE);
        }
        if (lastPraise != null) {
            tvDynamicContent.setText(lastPraise.getContent());
        }
        if (lastComment != null) {
            tvCommentContent.setText(lastComment.getContent());
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * DefaultPresenter is only initialised; no call in this fragment goes through it.
     */
    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    /**
     * All four row containers route here; a view id outside these four falls through the switch
     * with no action.
     */
    @OnClick({R.id.cl_system_notification, R.id.cl_like_notification, R.id.cl_dynamic_notification, R.id.cl_comment_notification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_system_notification:  //系统消息
                startActivity(new Intent(getActivity(), SystemNotifyActivity.class));
                break;
            case R.id.cl_like_notification:   //我的粉丝
                startActivity(new Intent(getActivity(), FansActivity.class));
                break;
            case R.id.cl_dynamic_notification:  //动态点赞
                startActivity(new Intent(getActivity(), PraiseNotifyActivity.class));
                break;
            case R.id.cl_comment_notification:  //动态评论
                startActivity(new Intent(getActivity(), CommentNotifyActivity.class));
                break;
        }
    }

    /**
     * The loading and error callbacks of the presenter contract have no effect in this fragment.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    /**
     * Nothing is deferred to lazyLoad or done on becoming invisible; the only loads come from
     * initData and NotifyEvent.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void fragmentInVisible() {

    }
}
