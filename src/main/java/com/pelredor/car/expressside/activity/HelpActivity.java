/*
 * Shows a titled page whose HTML body comes from the intent. The "title" extra goes to the
 * toolbar, and the "url" extra is loaded as HTML markup, not fetched as an address.
 */
package com.pelredor.car.expressside.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.wv_help1)
    WebView wvHelp1;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initViews() {
        initToolBar(getIntent().getStringExtra("title"), true);
        String url = getIntent().getStringExtra("url");
        // If the extra is missing or empty, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            // A null base URL leaves relative links and resources in the markup with no base to
            // resolve against.
            wvHelp1.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initDatas() {

    }


}
