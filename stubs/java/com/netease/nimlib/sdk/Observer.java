// Stand-in for the NetEase NIM SDK (not on Maven Central): only the members this app calls.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
