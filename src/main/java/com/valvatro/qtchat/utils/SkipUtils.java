/*
 * Opens app screens for a user, a post or a video, and sends accost greetings over the RongCloud
 * IM kit. Each entry point checks its id or path first and, for ids, shows a toast on empty input.
 * The three accost paths share one flow: ask the app API for a greeting text for the target user,
 * and if one comes back, send it as a private TextMessage through IMCenter. skipAccost adds a
 * real-name check and a shortcut into an existing chat, and likeAccost sends silently. accostList
 * sends to many users and reports once per batch, counting replies in the static accostCount.
 */
package com.valvatro.qtchat.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.dynamic.detail.DynamicDetailActivity;
import com.valvatro.qtchat.main.mine.certification.CertificationCenterActivity;
import com.valvatro.qtchat.model.response.AccostWorldResponse;
import com.valvatro.qtchat.person.PersonActivity;
import com.valvatro.qtchat.video.VideoPlayerActivity;
import com.valvatro.qtchat.widget.PersonMoreBottomDialog;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.IMCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 关于页面跳转的工具类
 */
public class SkipUtils {
    /**
     * 进入个人信息
     * @param userId
     */
    public static void skipPersonInfoDetail(Context context,String userId){
        // An empty id shows a toast and opens nothing.
        if (TextUtils.isEmpty(userId)){
            ToastUtils.showToast(context,"用户信息异常");
            return;
        }

        // Ids with the service_ prefix open no profile and show no message.
        if (userId.startsWith("service_")){
            return;
        }
        Intent intent=new Intent(context, PersonActivity.class);
        // PersonActivity reads the target id from this extra.
        intent.putExtra(Constants.INTENT_USER_ID,userId);
        context.startActivity(intent);
    }

    /**
     * 进入动态详情
     * @param dynamicId
     */
    public static void skipDynamicDetail(Context context,String dynamicId){
        if (TextUtils.isEmpty(dynamicId)){
            ToastUtils.showToast(context,"用户数据异常");
            return;
        }
        Intent intent=new Intent(context, DynamicDetailActivity.class);
        // DynamicDetailActivity reads the post id from this extra.
        intent.putExtra(Constants.INTENT_DYNAMIC_ID,dynamicId);
        context.startActivity(intent);
    }

    /**
     * Shared by every accostList call. Concurrent batches mix their counts; it is reset when a
     * batch completes.
     */
    private static int accostCount;
    /**
     * 点击搭讪
     * @param context
     * @param userId
     * @param sex
     */
    public static void skipAccost(Context context, String userId, int sex, int talkStatus, AccostCallback callback){
        if (TextUtils.isEmpty(userId)){
            ToastUtils.showToast(context,"用户信息异常");
            return;
        }
        // Any auth status other than 1 stops the accost; the popup's confirm button opens
        // CertificationCenterActivity, and no message is sent.
        if (LoginUserInfo.getLoginInfo().getUser().getAuthStatus()!=1){//无实名认证
            new XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .asConfirm("", "完成实名认证之后才能搭讪", "", "去认证", () -> {
                        context.startActivity(new Intent(context, CertificationCenterActivity.class));
                    },null,true,R.layout.accost_confim_popup).show();
            return;
        }
        // With talkStatus 1 the existing private chat opens and nothing is sent; any other value
        // takes the greeting path.
        if (talkStatus==1){//已和对方聊过天
            RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, userId);
        }else {
            HttpUtils.onlyRequest(ApiManager.getApiService().findAccostWord(userId), new HttpUtils.RequestListener<AccostWorldResponse>() {
                @Override
                public void onSuccess(AccostWorldResponse accostWorldResponse) {
                    // A null response or empty greeting sends nothing and skips the callback; a
                    // failed request or failed send is also silent.
                    if (accostWorldResponse!=null&&!TextUtils.isEmpty(accostWorldResponse.getMessage())){
                        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;//会话类型
                        String targetId = userId;//目标Id,根据不同的 conversationType，可能是用户 Id、讨论组 Id、群组 Id 或聊天室 Id；
                        TextMessage textMessage = TextMessage.obtain(accostWorldResponse.getMessage());//消息实例；
                        String pushContent = null;//接收方离线时需要显示的远程推送内容；
                        String pushData = null;//接收方离线时需要在远程推送中携带的非显示数据；
                        Message message = Message.obtain(targetId, conversationType, textMessage);
                        IMCenter.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onSuccess(Message message) {
                                // The toast and callback wait for the IM send to succeed, not just
                                // for the greeting request.
                                ToastUtils.showGeneralToast(context,"搭讪成功");
                                if (callback!=null){
                                    callback.accostSuccess();
                                }
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        }
    }

    /**
     * 点赞的话作为用户一条消息发送
     * @param context
     * @param userId
     */
    public static void likeAccost(Context context, String userId){
        if (TextUtils.isEmpty(userId)){
            ToastUtils.showToast(context,"用户信息异常");
            return;
        }
        // Same greeting flow as skipAccost, but with no real-name or chat-history check and no
        // toast or callback on any outcome.
        HttpUtils.onlyRequest(ApiManager.getApiService().findAccostWord(userId), new HttpUtils.RequestListener<AccostWorldResponse>() {
            @Override
            public void onSuccess(AccostWorldResponse accostWorldResponse) {
                if (accostWorldResponse!=null&&!TextUtils.isEmpty(accostWorldResponse.getMessage())){
                    Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;//会话类型
                    String targetId = userId;//目标Id,根据不同的 conversationType，可能是用户 Id、讨论组 Id、群组 Id 或聊天室 Id；
                    TextMessage textMessage = TextMessage.obtain(accostWorldResponse.getMessage());//消息实例；
                    String pushContent = null;//接收方离线时需要显示的远程推送内容；
                    String pushData = null;//接收方离线时需要在远程推送中携带的非显示数据；
                    Message message = Message.obtain(targetId, conversationType, textMessage);
                    IMCenter.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }


    /**
     * 批量搭讪
     * @param context
     * @param selectUserId
     */
    public static void accostList(Context context,List<String> selectUserId,AccostCallback callback) {
        // A null or empty list shows a toast and returns without calling the callback.
        if (selectUserId==null||selectUserId.size()==0){
            ToastUtils.showToast(context,"用户信息异常");
            return;
        }
        for (String userId : selectUserId) {
            // One greeting request per id, all started at once; a duplicate id gets its own
            // request, message and count.
            HttpUtils.onlyRequest(ApiManager.getApiService().findAccostWord(userId), new HttpUtils.RequestListener<AccostWorldResponse>() {
                @Override
                public void onSuccess(AccostWorldResponse accostWorldResponse) {
                    if (accostWorldResponse!=null){
                        // Users the server marks as already talked to, and empty greetings, get no
                        // message but are still counted below.
                        if (!accostWorldResponse.isIsTalked()&&!TextUtils.isEmpty(accostWorldResponse.getMessage())){
                            Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;//会话类型
                            String targetId = userId;//目标Id,根据不同的 conversationType，可能是用户 Id、讨论组 Id、群组 Id 或聊天室 Id；
                            TextMessage textMessage = TextMessage.obtain(accostWorldResponse.getMessage());//消息实例；
                            String pushContent = null;//接收方离线时需要显示的远程推送内容；
                            String pushData = null;//接收方离线时需要在远程推送中携带的非显示数据；
                            Message message = Message.obtain(targetId, conversationType, textMessage);
                            IMCenter.getInstance().sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {

                                }

                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }
                            });
                        }
                    }
                    // Every user is counted, a null response or a failed request too, so the
                    // batch always completes and the count starts again at 0.
                    accostCount++;
                    // Example: three ids give three replies, and the third brings accostCount to 3
                    // and fires accostSuccess once, even if no message was sent; the count tracks
                    // replies, not successful sends.
                    if (accostCount==selectUserId.size()){
                        accostCount=0;
                        if (callback!=null){
                            callback.accostSuccess();
                        }
                    }

                }

                @Override
                public void onFailed(String msg) {
                    // A failed request is handled as a null response, which sends nothing but
                    // still counts toward the batch.
                    onSuccess(null);
                }
            });
        }

    }

    /**
     * 更多个人映菜单
     * @param context
     * @param userId
     * @param showIndex
     */
    public static void showPersonBottomDialog(Context context, String userId
            , boolean showIndex, PersonMoreBottomDialog.BlackPersonCallback callback){
        if (TextUtils.isEmpty(userId)){
            ToastUtils.showToast(context,"用户信息异常");
            return;
        }
        // The dialog gets showIndex and the callback as given.
        new PersonMoreBottomDialog(context,userId,showIndex,callback).show();
    }

    /**
     * 播放视频
     * @param context
     * @param videoPath
     */
    public static void playVideo(Context context,String videoPath){
        // Only paths ending in .mp4, compared case-sensitively, open the player; anything else, or
        // a null context, is ignored without a toast.
        if (context==null||TextUtils.isEmpty(videoPath)||!videoPath.endsWith(".mp4")){
            return;
        }
        Intent intent=new Intent(context, VideoPlayerActivity.class);
        // The player reads the path from the literal key videoPath, not from a Constants key.
        intent.putExtra("videoPath",videoPath);
        context.startActivity(intent);
    }

    /**
     * 判断是否是当前登录用户
     * @param userId
     * @return
     */
    public static boolean isSelf(String userId){
        // Exact, case-sensitive match against the login id; a null userId gives false whenever the
        // login id is non-null.
        return LoginUserInfo.getLoginUserId().equals(userId);
    }

    /**
     * skipAccost calls it after one greeting is sent; accostList calls it once each time a batch's
     * counted replies reach the list size.
     */
    public interface AccostCallback {
        void accostSuccess();//搭讪成功
    }

}
