/*
 * Gathers device, storage, memory, locale and app details from Android system services, Build
 * fields and /proc/meminfo. collect assembles a DeviceInfo from the helpers, while getAppInfo and
 * getAndroidId are called separately. Most helpers turn a missing service, a permission not
 * granted or a thrown error into a logged warning and a null or zero result instead of an
 * exception.
 */
package com.netease.nimlib.analyze.collect.info;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.netease.nimlib.analyze.common.log.AnalyzeLog;
import com.netease.nimlib.analyze.common.utils.PermissionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

final class SystemInfoCollector {
    static DeviceInfo collect(Context context) {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String imei = getImei(context);
        // result is not used, only the checks and logging run
        getMacAddress(context);
        long[] storageInfo = getStorageInfo();
        // Only index 0, the total bytes of external storage, is passed on; it is 0 when storage is
        // not mounted or reading it fails.
        long totalStorage = storageInfo[0];
        long totalMemory = getTotalMemory();
        int sdkInt = Build.VERSION.SDK_INT;
        String osType = "android";
        String romVersion = RomInfo.getRomVersion();
        Locale locale = context.getResources().getConfiguration().locale;
        // Joins language and country, so zh and CN give zh_CN.
        String localeName = locale.getLanguage() + "_" + locale.getCountry();
        // The short name without daylight saving, for example "GMT+08:00".
        String displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        return new DeviceInfo(brand, model, imei, totalStorage, totalMemory, osType, sdkInt, romVersion, localeName, displayName);
    }

    private static String getMacAddress(Context context) {
        // The Wi-Fi service, the package manager and the package name are all taken from the
        // application context.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        if (packageManager == null) {
            AnalyzeLog.warn("getActiveMacAddress pm null");
            return null;
        } else if (packageManager.checkPermission(Manifest.permission.ACCESS_WIFI_STATE, context.getApplicationContext().getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            AnalyzeLog.warn("getActiveMacAddress without permission!");
            return null;
        } else {
            // Any Throwable from the Wi-Fi service is logged and yields null, as does a missing
            // connection info.
            try {
                WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                if (connectionInfo != null) {
                    return connectionInfo.getMacAddress();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                AnalyzeLog.warn("getActiveMacAddress error, e=" + throwable.getMessage());
            }
            return null;
        }
    }

    /**
     * Returns null for a null context, a missing telephony service, a denied READ_PHONE_STATE
     * permission, or an exception from getDeviceId such as a SecurityException.
     */
    static String getImei(Context context) {
        if (context == null) {
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            AnalyzeLog.warn("getIMEI tm null");
            return null;
        } else if (PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                return telephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            AnalyzeLog.warn("getIMEI without permission!");
            return null;
        }
    }

    // returns {total bytes, available bytes} of external storage
    private static long[] getStorageInfo() {
        long blockSize;
        long availableBlocks;
        long totalBlocks;
        long[] storage = new long[]{0, 0};
        try {
            // Only mounted external storage is measured; otherwise the {0, 0} array is returned
            // unchanged.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                // From API 18 the long-returning StatFs methods are used. Older levels use the int
                // methods, but their values are stored in long variables before multiplying. For
                // example, 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes,
                // which is beyond int range.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    blockSize = statFs.getBlockSizeLong();
                    totalBlocks = statFs.getBlockCountLong();
                    availableBlocks = statFs.getAvailableBlocksLong();
                } else {
                    blockSize = statFs.getBlockSize();
                    totalBlocks = statFs.getBlockCount();
                    availableBlocks = statFs.getAvailableBlocks();
                    storage[0] = totalBlocks * blockSize;
                    storage[1] = blockSize * availableBlocks;
                    return storage;
                }
                storage[0] = totalBlocks * blockSize;
                storage[1] = blockSize * availableBlocks;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return storage;
    }

    // total memory in bytes from /proc/meminfo, 0 if missing, -1 if the unit is unknown
    private static synchronized long getTotalMemory() {
        long totalMemory;
        try {
            // A line such as "MemTotal:  3882340 kB" yields "3882340 kB", which is upper-cased to
            // "3882340 KB" so the suffix checks match any case, giving 3882340 × 1024 =
            // 3,975,516,160 bytes.
            String memTotal = readProcValue(new File("/proc/meminfo"), "MemTotal");
            // 0 remains when the key is missing or its value is empty; a number that fails to
            // parse goes to the catch and also gives 0.
            totalMemory = 0;
            if (!TextUtils.isEmpty(memTotal)) {
                memTotal = memTotal.toUpperCase(Locale.US);
                if (memTotal.endsWith("KB")) {
                    totalMemory = parseMemoryValue(memTotal, "KB", 1024);
                } else if (memTotal.endsWith("MB")) {
                    totalMemory = parseMemoryValue(memTotal, "MB", 1048576);
                } else if (memTotal.endsWith("GB")) {
                    totalMemory = parseMemoryValue(memTotal, "GB", 1073741824);
                } else {
                    totalMemory = -1;
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AnalyzeLog.warn("getTotalMemory error=" + throwable.getMessage());
            totalMemory = 0;
        }
        return totalMemory;
    }

    // reads the value for the given key from a "key: value" per line file
    private static String readProcValue(File file, String key) {
        String value = null;
        if (file.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(file), 1024);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Splitting on a colon with surrounding whitespace, capped at two parts, keeps
                    // later colons inside the value and gives "MemTotal" and "3882340 kB". A line
                    // without a colon gives one part and is skipped.
                    String[] parts = Pattern.compile("\\s*:\\s*").split(line, 2);
                    if (parts != null && parts.length > 1 && parts[0].equals(key)) {
                        value = parts[1];
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file whether the key was found, the file ended
                // or reading threw.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }
            }
        }
        return value;
    }

    private static long parseMemoryValue(String value, String unit, int multiplier) {
        // Splits on the unit text, keeps the trimmed part before it and multiplies as a long. For
        // example, "2 GB" gives 2 × 1073741824 = 2,147,483,648, which is above the int maximum.
        return Long.parseLong(value.split(unit)[0].trim()) * multiplier;
    }

    /**
     * Returns null when the package manager is missing or this app's package info cannot be read;
     * otherwise buildAppInfo resolves the label.
     */
    static AppInfo getAppInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            AnalyzeLog.warn("getAppInfo pm null");
            return null;
        }
        PackageInfo packageInfo = null;
        try {
            // Any Throwable from the lookup is printed and leaves packageInfo null, which leads to
            // the null return below.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (packageInfo == null) {
            AnalyzeLog.warn("getAppInfo pi null!");
            return null;
        }
        return buildAppInfo(context, packageInfo, packageManager);
    }

    private static AppInfo buildAppInfo(Context context, PackageInfo packageInfo, PackageManager packageManager) {
        if (context == null || packageInfo == null) {
            return null;
        }
        String packageName = packageInfo.packageName;
        String versionName = packageInfo.versionName;
        String label = null;
        // The label falls back in order: first the package manager's application label, then the
        // string resource named by labelRes, then the package name.
        if (packageManager != null) {
            label = packageManager.getApplicationLabel(packageInfo.applicationInfo).toString();
        }
        if (TextUtils.isEmpty(label)) {
            try {
                label = context.getResources().getString(packageInfo.applicationInfo.labelRes);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(label)) {
            label = packageInfo.packageName;
        }
        return new AppInfo(packageName, label, versionName);
    }

    static String getAndroidId(Context context) {
        try {
            // Any failure returns null after logging.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AnalyzeLog.warn("get android id error, e=" + throwable.getMessage());
            return null;
        }
    }
}
