/* Stand-in for RongCloud IM (io.rong.message), not the real SDK: an image message body (sent by the kit's image
 * plugin). Nothing is uploaded here: the picked image's own uri travels as JSON {"thumbUri", "localUri"}. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumbUri;
    private Uri localUri;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumbUri = Uri.parse(json.optString("thumbUri"));
            localUri = Uri.parse(json.optString("localUri"));
        } catch (JSONException ignored) {
        }
    }

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.thumbUri = thumbUri;
        message.localUri = localUri;
        return message;
    }

    /**
     * Only the thumbnail uri has a getter in this stub. The SDK's ImageMessage also has getters
     * for its local and remote uri.
     */
    public Uri getThumbUri() {
        return thumbUri;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("thumbUri", String.valueOf(thumbUri));
            json.put("localUri", String.valueOf(localUri));
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(String.valueOf(thumbUri));
        dest.writeString(String.valueOf(localUri));
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return obtain(Uri.parse(source.readString()), Uri.parse(source.readString()));
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
