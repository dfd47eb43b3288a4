/*
 * Requests one user's profile through the ApiService, with RxUtils.applySchedulers applied, and
 * passes the result to the view. It also caches that user's real-name and VIP flags in
 * UserStatusManager so conversation list rows can show badges. Failures either close the chat or
 * show an error, depending on the server message.
 */
package com.valvatro.qtchat.conversation;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.entity.UserStatusEntity;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.utils.UserStatusManager;

public class ConversationPresenter extends BasePresenter<ConversationContacts.View> implements  ConversationContacts.Presenter{


    @Override
    public void getPersonDetail(String userId) {
        ApiManager.getApiService().getPersonDetail(userId).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<PersonDetailResponse>(this) {
            @Override
            protected void onSuccess(PersonDetailResponse personDetailEntity) {
                // The view receives the response even when it is null; only the status cache below
                // is guarded.
                mView.getPersonDetailSuccess(personDetailEntity);
                if (personDetailEntity!=null){
                    // Stores the flags keyed by user id, replacing any earlier entry.
                    // MyPrivateConversationProvider reads this entry when it draws list rows.
                    UserStatusManager.getInstance().insertOrReplaceUserStatus(new UserStatusEntity(personDetailEntity.getUserId(),personDetailEntity.getRealStatus(),personDetailEntity.getVipStatus()));
                }
            }

            @Override
            protected void onFailed(ErrorBean errorBean) {
                // Only these two exact server messages close the chat; any other failure is shown
                // and the chat opens without the header.
                if("用户不存在".equals(errorBean.getMsg())||"异常".equals(errorBean.getMsg())){
                    mView.targetAccountDestroy();
                } else {
                    mView.showErrorMsg(errorBean);
                }
            }
        });

    }
}
