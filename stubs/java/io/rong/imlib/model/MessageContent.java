/* Stand-in for RongCloud IM (IMLib, io.rong.imlib.model), not the real SDK: base of every message body. The
 * in-process IM moves a body "over the wire" as encode() bytes and rebuilds it through the (byte[]) constructor of
 * the class registered for its @MessageTag value. */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    protected MessageContent() {
    }

    public abstract byte[] encode();
}
