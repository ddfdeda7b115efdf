// Stand-in for ShareSDK (not on Maven Central): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

/** One Platform instance per name; only WeChat is known (null otherwise). */
public final class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = PLATFORMS.get(name);
        if (p == null && Wechat.NAME.equals(name)) {
            p = new Wechat();
            PLATFORMS.put(name, p);
        }
        return p;
    }
}
