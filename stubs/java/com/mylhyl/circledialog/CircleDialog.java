// Stand-in for CircleDialog 2.x (not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;

public final class CircleDialog {

    private CircleDialog() {
    }

    /** Builds a platform AlertDialog with the text or the items and the two buttons; a button or item tap dismisses it. */
    public static class Builder {

        private final FragmentActivity mActivity;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private String mText;
        private int mTextColor;
        private float mWidth;
        private String[] mItems;
        private AdapterView.OnItemClickListener mItemListener;
        private String mNegative;
        private String mPositive;
        private View.OnClickListener mNegativeListener;
        private View.OnClickListener mPositiveListener;
        private final ButtonParams mNegativeParams = new ButtonParams();
        private final ButtonParams mPositiveParams = new ButtonParams();
        private DialogParams mDialogParams;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            mCancelable = cancel;
            return this;
        }

        public Builder setText(String text) {
            mText = text;
            return this;
        }

        public Builder setTextColor(int color) {
            mTextColor = color;
            return this;
        }

        /** 宽度占屏幕宽度的比例 */
        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        public Builder setItems(String[] items, AdapterView.OnItemClickListener listener) {
            mItems = items;
            mItemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mNegative = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            mPositive = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(mNegativeParams);
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(mPositiveParams);
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            if (mDialogParams == null) {
                mDialogParams = new DialogParams();
            }
            config.onConfig(mDialogParams);
            return this;
        }

        /** 此对话框没有标题，参数不起作用。 */
        public Builder configTitle(ConfigTitle config) {
            config.onConfig(new TitleParams());
            return this;
        }

        /**
         * Shows a platform AlertDialog at once rather than the library's own fragment-based
         * dialog, so its look follows the platform theme apart from the colours, corner radius,
         * padding and width applied below.
         */
        public AlertDialog show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity).setCancelable(mCancelable).setMessage(mText);
            if (mItems != null) {
                builder.setItems(mItems, (d, which) -> {
                    ListView list = ((AlertDialog) d).getListView();
                    mItemListener.onItemClick(list, list.getChildAt(which - list.getFirstVisiblePosition()), which, which);
                });
            }
            if (mNegative != null) {
                builder.setNegativeButton(mNegative, (d, which) -> click(mNegativeListener, ((AlertDialog) d).getButton(which)));
            }
            if (mPositive != null) {
                builder.setPositiveButton(mPositive, (d, which) -> click(mPositiveListener, ((AlertDialog) d).getButton(which)));
            }
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.show();
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null && mTextColor != 0) {
                message.setTextColor(mTextColor);
            }
            if (mNegative != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(mNegativeParams.textColor);
            }
            if (mPositive != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(mPositiveParams.textColor);
            }
            Window window = dialog.getWindow();
            if (mDialogParams != null) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.WHITE);
                background.setCornerRadius(mDialogParams.radius);
                window.setBackgroundDrawable(background);
                int[] p = mDialogParams.mPadding;
                if (p != null) {
                    window.getDecorView().setPadding(p[0], p[1], p[2], p[3]);
                }
            }
            if (mWidth > 0) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = (int) (mActivity.getResources().getDisplayMetrics().widthPixels * mWidth);
                window.setAttributes(lp);
            }
            return dialog;
        }

        private static void click(View.OnClickListener listener, View button) {
            if (listener != null) {
                listener.onClick(button);
            }
        }
    }
}
