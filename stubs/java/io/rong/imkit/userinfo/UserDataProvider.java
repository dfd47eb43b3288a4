/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.userinfo), not the real SDK: where the kit asks the app for
 * user names and portraits. */
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /** The info now, or null and later RongUserInfoManager.refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}
