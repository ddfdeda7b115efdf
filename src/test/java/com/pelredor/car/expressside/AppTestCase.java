package com.pelredor.car.expressside;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelredor.car.expressside.model.MobileLoginModel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the app's tests: one in-process stand-in backend per JVM, reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static final String BASE = StandInServer.ensureStarted();
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "123456";

    @Before
    public void resetBackend() throws Exception {
        http("POST", "standin/reset", null, null);
        App.mobileLoginModel = null;
        App.locationDataModel = null;
        App.imLoginInfo = null;
    }

    /** Sends one request to the stand-in backend and answers its body. */
    protected static String http(String method, String path, String json, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BASE + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return body.toString("UTF-8");
    }

    /** Logs the seeded courier in on the backend and stores the login where the app keeps it. */
    protected static MobileLoginModel login() throws Exception {
        JsonObject param = new JsonObject();
        param.addProperty("username", MOBILE);
        param.addProperty("password", PASSWORD);
        param.addProperty("appId", 6);
        param.addProperty("deviceType", 2);
        App.mobileLoginModel = new Gson().fromJson(http("POST", "api/v1/login/usernameLogin", param.toString(), null), MobileLoginModel.class);
        return App.mobileLoginModel;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view, then runs the main looper (ButterKnife's debouncer re-enables clicks there). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
