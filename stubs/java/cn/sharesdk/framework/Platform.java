// Stand-in for ShareSDK (not on Maven Central): only the members this app calls.
package cn.sharesdk.framework;

import android.os.Build;

import java.util.HashMap;
import java.util.UUID;

/**
 * A sign-in platform. No platform client exists on this device, so showUser authorises a stand-in
 * account (id = prefix + hash of platform name and device, fresh token) and reports it off the main thread.
 */
public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private final String idPrefix;
    private final String userName;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name, String idPrefix, String userName) {
        this.name = name;
        this.idPrefix = idPrefix;
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        synchronized (db) {
            db.userId = null;
            db.userName = null;
            db.token = null;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No platform client here: authorisation is always the stand-in's own. */
    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        new Thread(() -> {
            HashMap<String, Object> user = new HashMap<>();
            synchronized (db) {
                if (db.token == null) {
                    db.userId = idPrefix + Integer.toHexString((name + Build.FINGERPRINT).hashCode());
                    db.userName = userName;
                    db.token = UUID.randomUUID().toString().replace("-", "");
                }
                user.put("openid", db.userId);
                user.put("nickname", db.userName);
            }
            PlatformActionListener l = listener;
            if (l != null) {
                l.onComplete(this, ACTION_USER_INFOR, user);
            }
        }).start();
    }
}
