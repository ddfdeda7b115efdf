/*
 * Dialog that asks for the six-digit transaction password. It builds its layout in code, shows a
 * prompt from its arguments, and once PayPwdView reports six digits it passes them to the callback
 * set on it and closes.
 */
package com.pelredor.car.expressside.pay;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 输入交易密码的对话框：显示参数 "extra_content" 的文字，输满6位后回调并关闭
 */
public class PayFragment extends DialogFragment {

    /**
     * Held only in a field, not in the arguments, so it is lost if the system recreates the
     * fragment; finishing input then only closes the dialog.
     */
    private PayPwdView.InputCallBack paySuccessCallBack;

    public void setPaySuccessCallBack(PayPwdView.InputCallBack paySuccessCallBack) {
        this.paySuccessCallBack = paySuccessCallBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Must be requested before the dialog's content view is set, which DialogFragment does
            // after onCreateView.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        TextView content = new TextView(getContext());
        content.setGravity(Gravity.CENTER);
        content.setTextSize(18);
        // 16dp in pixels, for example 32 at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        if (getArguments() != null) {
            content.setText(getArguments().getString("extra_content"));
        }
        root.addView(content);

        PayPwdView pwdView = new PayPwdView(getContext());
        pwdView.setInputCallBack(result -> {
            if (paySuccessCallBack != null) {
                paySuccessCallBack.onInputFinish(result);
            }
            // Dismisses even when no callback is set.
            dismiss();
        });
        root.addView(pwdView);
        return root;
    }
}
