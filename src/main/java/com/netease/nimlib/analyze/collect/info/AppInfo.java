/*
 * Immutable holder for an app's package name, label and version name, read directly through
 * package-visible fields.
 */
package com.netease.nimlib.analyze.collect.info;

/**
 * SystemInfoCollector.getAppInfo 收集到的应用信息
 */
final class AppInfo {
    final String packageName;
    final String label;
    final String versionName;

    AppInfo(String packageName, String label, String versionName) {
        this.packageName = packageName;
        this.label = label;
        this.versionName = versionName;
    }
}
