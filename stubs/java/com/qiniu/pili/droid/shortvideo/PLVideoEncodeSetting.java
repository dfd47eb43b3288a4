/* Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo), not the real library: video encoder settings; the
 * stand-in encodes nothing, the values are only kept. */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {

    /**
     * This stub has one size level. PLDroid's enum lists many resolutions.
     */
    public enum VIDEO_ENCODING_SIZE_LEVEL { VIDEO_ENCODING_SIZE_LEVEL_720P_3 }

    private VIDEO_ENCODING_SIZE_LEVEL sizeLevel = VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_720P_3;
    private int bitrate;
    private int fps;
    private boolean hwCodecEnabled;
    private boolean constFrameRateEnabled;

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
        sizeLevel = level;
        return this;
    }

    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public PLVideoEncodeSetting setEncodingFps(int fps) {
        this.fps = fps;
        return this;
    }

    public PLVideoEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }

    public PLVideoEncodeSetting setConstFrameRateEnabled(boolean enabled) {
        constFrameRateEnabled = enabled;
        return this;
    }
}
