/*
 * Loads BASE_URL plus "message/page" into a WebView, sending the saved login token in an
 * Authorization header.
 */
package com.pelredor.car.expressside.activity.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelredor.car.expressside.Apis;
import com.pelredor.car.expressside.App;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;

import java.util.Collections;

/**
 * 消息管理：显示后台的消息页面
 */
public class MessageManagementActivity extends BaseActivity {

    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_management;
    }

    @Override
    protected void initDatas() {
        initToolBar("消息管理", true);
    }

    @Override
    protected void initViews() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // When no login is stored, the header is still sent, with an empty value.
        mWebView.loadUrl(Apis.BASE_URL + "message/page",
                Collections.singletonMap("Authorization", App.mobileLoginModel == null ? "" : App.mobileLoginModel.getToken()));
    }
}
