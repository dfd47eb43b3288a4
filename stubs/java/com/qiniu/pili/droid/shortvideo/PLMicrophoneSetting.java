/* Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo), not the real library: microphone settings (the app keeps
 * the defaults; the stand-in records no sound). */
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
}
