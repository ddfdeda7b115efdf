/*
 * Gives every screen a fixed start-up order: set the layout from getLayoutId, bind views with
 * ButterKnife, then run initDatas and then initViews. Also provides a shared toolbar setup and
 * maps the toolbar home button to Back. Implements BaseView with a single loading dialog, created
 * on first use, and toast messages for errors.
 */
package com.pelredor.car.expressside.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.dialog.LoadingDialog;
import com.pelredor.car.expressside.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * Activity基类：设置布局、绑定控件，然后依次调用initDatas和initViews
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Holds the activity itself, for subclasses that need a Context or the concrete BaseActivity
     * type.
     */
    protected BaseActivity mContext;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView because the views exist only once the layout is
        // inflated. initViews then runs on bound views.
        ButterKnife.bind(this);
        mContext = this;
        initDatas();
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initDatas();

    /**
     * 设置共用标题栏的标题和返回键
     */
    protected void initToolBar(String title, boolean showBack) {
        // A layout may lack either view, and each is handled only when it is found. The toolbar's
        // own title is cleared so that only mTitle shows the text.
        Toolbar toolbar = findViewById(R.id.mToolBar);
        TextView titleView = findViewById(R.id.mTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showBack);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgress() {
        // The dialog is created once and then reused. It is not shown once the activity is
        // finishing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.error(error);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // The code argument is ignored, and only the message is shown.
        ToastUtils.error(msg);
    }
}
