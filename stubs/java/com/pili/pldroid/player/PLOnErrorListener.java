/* Stand-in for PLDroidPlayer (com.pili.pldroid.player), not the real library: playback error callback. */
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    boolean onError(int errorCode);
}
