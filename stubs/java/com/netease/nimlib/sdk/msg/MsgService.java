// Stand-in for the NetEase NIM SDK (not on Maven Central): only the members this app calls.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory message service of the stand-in: the messages of each session (by session id = the other
 * party's account), and delivery of messages and custom notifications to observers on the main thread.
 */
public final class MsgService {
    private static final Map<String, List<IMMessage>> SESSIONS = new HashMap<>();
    private static final List<Observer<IMMessage>> MESSAGE_OBSERVERS = new ArrayList<>();
    private static final List<Observer<CustomNotification>> NOTIFICATION_OBSERVERS = new ArrayList<>();

    private MsgService() {
    }

    /** Stores a sent or received message in its session, then tells the message observers. */
    public static void addMessage(IMMessage msg) {
        onMain(() -> {
            List<IMMessage> list = SESSIONS.get(msg.getSessionId());
            if (list == null) {
                list = new ArrayList<>();
                SESSIONS.put(msg.getSessionId(), list);
            }
            list.add(msg);
            for (Observer<IMMessage> o : new ArrayList<>(MESSAGE_OBSERVERS)) {
                o.onEvent(msg);
            }
        });
    }

    /** The session's messages, oldest first. */
    public static List<IMMessage> queryMessages(String sessionId) {
        List<IMMessage> list = SESSIONS.get(sessionId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static void observeMessages(Observer<IMMessage> observer, boolean register) {
        onMain(() -> register(MESSAGE_OBSERVERS, observer, register));
    }

    public static void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        onMain(() -> register(NOTIFICATION_OBSERVERS, observer, register));
    }

    /** Pushes a custom notification to the registered observers. */
    public static void deliverCustomNotification(CustomNotification notification) {
        onMain(() -> {
            for (Observer<CustomNotification> o : new ArrayList<>(NOTIFICATION_OBSERVERS)) {
                o.onEvent(notification);
            }
        });
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register) {
            list.add(observer);
        }
    }

    /** Runs now when on the main thread, else posts there; all state is touched only there. */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
