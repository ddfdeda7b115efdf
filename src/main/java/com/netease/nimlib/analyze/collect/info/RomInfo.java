/*
 * Reports the ROM version as the system's Build.DISPLAY string.
 */
package com.netease.nimlib.analyze.collect.info;

import android.os.Build;

/**
 * 系统ROM版本
 */
final class RomInfo {

    static String getRomVersion() {
        return Build.DISPLAY;
    }
}
