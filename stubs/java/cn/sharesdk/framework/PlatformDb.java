/* Stand-in for ShareSDK / MobSDK (com.mob, cn.sharesdk), not the real library: the account a platform signed in
 * with. */
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    void put(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
