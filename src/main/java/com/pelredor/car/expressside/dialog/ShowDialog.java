/*
 * Shows modal popups centered over an activity: one renders HTML in a WebView and one shows plain
 * text, and each is closed by its own sure button. Both methods inflate a layout, fill it and wire
 * the button to dismiss the window. They then build a CustomPopWindow that dims the background and
 * ignores outside touches, store it in a static field and show it.
 */
package com.pelredor.car.expressside.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.pelredor.car.expressside.R;

public class ShowDialog {
    /**
     * Each field holds the most recently created window of its kind; each window's sure button
     * dismisses that window itself.
     */
    static CustomPopWindow mCustomPopWindow;
    static CustomPopWindow mCustomPopWindowAdd;

    public static void showDialog(String content, Activity ctx) {
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.single_web_dialog,null);
        TextView sureButton=(TextView) contentView.findViewById(R.id.sure_button);
        WebView webView=(WebView) contentView.findViewById(R.id.webview);
        // The string is rendered as UTF-8 HTML with no base URL and no history URL.
        webView.loadDataWithBaseURL(null,content, "text/html", "utf-8", null);
        // A one-element array lets the listener, which may only capture an effectively final
        // local, reach a window that is built only after the listener.
        final CustomPopWindow[] window = new CustomPopWindow[1];

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs on click, so it refers to this call's window, assigned below before
                // showAtLocation.
                window[0].dissmiss();
            }
        });
        // The background dims to 0.5 alpha and outside taps do not close the popup, so tapping
        // outside leaves it open.
        mCustomPopWindow = window[0] = new CustomPopWindow.PopupWindowBuilder(ctx)
                .setView(contentView)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(false)
                .setBgDarkAlpha(0.5f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Every dismissal is logged at error level under the tag TAG.
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create();
        // Anchoring on the decor view with CENTER gravity and zero offsets places the popup in the
        // middle of the activity window.
        mCustomPopWindow.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Works like showDialog, but uses the shenhe_dialog layout and sets the text on a TextView
     * instead of loading it into a WebView.
     */
    public static void showAddDialog(String text,Activity ctx) {
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.shenhe_dialog,null);
        TextView sureButton=(TextView) contentView.findViewById(R.id.sure_button);
        TextView textView=(TextView) contentView.findViewById(R.id.textView);
        textView.setText(text);
        final CustomPopWindow[] window = new CustomPopWindow[1];
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window[0].dissmiss();
            }
        });
        mCustomPopWindowAdd = window[0] = new CustomPopWindow.PopupWindowBuilder(ctx)
                .setView(contentView)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(false)
                .setBgDarkAlpha(0.5f)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.e("TAG", "onDismiss");
                    }
                })
                .create();
        mCustomPopWindowAdd.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
