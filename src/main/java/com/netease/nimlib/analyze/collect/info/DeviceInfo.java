/*
 * Immutable value object for device facts (hardware, identifiers, storage and memory totals, OS
 * level, ROM version, locale and time zone), exposed as package-visible final fields.
 */
package com.netease.nimlib.analyze.collect.info;

/**
 * SystemInfoCollector.collect 收集到的设备信息
 */
final class DeviceInfo {
    final String brand;
    final String model;
    final String imei;
    final long totalStorage;
    final long totalMemory;
    final String osType;
    final int sdkInt;
    final String romVersion;
    final String locale;
    final String timeZone;

    /**
     * Copies each argument into its field as given, with no checks, so null strings and zero sizes
     * pass through unchanged.
     */
    DeviceInfo(String brand, String model, String imei, long totalStorage, long totalMemory, String osType,
               int sdkInt, String romVersion, String locale, String timeZone) {
        this.brand = brand;
        this.model = model;
        this.imei = imei;
        this.totalStorage = totalStorage;
        this.totalMemory = totalMemory;
        this.osType = osType;
        this.sdkInt = sdkInt;
        this.romVersion = romVersion;
        this.locale = locale;
        this.timeZone = timeZone;
    }
}
