// Stand-in for the NetEase NIM UIKit (not on Maven Central): only the members this app calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Shows one message: bind inflates getContentResId() into a row, then inflateContentView() and bindContentView(). */
public abstract class MsgViewHolderBase {
    protected IMMessage message;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    protected boolean isReceivedMessage() {
        return message.isReceived();
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /** The message's row: received messages on the left, sent ones on the right. */
    public View bind(Context context, IMMessage msg) {
        message = msg;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(isReceivedMessage() ? Gravity.START : Gravity.END);
        view = LayoutInflater.from(context).inflate(getContentResId(), row, false);
        int background = isReceivedMessage() ? leftBackground() : rightBackground();
        if (background != 0) {
            view.setBackgroundResource(background);
        }
        row.addView(view);
        inflateContentView();
        bindContentView();
        return row;
    }
}
