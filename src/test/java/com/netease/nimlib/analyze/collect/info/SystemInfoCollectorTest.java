/*
 * Robolectric tests for SystemInfoCollector under the zh-CN qualifier. One checks the device facts
 * from collect against Build, shadowed storage stats, the host's /proc/meminfo, the locale and the
 * time zone; one checks that getImei depends on READ_PHONE_STATE and a non-null context; one
 * checks the package info and Android ID readers.
 */
package com.netease.nimlib.analyze.collect.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pelredor.car.expressside.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TimeZone;

/**
 * SystemInfoCollector (package-private, no caller in the app): device, app and id facts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class SystemInfoCollectorTest {

    /**
     * The Robolectric application is the context for every collector call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void collectsDeviceInfo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 1000 total blocks, 300 free and 200 available, for external storage, so total
        // storage should be 1000 times the shadow's block size.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 200);
        TimeZone zone = TimeZone.getDefault();
        // The default time zone is JVM-wide state, so it is set here and restored in finally to
        // keep it out of other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            DeviceInfo info = SystemInfoCollector.collect(app);
            assertEquals(Build.BRAND, info.brand);
            assertEquals(Build.MODEL, info.model);
            // No phone-state permission is granted in this test, so no IMEI is expected.
            assertNull(info.imei);
            assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, info.totalStorage);
            String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).stream()
                    .filter(l -> l.startsWith("MemTotal:")).findFirst().get();
            // MemTotal is given in kB; stripping non-digits and multiplying by 1024 gives bytes,
            // e.g. "MemTotal: 2048 kB" gives 2097152.
            assertEquals(Long.parseLong(memTotal.replaceAll("\\D", "")) * 1024, info.totalMemory);
            assertEquals("android", info.osType);
            assertEquals(Build.VERSION.SDK_INT, info.sdkInt);
            assertEquals(Build.DISPLAY, info.romVersion);
            // The zh-rCN qualifier makes the locale read as zh_CN.
            assertEquals("zh_CN", info.locale);
            assertEquals("GMT+08:00", info.timeZone);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void imeiNeedsPhoneStatePermission() {
        // The device id exists but the permission is not granted yet, so the first call must still
        // answer null.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertNull(SystemInfoCollector.getImei(app));
        // A null context must answer null rather than throw.
        assertNull(SystemInfoCollector.getImei(null));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Once the permission is granted, the shadowed device id comes through.
        assertEquals("860000000000001", SystemInfoCollector.getImei(app));
    }

    @Test
    public void appInfoAndAndroidId() {
        AppInfo info = SystemInfoCollector.getAppInfo(app);
        assertEquals("com.pelredor.car.expressside", info.packageName);
        assertEquals(app.getString(R.string.app_name), info.label);
        assertEquals("1.0", info.versionName);
        // Writes the Android ID into the shadowed secure settings so getAndroidId can read it
        // back.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1c0a9e2b7d4c31");
        assertEquals("5f1c0a9e2b7d4c31", SystemInfoCollector.getAndroidId(app));
    }
}
