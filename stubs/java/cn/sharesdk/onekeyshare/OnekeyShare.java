/* Stand-in for ShareSDK / MobSDK (com.mob, cn.sharesdk), not the real library: the share sheet. show() sends
 * nothing: on the main thread it reports the share done through WeChat (onError before the privacy grant). The
 * content setters are accepted and not used. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;

import java.util.HashMap;

public class OnekeyShare {

    private PlatformActionListener callback;

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setUrl(String url) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener l = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) {
                return;
            }
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            if (!MobSDK.isPolicyGranted()) {
                l.onError(platform, Platform.ACTION_SHARE, new IllegalStateException("privacy policy not granted"));
                return;
            }
            l.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>());
        });
    }
}
