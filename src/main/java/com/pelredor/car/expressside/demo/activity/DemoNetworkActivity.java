/*
 * Demo screen that sends the typed name and age to DemoNetworkActivityPresenter as a GET or a POST
 * and shows whatever text the presenter reports back. The presenter is created and attached in
 * initDatas, the two buttons call it from listeners set in initViews, and onDestroy detaches it
 * with dropView.
 */
package com.pelredor.car.expressside.demo.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.base.BaseActivity;
import com.pelredor.car.expressside.demo.contract.DemoNetWorkActivityContract;
import com.pelredor.car.expressside.demo.presenter.DemoNetworkActivityPresenter;

/**
 * 网络请求演示：用姓名和年龄发GET或POST请求，显示后台的回答
 */
public class DemoNetworkActivity extends BaseActivity implements DemoNetWorkActivityContract.View {

    DemoNetWorkActivityContract.Presenter presenter;
    EditText name;
    EditText age;
    TextView result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demo_network;
    }

    @Override
    protected void initDatas() {
        presenter = new DemoNetworkActivityPresenter();
        presenter.takeView(this);
    }

    @Override
    protected void initViews() {
        initToolBar("网络请求", true);
        name = findViewById(R.id.demo_name);
        age = findViewById(R.id.demo_age);
        result = findViewById(R.id.demo_result);
        // Both buttons read the fields when clicked, so the latest text is sent.
        findViewById(R.id.get_button).setOnClickListener(v -> presenter.testGet(name.getText().toString(), age()));
        findViewById(R.id.post_button).setOnClickListener(v -> presenter.testPost(name.getText().toString(), age()));
    }

    private int age() {
        String s = age.getText().toString();
        // Empty text becomes 0; other text is parsed directly, so "25" gives 25. Non-numeric text
        // throws NumberFormatException.
        return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
    }

    @Override
    public void getDataSuccess(String data) {
        // GET and POST results write to the same text view, so only the latest answer is shown.
        result.setText(data);
    }

    @Override
    public void postDataSuccess(String data) {
        result.setText(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with takeView in initDatas.
        presenter.dropView();
    }
}
