/* Stand-in for RongCloud IM (IMLib, io.rong.imlib), not the real SDK: the send callback of the in-process IM. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
