// Stand-in for CustomPopwindow (com.example.zhouwei.library, not served by Maven Central): only the members this app calls.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/** A wrap-content PopupWindow that dims the hosting activity's window while it is shown. */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;
    private final Window mDimWindow;
    private final float mBgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mDimWindow = builder.mBackgroundDark && builder.mContext instanceof Activity
                ? ((Activity) builder.mContext).getWindow() : null;
        mBgDarkAlpha = builder.mBgDarkAlpha;
        mPopupWindow = new PopupWindow(builder.mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (builder.mOutsideDismiss) {
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            // 吞掉窗口外的触摸，使其不关闭
            mPopupWindow.setTouchInterceptor((v, e) -> e.getAction() == MotionEvent.ACTION_OUTSIDE
                    || e.getAction() == MotionEvent.ACTION_DOWN
                    && (e.getX() < 0 || e.getX() >= v.getWidth() || e.getY() < 0 || e.getY() >= v.getHeight()));
        }
        PopupWindow.OnDismissListener listener = builder.mOnDismissListener;
        mPopupWindow.setOnDismissListener(() -> {
            setWindowAlpha(1f);
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    private void setWindowAlpha(float alpha) {
        if (mDimWindow != null) {
            WindowManager.LayoutParams lp = mDimWindow.getAttributes();
            lp.alpha = alpha;
            mDimWindow.setAttributes(lp);
        }
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        setWindowAlpha(mBgDarkAlpha);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {

        private final Context mContext;
        private View mView;
        private boolean mBackgroundDark;
        private boolean mOutsideDismiss = true;
        private float mBgDarkAlpha = 0.7f;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mBackgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mOutsideDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
