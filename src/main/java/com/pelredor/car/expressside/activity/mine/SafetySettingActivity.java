/*
 * Security-settings screen whose two rows open the change-login-password screen and the
 * secondary-password screen.
 */
package com.pelredor.car.expressside.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;

/**
 * Fields are bound by ButterKnife, and only the two rows act as click targets.
 */
public class SafetySettingActivity extends BaseActivity {

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.change_login_pswd)
    RelativeLayout changeLoginPswd;
    @BindView(R.id.set_pswd)
    RelativeLayout setPswd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        // The toolbar title is set during data setup, while initViews stays empty.
        initToolBar("安全设置",true);
    }

    @Override
    protected int getLayoutId() {
        // The layout this screen asks for must contain every bound id.
        return R.layout.activity_safety_setting;
    }

    /**
     * One handler serves both rows by branching on the clicked view's id; each row starts its
     * activity without extras and without waiting for a result.
     */
    @OnClick({R.id.set_pswd, R.id.change_login_pswd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_login_pswd:
                startActivity(new Intent(this,ChangePasswordActivity.class));
                break;
            case R.id.set_pswd:
                startActivity(new Intent(this,SetSecondaryPasswordActivity.class));
                break;
        }
    }
}
