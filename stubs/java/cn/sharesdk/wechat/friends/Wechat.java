/* Stand-in for ShareSDK / MobSDK (com.mob, cn.sharesdk), not the real library: WeChat sign-in. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "standin-wechat-openid", "微信用户");
    }
}
