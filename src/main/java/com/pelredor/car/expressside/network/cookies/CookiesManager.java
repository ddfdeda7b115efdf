/*
 * Persists cookies across app restarts in the "cookies" SharedPreferences file, as one Base64
 * string of a serialized SerializableOkHttpCookies per domain, path and name. saveFromResponse
 * stores or deletes entries, and loadForRequest decodes every entry on each request and keeps the
 * live ones that match the URL.
 */
package com.pelredor.car.expressside.network.cookies;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.pelredor.car.expressside.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 把Cookie通过SerializableOkHttpCookies序列化后保存在SharedPreferences里
 */
public class CookiesManager implements CookieJar {

    /**
     * Looked up on each call instead of cached; Android returns the same SharedPreferences object
     * for the same name.
     */
    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Cookie cookie : cookies) {
            // Key is domain|path|name, so a new cookie with the same three values overwrites the
            // old one; for example, name sid, path / and domain d give d|/|sid.
            String key = cookie.domain() + "|" + cookie.path() + "|" + cookie.name();
            // An already expired cookie, the form a server uses to delete one, removes the stored
            // entry instead of being saved.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                editor.remove(key);
                continue;
            }
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(new SerializableOkHttpCookies(cookie));
                out.close();
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // apply writes asynchronously, with one commit for the whole batch.
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
                        Base64.decode((String) entry.getValue(), Base64.NO_WRAP)));
                Cookie cookie = ((SerializableOkHttpCookies) in.readObject()).getCookies();
                // Expired entries are skipped but left in storage; matches checks domain, path and
                // the secure flag against the URL.
                if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                    result.add(cookie);
                }
            } catch (IOException | ClassNotFoundException e) {
                // An entry that fails to decode is skipped, so one bad value does not block the
                // others.
                e.printStackTrace();
            }
        }
        return result;
    }
}
