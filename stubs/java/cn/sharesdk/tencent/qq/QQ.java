/* Stand-in for ShareSDK / MobSDK (com.mob, cn.sharesdk), not the real library: QQ sign-in. */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "standin-qq-openid", "QQ用户");
    }
}
