/* Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo), not the real library: audio encoder settings; the
 * stand-in encodes nothing, the value is only kept. */
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    private boolean hwCodecEnabled;

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }
}
