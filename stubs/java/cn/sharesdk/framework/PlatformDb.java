// Stand-in for ShareSDK (not on Maven Central): only the members this app calls.
package cn.sharesdk.framework;

/** The authorised account of a Platform; all null before authorisation. */
public class PlatformDb {
    String userId;
    String userName;
    String token;

    PlatformDb() {
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
