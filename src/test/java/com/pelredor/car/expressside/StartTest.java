/*
 * Launches the app through its launcher intent under Robolectric: launch() builds the launcher
 * activity, follows the screen it starts and builds that, so each test checks which screen comes
 * after start. The first test also prints the visible texts and renders the screen to a PNG, which
 * needs native graphics; the second stores a login in the preferences first.
 */
package com.pelredor.car.expressside;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelredor.car.expressside.activity.LoginActivity;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start: the launcher opens the login screen, or the main screen when a login is stored.
 * The README's start command runs this class: it prints the screen's texts and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

    /**
     * Extras are merged into the launcher intent, the way a notification's extras arrive.
     */
    private Activity launch(Intent extra) {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (extra != null) {
            launcher.putExtras(extra);
        }
        Activity start = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
        // Only the first intent the start screen starts is followed.
        Intent next = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The class is loaded by the component's name; a missing class becomes an
            // AssertionError, so the test fails.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherOpensLoginWithoutStoredLogin() throws Exception {
        Activity screen = launch(null);
        assertEquals(LoginActivity.class, screen.getClass());
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":" + texts);
        // The decor view is measured and laid out at a fixed 480×800 before drawing, so the bitmap
        // has a known size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // For PNG the quality argument is ignored, because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    @Test
    public void launcherOpensMainWithStoredLoginAlsoFromNotification() throws Exception {
        MobileLoginModel model = login();
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "mobile").setObject("mobileLogin", model);
        // App's field is cleared so the token main ends up with must come from the preferences.
        App.mobileLoginModel = null;
        Activity screen = launch(new Intent().putExtra("tuisong", "tuisong"));
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals(model.getToken(), App.mobileLoginModel.getToken());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // Hidden views are skipped along with their subtrees; each non-empty text goes on its own
        // indented line.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
