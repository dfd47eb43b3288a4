/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.userinfo), not the real SDK: user info cache in front of the
 * app's provider; a refresh redraws the kit's lists and chats. A new IM (RongIM.init) starts with an empty cache. */
package io.rong.imkit.userinfo;

import io.rong.imkit.IMCenter;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static RongUserInfoManager instance;

    private final IMCenter center;
    private final Map<String, UserInfo> cache = new HashMap<>();
    private UserDataProvider.UserInfoProvider provider;
    private boolean cacheUserInfo;

    private RongUserInfoManager(IMCenter center) {
        this.center = center;
    }

    /**
     * Unlike the SDK's single manager, each new IMCenter gets a new manager with an empty cache.
     */
    public static RongUserInfoManager getInstance() {
        IMCenter center = IMCenter.getInstance();
        if (instance == null || instance.center != center) {
            instance = new RongUserInfoManager(center);
        }
        return instance;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheUserInfo = isCacheUserInfo;
    }

    /** From the cache, else from the provider (cached when it answers at once and caching is on); may be null. */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = cache.get(userId);
        if (info == null && provider != null && userId != null) {
            info = provider.getUserInfo(userId);
            if (info != null && cacheUserInfo) {
                cache.put(userId, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        cache.put(info.getUserId(), info);
        center.notifyChanged();
    }
}
