// Stand-in for PictureSelector 2.x (not served by Maven Central): its RxBus, only the members this app calls.
package com.luck.picture.lib.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calls the @Subscribe methods of registered objects whose parameter accepts the posted event:
 * ThreadMode.MAIN ones later on the main thread (skipped if unregistered by then), others at once.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();
    private final Map<Object, List<Method>> mSubscribers = new ConcurrentHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1) {
                methods.add(method);
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        for (Map.Entry<Object, List<Method>> entry : mSubscribers.entrySet()) {
            Object subscriber = entry.getKey();
            for (Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (method.getAnnotation(Subscribe.class).threadMode() == ThreadMode.MAIN) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (mSubscribers.containsKey(subscriber)) {
                            invoke(method, subscriber, event);
                        }
                    });
                } else {
                    invoke(method, subscriber, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
