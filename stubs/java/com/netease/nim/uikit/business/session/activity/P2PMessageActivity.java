// Stand-in for the NetEase NIM UIKit (not on Maven Central): only the members this app calls.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Plain P2P session screen (views built in code): the session's messages, each through the view holder
 * registered for its attachment or as plain text, and one button per customization action.
 */
public class P2PMessageActivity extends AppCompatActivity implements Observer<IMMessage> {
    /**
     * Messages are rebuilt from scratch as plain views in a ScrollView each time, while the UIKit
     * screen shows them in a RecyclerView list.
     */
    public static final String EXTRA_ACCOUNT = "account";
    private String account;
    private LinearLayout messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(account);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        messageList = new LinearLayout(this);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout actionBar = new LinearLayout(this);
        SessionCustomization customization = NimUIKit.getCommonP2PSessionCustomization();
        if (customization != null && customization.actions != null) {
            for (BaseAction action : customization.actions) {
                action.setActivity(this);
                action.setAccount(account);
                action.setSessionType(SessionTypeEnum.P2P);
                Button button = new Button(this);
                button.setText(action.getTitleId());
                button.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
                button.setOnClickListener(v -> action.onClick());
                actionBar.addView(button);
            }
        }
        root.addView(actionBar);
        setContentView(root);
        MsgService.observeMessages(this, true);
        showMessages();
    }

    @Override
    protected void onDestroy() {
        MsgService.observeMessages(this, false);
        super.onDestroy();
    }

    @Override
    public void onEvent(IMMessage msg) {
        if (account != null && account.equals(msg.getSessionId())) {
            showMessages();
        }
    }

    private void showMessages() {
        messageList.removeAllViews();
        // Every matching message event clears and re-adds the whole session, so the cost grows
        // with the session's length.
        for (IMMessage msg : MsgService.queryMessages(account)) {
            messageList.addView(messageView(msg));
        }
    }

    private View messageView(IMMessage msg) {
        Class<? extends MsgViewHolderBase> holder = NimUIKit.getMsgViewHolder(msg.getAttachment());
        if (holder != null) {
            try {
                // A new holder is built for each message on each refresh, with a null adapter,
                // while the UIKit passes its list adapter and reuses holders.
                return holder.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance((Object) null).bind(this, msg);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Messages without a registered holder appear as bare left or right aligned text, with no
        // avatar, bubble or emoji.
        TextView text = new TextView(this);
        text.setText(msg.getContent());
        text.setGravity(msg.isReceived() ? Gravity.START : Gravity.END);
        return text;
    }
}
