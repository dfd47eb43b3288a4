/* Stand-in for PLDroidPlayer (com.pili.pldroid.player), not the real library: playback info callback and the
 * buffering codes the app switches on. */
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    void onInfo(int what, int extra);
}
