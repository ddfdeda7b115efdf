// Stand-in for CircleDialog 2.x (not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** A DialogFragment without title whose content is createView's view, placed by gravity and a screen-width ratio. */
public abstract class BaseCircleDialog extends DialogFragment {

    private boolean mCanceledOnTouchOutside = true;
    private int mGravity = Gravity.CENTER;
    private float mWidth;

    public abstract View createView(Context context, LayoutInflater inflater, ViewGroup container);

    /** 返回键是否关闭 */
    public void setCanceledBack(boolean cancel) {
        setCancelable(cancel);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /** 宽度占屏幕宽度的比例 */
    public void setWidth(float width) {
        mWidth = width;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(getContext(), inflater, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = mGravity;
        if (mWidth > 0) {
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * mWidth);
        }
        window.setAttributes(lp);
    }
}
