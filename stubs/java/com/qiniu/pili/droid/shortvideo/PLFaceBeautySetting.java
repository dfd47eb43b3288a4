/* Stand-in for PLDroid ShortVideo (com.qiniu.pili.droid.shortvideo), not the real library: beauty filter settings (the app
 * passes none). */
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
}
