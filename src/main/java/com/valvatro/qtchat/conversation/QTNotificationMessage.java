/*
 * Defines a custom message tagged "QT:NOTIFY" that is stored and counted toward unread totals. It
 * carries a notification type, text and an avatar URL. The byte constructor and encode convert it
 * to and from UTF-8 JSON, while the Parcel constructor and writeToParcel copy it through a Parcel
 * in a fixed field order.
 */
package com.valvatro.qtchat.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "QT:NOTIFY", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class QTNotificationMessage extends MessageContent {

    /**
     * Key for the type field in the JSON body; the other two keys are written inline.
     */
    public static final String NOTIFY_TYPE = "notifyType";
    /**
     * Known notifyType values. The class stores any int and never checks a value against these.
     */
    public static final int NOTIFY_PRAISE = 3;
    public static final int NOTIFY_COMMENT = 5;
    public static final int NOTIFY_LIKE = 7;
    public static final int NOTIFY_SYSTEM = 2;

    private int notifyType;
    private String content;
    private String avatar;

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A null body, a failed decode or bad JSON leaves the defaults: notifyType 0, content and
     * avatar null. Absent keys keep their defaults too, so {"notifyType":5} gives the comment type
     * with null text.
     */
    public QTNotificationMessage(byte[] data) {
        if (data == null)
            return;

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        if (jsonStr == null)
            return;

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has(NOTIFY_TYPE)) {
                setNotifyType(jsonObject.optInt(NOTIFY_TYPE));
            }

            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }

            if (jsonObject.has("avatar")) {
                setAvatar(jsonObject.optString("avatar"));
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public byte[] encode() {
        // JSONObject.put with a null value removes the key, so a null content or avatar is left
        // out of the output and decodes back to null.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(NOTIFY_TYPE, notifyType);
            jsonObj.put("content", content);
            jsonObj.put("avatar", avatar);
        } catch (JSONException ignored) {
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        // Reached only if UTF-8 encoding were unavailable.
        return null;
    }

    /**
     * Write object to parcel
     * <p>
     * Notes! The order of read and write is important.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notifyType);
        dest.writeString(content);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected QTNotificationMessage(Parcel in) {
        notifyType = in.readInt();
        content = in.readString();
        avatar = in.readString();
    }

    public static final Parcelable.Creator<QTNotificationMessage> CREATOR = new Parcelable.Creator<QTNotificationMessage>() {
        @Override
        public QTNotificationMessage createFromParcel(Parcel source) {
            return new QTNotificationMessage(source);
        }

        @Override
        public QTNotificationMessage[] newArray(int size) {
            return new QTNotificationMessage[size];
        }
    };
}
