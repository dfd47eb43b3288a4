/*
 * Pairs the bind presenter with its view: the presenter asks the server about the Wechat link, and
 * the view receives the answer as a boolean.
 */
package com.valvatro.qtchat.main.mine.setting.bind;

import com.valvatro.base.mvp.BaseView;

public interface BindContacts {

    interface Presenter {
        // 检查绑定微信帐号状态
        void checkBindWxStatus();
        void bindWX(String wxNo);
    }

    interface  View extends BaseView {
        void checkBindWxStatus(boolean result);
    }
}
