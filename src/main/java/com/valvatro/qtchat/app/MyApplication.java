/*
 * Sets up process-wide services once at startup and exposes the application as a static singleton.
 * onCreate configures the third-party SDKs, stores the instance, wires the Rong IM kit through
 * initRongIM and installs MyCrashHandler as the default handler for uncaught exceptions.
 * initRongIM registers callbacks that fetch user profiles over HTTP, filter the conversation list,
 * gate notifications on the login user's switches and route portrait clicks. The notification
 * interceptor keeps the last checked QTNotificationMessage in a field that onRegisterChannel later
 * reads. exitThenLaunchApp and launchApp end the session and restart at SplashActivity.
 */
package com.valvatro.qtchat.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocationClient;
import com.valvatro.base.manager.ActivityManager;
import com.valvatro.base.utils.Resolution;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.conversation.MyConversationActivity;
import com.valvatro.qtchat.conversation.MyExtensionConfig;
import com.valvatro.qtchat.conversation.MyPrivateConversationProvider;
import com.valvatro.qtchat.conversation.QTNotificationMessage;
import com.valvatro.qtchat.conversation.SystemConversationActivity;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.entity.UserStatusEntity;
import com.valvatro.qtchat.model.event.NotifyEvent;
import com.valvatro.qtchat.model.response.GetPicUrlResponse;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.splash.SplashActivity;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.utils.UserStatusManager;
import com.mob.MobSDK;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youngfeng.snake.Snake;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.BaseDataProcessor;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;
import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application{
    /**
     * Assigned in onCreate, so getInstance returns null until onCreate has run.
     */
    private static MyApplication myApplication; 

    //声明api
    public static IWXAPI mWxApi;

    /**
     * Login background response; stays null until setLoginBgUrl is called, and the getters below
     * fall back to empty strings while it is null.
     */
    private GetPicUrlResponse loginBgInfo;

    public String getLoginBgUrl(){
        return loginBgInfo == null ? "" : loginBgInfo.getLoginPicUrl();
    }

    /**
     * Builds a query suffix for resource URLs: a stored key "abc" gives "?key=abc", while no
     * stored response or a null or empty key gives an empty string, so callers can always append
     * the result.
     */
    public String getResUrlKey(){
        if(loginBgInfo != null){
            String key = loginBgInfo.getKey();
            if(!TextUtils.isEmpty(key)){
                return "?key=" + key;
            }
        }
        return "";
    }

    public void setLoginBgUrl(GetPicUrlResponse loginBgInfo) {
        this.loginBgInfo = loginBgInfo;
    }

    public GetPicUrlResponse getLoginBgInfo(){
        return loginBgInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // MobSDK is told the privacy policy was granted before any other SDK setup in this method.
        MobSDK.submitPolicyGrantResult(true);
        PLShortVideoEnv.init(getApplicationContext());

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this, null);
        //将应用的appId注册到微信
        mWxApi.registerApp(Constants.WX_APP_ID);

        Snake.init(this); 

        // Reports the AMap privacy notice as shown and the user's agreement as given.
        AMapLocationClient.updatePrivacyShow(this,true,true);
        AMapLocationClient.updatePrivacyAgree(this,true);

        // Stored before the crash handler is installed, because MyCrashHandler restarts the app
        // through getInstance rather than through its own context field.
        myApplication = this; 

        Resolution.getInstance().init(this);

        initRongIM();

        //全局捕捉异常，用于崩溃重启
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler(this));

        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    /**
     * 初始化融云
     */
    private void initRongIM(){
        // The Mi and Oppo push channels are configured on RongPushClient before RongIM.init runs.
        PushConfig config = new PushConfig.Builder()
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .build();
        RongPushClient.setPushConfig(config);
        RongIM.init(this,"YOUR_RONG_APP_KEY");

        //注册自定义消息
        List<Class<? extends MessageContent>> registerClassList = new ArrayList<>();
        // QTNotificationMessage has to be registered so incoming messages of that type decode into
        // it; the notification interceptor and the receive listener below both test for this
        // class.
        registerClassList.add(QTNotificationMessage.class);
        RongIMClient.registerMessageType(registerClassList);

        //使用自定义的会话界面
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, MyConversationActivity.class);

        //自定义会话列表界面
        RongConfigCenter.conversationListConfig().getProviderManager().replaceProvider(PrivateConversationProvider.class, 
                new MyPrivateConversationProvider());

        //设置提供者
        RongUserInfoManager.getInstance().setUserInfoProvider(targetId -> {
                // Ids with the service_ prefix resolve at once to the fixed customer-service
                // profile; any other id starts an async profile request and returns null, so the
                // kit shows no profile until refreshUserInfoCache supplies one. The true argument
                // passed with the provider tells the kit to cache the provided user info.
                if(targetId.startsWith("service_")){
                    return SystemConversationActivity.CUSTOM_SERVICE_INFO;
                }else{
                    HttpUtils.onlyRequest(ApiManager.getApiService().getPersonDetail(targetId), new HttpUtils.RequestListener<PersonDetailResponse>() {
                        @Override
                        public void onSuccess(PersonDetailResponse personDetailResponse) {
                            // Each response updates the local real and VIP status cache, keyed by
                            // the returned id, and also the login user's VIP status when that id
                            // is the current user's.
                            if (personDetailResponse != null) {
                                String userId = personDetailResponse.getUserId();
                                //判断是否为本人，是则更新本人会员状态
                                if (LoginUserInfo.getLoginUserId().equals(userId)) {
                                    LoginUserInfo.updateVipStatus(personDetailResponse.getVipStatus());
                                }
                                UserStatusManager.getInstance().insertOrReplaceUserStatus(new UserStatusEntity(userId, personDetailResponse.getRealStatus(), personDetailResponse.getVipStatus()));

                                //id一致时更新融云缓存的用户信息
                                if(targetId.equals(userId)){
                                    UserInfo userInfo = new UserInfo(userId, personDetailResponse.getNickName(), Uri.parse(TextUtils.isEmpty(personDetailResponse.getAvatar()) ? "" : personDetailResponse.getAvatar()));
                                    RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
                                }
                            }
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
                    return null;
                }
        }, true);

        // Portraits inside a conversation load as circles, while conversation list portraits use
        // the plain avatar loader.
        RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
            @Override
            public void loadConversationPortrait(Context context, String s, ImageView imageView, Message message) {
                ImageLoaderUtil.loadCircleAvatar(context, s, imageView);
            }

            @Override
            public void loadConversationListPortrait(Context context, String s, ImageView imageView, Conversation conversation) {
                ImageLoaderUtil.loadAvatar(context, s, imageView);
            }
        });

        //自定义扩展
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionConfig());

        //会话列表只保留非客服的单聊会话
        RongConfigCenter.conversationListConfig().setDataProcessor(new BaseDataProcessor<Conversation>() {
            @Override
            public List<Conversation> filtered(List<Conversation> conversationList) {
                // Keeps only private chats whose target does not start with service_, in their
                // original order; for example a group conversation and a private chat with
                // service_1 are dropped, and a private chat with user 42 is kept.
                List<Conversation> list = new ArrayList<>();
                for(Conversation conversation : conversationList){
                    if(conversation.getConversationType().equals(Conversation.ConversationType.PRIVATE)){
                        if(!conversation.getTargetId().startsWith("service_")){
                            list.add(conversation);
                        }
                    }
                }
                return list;
            }
        });

        RongConfigCenter.notificationConfig().setInterceptor(new DefaultInterceptor(){
            // Shared between the interceptor callbacks: isNotificationIntercepted sets it to the
            // last QTNotificationMessage it checked, or to null for any other message, and
            // onRegisterChannel acts on whatever value that last check left here.
            private QTNotificationMessage notificationMessage;

            @Override
            public boolean isNotificationIntercepted(Message message) {
                if(message.getContent() instanceof QTNotificationMessage){
                    boolean result;
                    //提醒类通知开关控制
                    notificationMessage = (QTNotificationMessage) message.getContent();
                    // Types 2, 3, 5 and 7 are intercepted only when their matching switch is off,
                    // and every other type is always intercepted; for example type 5 with the
                    // comment switch on gives false, so the notice goes ahead.
                    switch (notificationMessage.getNotifyType()){
                        case 2:
                            result = !LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_SYSTEM_SWITCH);
                            break;
                        case 3:
                            result = !LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_PRISE_SWITCH);
                            break;
                        case 5:
                            result = !LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_COMMENT_SWITCH);
                            break;
                        case 7:
                            result = !LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_LIKE_SWITCH);
                            break;
                        default:
                            result = true;
                            break;
                    }
                    return result;
                }else{
                    // Ordinary chat messages clear the field and are dropped when the chat switch
                    // is off; otherwise the default interceptor decides.
                    notificationMessage = null;
                    if(!LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_CHAT_SWITCH)){
                        //聊天信息通知开关控制
                        return true;
                    }

                }
                return super.isNotificationIntercepted(message);
            }

            @Override
            public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
                if(notificationMessage != null){
                    return super.onPendingIntent(pendingIntent, intent);
                }
                return super.onPendingIntent(pendingIntent, intent);
            }

            @Override
            public boolean isHighPriorityMessage(Message message) {
                return super.isHighPriorityMessage(message);
            }

            @Override
            public NotificationChannel onRegisterChannel(NotificationChannel channel) {

                // A remembered QTNotificationMessage also gets its own notification posted here,
                // titled 新提醒 with the message text; from Android O on, a channel copying the given
                // id, name and importance is created first because the builder must name a
                // channel.
                if(notificationMessage != null){
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                    NotificationCompat.Builder builder;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(channel.getId(), channel.getName(), channel.getImportance());
                        manager.createNotificationChannel(notificationChannel);
                        builder = new NotificationCompat.Builder(MyApplication.this, channel.getId());
                    } else {
                        builder = new NotificationCompat.Builder(MyApplication.this);
                    }

                    builder.setContentTitle("新提醒")//content_title
                            .setContentText(notificationMessage.getContent())//content_text
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.mipmap.icon_logo)//small_icon
                            .setContentIntent(getPendingIntent(notificationMessage));

                    // The fixed id 1 means each newer reminder replaces the previous one still
                    // shown.
                    manager.notify(1, builder.build());

                    return super.onRegisterChannel(channel);
                }
                return super.onRegisterChannel(channel);
            }
        });

        //刷新消息列表和角标
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int i, boolean b, boolean b1) {
                // NotifyEvent tells EventBus subscribers to refresh the message list and badge;
                // messages from service_ targets are marked read on arrival so they do not add to
                // the unread count.
                if (message.getContent() instanceof QTNotificationMessage) {
                    EventBus.getDefault().post(new NotifyEvent());
                }
                if(message.getTargetId().startsWith("service_")){
                    RongIMClient.getInstance().clearMessagesUnreadStatus(message.getConversationType(), message.getTargetId(), null);
                }
                return false;
            }
        });

        RongConfigCenter.conversationConfig().setSupportReadReceiptConversationType(Conversation.ConversationType.SYSTEM);
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Only private chats open the person detail page and return true to consume the
                // click; other conversation types return false and keep the kit's default
                // handling.
                if(conversationType.equals(Conversation.ConversationType.PRIVATE)){
                    SkipUtils.skipPersonInfoDetail(context, userInfo.getUserId());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // This and the remaining click callbacks return false, leaving the kit's default
                // behaviour in place.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });
    }

    /**
     * Opens SplashActivity with the notifyType extra; request code 1 with FLAG_UPDATE_CURRENT
     * makes every reminder share one PendingIntent whose extra is replaced by the latest type. A
     * null message gives null, and the builder then gets no content intent.
     */
    private PendingIntent getPendingIntent(QTNotificationMessage notificationMessage){
        Intent intent;
        if (notificationMessage != null) {
            intent = new Intent(getApplicationContext(), SplashActivity.class);
            intent.putExtra("notifyType", notificationMessage.getNotifyType());
            return PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return null;
    }

    public static MyApplication getInstance(){
        return myApplication;
    }

    /**
     * 退出登录并重启APP
     */
    public void exitThenLaunchApp() {
        // Order: clear the saved login data, log out of Rong, finish the activities tracked by
        // ActivityManager, then start SplashActivity.
        LoginUserInfo.clearLoginInfo(); 

        RongIM.getInstance().logout(); 

        ActivityManager.getInstance().AppExit(myApplication);

        launchApp();
    }

    /**
     * 重启APP
     */
    public void launchApp() {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        Intent intent = new Intent(myApplication, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
