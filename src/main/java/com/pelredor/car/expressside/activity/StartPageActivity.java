/*
 * Reads three SharedPreferences files ("mobile", "location", "im") into static fields on App, then
 * opens MainActivity if a phone login was restored and LoginActivity if not.
 */
package com.pelredor.car.expressside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.MainActivity;
import com.pelredor.car.expressside.model.LocationDataModel;
import com.pelredor.car.expressside.model.MobileLoginModel;
import com.pelredor.car.expressside.utils.SharedPreferencesUtils;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 启动页：恢复保存的登录信息，已登录进入主页，否则进入登录页
 */
public class StartPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.mobileLoginModel = new SharedPreferencesUtils(this, "mobile").getObject("mobileLogin", MobileLoginModel.class);
        App.locationDataModel = new SharedPreferencesUtils(this, "location").getObject("locationdata", LocationDataModel.class);
        App.imLoginInfo = new SharedPreferencesUtils(this, "im").getObject("imLoginInfo", LoginInfo.class);
        // Only the phone login record picks the page. A missing location or IM record still leads
        // to MainActivity.
        startActivity(new Intent(this, App.mobileLoginModel != null ? MainActivity.class : LoginActivity.class));
        // Closes the start page so that Back on the next page does not return here.
        finish();
    }
}
