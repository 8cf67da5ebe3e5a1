/*
 * Stand-in for ShareSDK's sign-in platform. WeChat can't be reached here, so no user is ever
 * authorised and showUser answers the listener's onError.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener platformActionListener;

    public boolean isAuthValid() {
        return false;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        if (platformActionListener != null) {
            platformActionListener.onError(this, ACTION_USER_INFOR, new IllegalStateException("WeChat is not available"));
        }
    }

    public PlatformDb getDb() {
        return db;
    }
}
