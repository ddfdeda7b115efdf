// Stand-in for the NetEase NIM UIKit (not on Maven Central): only the members this app calls.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.LinkedHashMap;
import java.util.Map;

/** UIKit entry points: login, view-holder registry, P2P session customization and screen. */
public final class NimUIKit {
    /** NIM's code for a rejected account or token. */
    public static final int CODE_UNAUTHORIZED = 302;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> VIEW_HOLDERS = new LinkedHashMap<>();
    private static Context context;
    private static SessionCustomization p2pCustomization;

    private NimUIKit() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Succeeds for a non-empty account and token, fails with 302 otherwise; answers on the main thread. */
    public static void login(LoginInfo info, RequestCallback<LoginInfo> callback) {
        boolean ok = !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.onSuccess(info);
            } else {
                callback.onFailed(CODE_UNAUTHORIZED);
            }
        });
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attachment, Class<? extends MsgViewHolderBase> viewHolder) {
        VIEW_HOLDERS.put(attachment, viewHolder);
    }

    /** The view holder registered for the attachment's class (or a superclass), null if none. */
    public static Class<? extends MsgViewHolderBase> getMsgViewHolder(MsgAttachment attachment) {
        for (Map.Entry<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> e : VIEW_HOLDERS.entrySet()) {
            if (e.getKey().isInstance(attachment)) {
                return e.getValue();
            }
        }
        return null;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        p2pCustomization = customization;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return p2pCustomization;
    }

    public static void startP2PSession(Context c, String account) {
        Intent intent = new Intent(c, P2PMessageActivity.class).putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        if (!(c instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        c.startActivity(intent);
    }
}
