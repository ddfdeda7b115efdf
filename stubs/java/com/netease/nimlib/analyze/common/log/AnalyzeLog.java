// Stand-in for the NetEase NIM SDK (not on Maven Central): only the members this app calls.
package com.netease.nimlib.analyze.common.log;

import android.util.Log;

public final class AnalyzeLog {
    private AnalyzeLog() {
    }

    public static void warn(String msg) {
        Log.w("AnalyzeLog", msg);
    }
}
