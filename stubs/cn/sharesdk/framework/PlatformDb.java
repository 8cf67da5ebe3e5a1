/*
 * Stand-in for ShareSDK's store of a platform's signed-in user: values by key.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return values.get("userId");
    }

    public String getUserName() {
        return values.get("userName");
    }

    public String getUserIcon() {
        return values.get("userIcon");
    }

    /**
     * "m" or "f"
     */
    public String getUserGender() {
        return values.get("userGender");
    }
}
