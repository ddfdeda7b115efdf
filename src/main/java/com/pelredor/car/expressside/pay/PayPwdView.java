/*
 * Keypad for a six-digit password. Tapping digit keys fills a StringBuilder, each tap redraws the
 * six boxes as dots, and the callback fires while six digits are held. The whole layout is built
 * in code, with sizes in dp converted by dp().
 */
package com.pelredor.car.expressside.pay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6位支付密码：上方6个密码格，下方数字键盘（0-9 与删除），输满6位回调 InputCallBack
 */
public class PayPwdView extends LinearLayout {

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    private static final int LENGTH = 6;
    private final TextView[] boxes = new TextView[LENGTH];
    /**
     * Digits typed so far, never more than LENGTH; it is not cleared after the callback.
     */
    private final StringBuilder password = new StringBuilder();
    private InputCallBack inputCallBack;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(8);

        LinearLayout boxRow = new LinearLayout(context);
        boxRow.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), Color.GRAY);
            box.setBackground(border);
            // Width 0 with weight 1 splits the row evenly across the six boxes.
            boxRow.addView(box, new LayoutParams(0, dp(44), 1));
            boxes[i] = box;
        }
        addView(boxRow);

        // Read row by row at index r * 3 + c, so row 3, column 1 is index 10, the 0 key; the empty
        // string at index 9 is a blank filler cell.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};
        for (int r = 0; r < 4; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 3; c++) {
                String key = keys[r * 3 + c];
                TextView btn = new TextView(context);
                btn.setText(key);
                btn.setGravity(Gravity.CENTER);
                btn.setTextSize(20);
                btn.setTextColor(Color.BLACK);
                // The blank cell gets no listener, so tapping it does nothing.
                if (!key.isEmpty()) {
                    btn.setOnClickListener(v -> onKey(key));
                }
                row.addView(btn, new LayoutParams(0, dp(52), 1));
            }
            addView(row);
        }
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(key);
        }
        // All boxes are redrawn, so a delete clears the last filled box.
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < password.length() ? "●" : "");
        }
        // Fires on every key press that leaves six digits, including a further digit press that
        // appends nothing.
        if (password.length() == LENGTH && inputCallBack != null) {
            inputCallBack.onInputFinish(password.toString());
        }
    }

    private int dp(int v) {
        // Adding 0.5 rounds to the nearest pixel: 1dp at density 2.75 gives 3.25, truncated to 3.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
