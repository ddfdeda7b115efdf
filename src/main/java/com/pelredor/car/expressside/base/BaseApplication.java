/*
 * Keeps a static reference to the running Application so that startLoginActivity can be called
 * from any class.
 */
package com.pelredor.car.expressside.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.activity.LoginActivity;

/**
 * Application基类：登录失效时清除登录信息并回到登录页
 */
public class BaseApplication extends Application {

    protected static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Clears the "mobile" and "im" preference files and their copies on App, but keeps the
     * location file. It then opens LoginActivity in a fresh task that replaces the whole back
     * stack. Requires onCreate to have run, because it uses instance.
     */
    public static void startLoginActivity() {
        instance.getSharedPreferences("mobile", Context.MODE_PRIVATE).edit().clear().apply();
        instance.getSharedPreferences("im", Context.MODE_PRIVATE).edit().clear().apply();
        App.mobileLoginModel = null;
        App.imLoginInfo = null;
        Intent intent = new Intent(instance, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        instance.startActivity(intent);
    }
}
