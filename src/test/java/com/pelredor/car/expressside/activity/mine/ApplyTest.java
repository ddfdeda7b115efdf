/*
 * Exercises the courier application screen and its per-document upload screen under Robolectric,
 * with the backend reached over HTTP for setup and checks. A test opens KsAddActivity with the
 * logged-in mobile, taps a document row to build the KsUpLoadImageActivity it starts, and picks a
 * photo from camera or gallery by running the started picker activity and feeding its result back.
 * Saving uploads the photo and hands its URL to the application screen through receiveResult. ROWS
 * and STORED tie the twelve row labels to the nine backend document fields, and a submitted
 * application is read back through api/v1/apply/details.
 */
package com.pelredor.car.expressside.activity.mine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelredor.car.expressside.AppTestCase;
import com.pelredor.car.expressside.MainActivity;
import com.pelredor.car.expressside.R;
import com.pelredor.car.expressside.network.oss.AliOSSManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import okio.Okio;

/** Courier certification (KsAddActivity) and document upload (KsUpLoadImageActivity). */
public class ApplyTest extends AppTestCase {

    /**
     * Label views of the twelve document rows in screen order; the first nine line up with STORED,
     * and tests index into it, e.g. positions 6, 7, 10 and 11 for the four identity-card sides.
     */
    private static final int[] ROWS = {R.id.ks_grzp_textView, R.id.ks_cl_textView, R.id.ks_xcb_textView, R.id.ks_xsz_zy_textView,
            R.id.ks_xsz_fy_textView, R.id.ks_bxpz_textView, R.id.ks_jsysfz_zm_textView, R.id.ks_jsysfz_fm_textView,
            R.id.ks_jfpz_textView, R.id.ks_dlys_textView, R.id.ks_czsfz_zm_textView, R.id.ks_czsfz_fm_textView};
    /**
     * Backend field names of the nine documents that show as uploaded once stored, in the order of
     * the first nine ROWS entries.
     */
    private static final String[] STORED = {"personalPhoto", "carImages", "vehicleLicense", "drivingLicense",
            "drivingLicenseReverse", "insuranceCertificate", "identityCard", "identityCardReverse", "payCredentials"};
    /**
     * Token of the account logged in before each test, for direct API calls.
     */
    private String token;

    @Before
    public void logIn() throws Exception {
        token = login().getToken();
    }

    private KsAddActivity open() {
        // The phone extra carries the logged-in mobile, as the main screen supplies it when it
        // starts this screen.
        return open(new Intent(RuntimeEnvironment.getApplication(), KsAddActivity.class).putExtra("phone", MOBILE));
    }

    private KsAddActivity open(Intent i) {
        KsAddActivity ks = Robolectric.buildActivity(KsAddActivity.class, i).setup().get();
        // carList is filled once the car types have arrived; the car picker and the save checks
        // need it.
        waitFor(() -> ReflectionHelpers.getField(ks, "carList") != null);
        return ks;
    }

    /** Taps a document row and opens the upload screen it starts. */
    private static KsUpLoadImageActivity row(KsAddActivity ks, int id) {
        click(ks, id);
        // The upload screen is built from the intent the row click started, so it gets the row's
        // extras.
        return Robolectric.buildActivity(KsUpLoadImageActivity.class, shadowOf(ks).getNextStartedActivity()).setup().get();
    }

    /** Runs the stand-in activity `from` started (tapping gallery row `file` when >= 0) and feeds its result back. */
    private static void feedBack(Activity from, int file) throws Exception {
        Intent started = shadowOf(from).getNextStartedActivity();
        // The started activity is built from the class named in its own intent and set up, so it
        // runs its own result logic.
        Activity s = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        if (file >= 0) {
            // A file index of zero or more clicks that row of the ListView at the root of the
            // started activity's content; a negative index skips the click, as for camera capture.
            shadowOf((ListView) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(file);
        }
        // The started activity's result code and data are delivered back to from against the same
        // intent, then the looper runs the handlers that queued.
        shadowOf(from).receiveResult(started, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    /** 拍照 when file < 0, else 从相册选择 and gallery row `file`. */
    private static void pick(Activity up, int file) throws Exception {
        click(up, R.id.select_image);
        // Dialog item 0 is camera capture and item 1 the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(file < 0 ? 0 : 1);
        feedBack(up, file);
    }

    /** Saves, waits for the upload and checks the backend holds the photo's bytes; answers the result. */
    private static Intent save(KsUpLoadImageActivity up, int code, String key) throws Exception {
        // The chosen photo's bytes are read before saving, from the path the upload screen holds,
        // so the uploaded copy can be compared with them.
        byte[] photo = Files.readAllBytes(new File(up.path).toPath());
        click(up, R.id.save);
        waitFor(up::isFinishing);
        assertEquals(code, shadowOf(up).getResultCode());
        String url = shadowOf(up).getResultIntent().getStringExtra(key);
        // The returned URL must lie under the object-store path on BASE and end in .jpg;
        // downloading it must give back exactly the photo's bytes.
        assertTrue(url, url.startsWith(BASE + "oss/expressside/") && url.endsWith(".jpg"));
        assertArrayEquals(photo, Okio.buffer(Okio.source(new URL(url).openStream())).readByteArray());
        return shadowOf(up).getResultIntent();
    }

    private static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Each file's content includes its own name, so no two pictures have equal bytes and the
        // byte check in save tells them apart.
        return Files.write(new File(dir, name).toPath(), ("photo " + name).getBytes("UTF-8")).toFile();
    }

    @Test
    public void openShowsTheStoredApplicationPerStatus() throws Exception {
        // Nine document URLs are stored and the application submitted with car type 3, which the
        // screen shows as 小面包车 under the pending title.
        JsonObject docs = new JsonObject();
        for (String k : STORED) {
            docs.addProperty(k, "http://x/" + k + ".jpg");
        }
        http("POST", "api/v1/apply/update", docs.toString(), token);
        http("POST", "api/v1/apply/submit", "{\"name\":\"张师傅\",\"mobile\":\"" + MOBILE + "\",\"carType\":3}", token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ReflectionHelpers.getField(main, "workStatusModel") != null);
        // The main screen starts the application screen with the mobile in the phone extra, and
        // that exact intent is then opened.
        click(main, R.id.apply_button);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MOBILE, started.getStringExtra("phone"));
        KsAddActivity ks = open(started);
        assertEquals("正在审核中", text(ks, R.id.mTitle));
        assertEquals("张师傅", text(ks, R.id.ks_name_editeText));
        // While pending, the name field is disabled and the save button gray; saving shows no
        // confirm dialog and the upload screen offers no picker.
        assertFalse(ks.ksNameEditeText.isEnabled());
        assertEquals(MOBILE, text(ks, R.id.ks_phone_editeText));
        assertEquals("小面包车", text(ks, R.id.car_textview));
        for (int i = 0; i < ROWS.length; i++) {
            // Rows with a stored document read 已上传 and the last three read 请上传.
            assertEquals(i < STORED.length ? "已上传" : "请上传", text(ks, ROWS[i]));
        }
        assertEquals(R.drawable.gradual_button_add_gray, shadowOf(ks.saveButton.getBackground()).getCreatedFromResId());
        click(ks, R.id.save_button);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        KsUpLoadImageActivity up = row(ks, R.id.ks_grzp_relat);
        click(up, R.id.select_image);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Status 2 changes the title to approved; the save button turns red and saving shows a
        // dialog again.
        http("POST", "standin/apply?status=2", null, null);
        ks = open();
        assertEquals("审核已通过", text(ks, R.id.mTitle));
        assertEquals(R.drawable.gradual_button_add_red, shadowOf(ks.saveButton.getBackground()).getCreatedFromResId());
        click(ks, R.id.save_button);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        // Status 3 carries a rejection reason; the screen shows a tappable line, and tapping it
        // shows the backend's reason in a popup window.
        http("POST", "standin/apply?status=3&idea=%E7%85%A7%E7%89%87%E6%A8%A1%E7%B3%8A", null, null);
        ks = open();
        assertEquals("认证资料", text(ks, R.id.mTitle));
        assertEquals(View.VISIBLE, ks.myTextViewRelativelayout.getVisibility());
        assertEquals("未通过原因：点击查看", text(ks, R.id.myTextView));
        click(ks, R.id.myTextViewRelativelayout);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("照片模糊", ((TextView) popup.getContentView().findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void carTypeIsChosenInThePicker() {
        // tapped before the car list has arrived: no picker yet
        ActivityController<KsAddActivity> early = Robolectric.buildActivity(KsAddActivity.class).create();
        // Only create has run, so the car types are not loaded and the picker tap is ignored.
        assertNull(ReflectionHelpers.getField(early.get(), "carList"));
        early.get().findViewById(R.id.select_car).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        early.start().resume().visible(); // attached, so the click debounce is released
        KsAddActivity ks = open();
        assertEquals("请选择", text(ks, R.id.car_textview));
        click(ks, R.id.select_car);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker lists four car types; item 1 is shown as 摩托车, and
        // saveChecksInOrderThenSubmits picks item 3, which is saved as car type 4.
        assertEquals(4, picker.getListView().getAdapter().getCount());
        shadowOf(picker).clickOnItem(1);
        assertEquals("摩托车", text(ks, R.id.car_textview));
    }

    @Test
    public void documentPhotoFromGalleryOrCameraIsUploaded() throws Exception {
        picture("licence.jpg");
        KsAddActivity ks = open();
        // Runs twice: file 0 takes the first gallery picture, then -1 takes a camera shot; each
        // must upload and update xcb.
        for (int file = 0; file >= -1; file--) {
            KsUpLoadImageActivity up = row(ks, R.id.ks_xcb_relat);
            assertEquals("行车本", text(up, R.id.mTitle));
            pick(up, file);
            // Request code 1002 with result key xcb is the pair for this row.
            Intent result = save(up, 1002, "xcb");
            // The result is delivered against the intent held in the screen's intent field, so the
            // row label and xcb update as after a real return.
            shadowOf(ks).receiveResult(ks.intent, 1002, result);
            assertEquals("已上传", text(ks, R.id.ks_xcb_textView));
            assertEquals(result.getStringExtra("xcb"), ks.xcb);
        }
        String url = ks.xcb;
        KsUpLoadImageActivity up = row(ks, R.id.ks_xcb_relat);
        // Back returns result code 101 with no data, and delivering that leaves the stored URL
        // unchanged.
        click(up, R.id.back_btn);
        assertEquals(101, shadowOf(up).getResultCode());
        assertNull(shadowOf(up).getResultIntent());
        shadowOf(ks).receiveResult(ks.intent, 101, null);
        assertEquals(url, ks.xcb);
        up = row(ks, R.id.ks_xcb_relat);
        // Saving with no new photo on this screen finishes at once with RESULT_CANCELED and no
        // upload.
        click(up, R.id.save);
        assertTrue(up.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(up).getResultCode());
    }

    @Test
    public void uploadErrors() throws Exception {
        KsUpLoadImageActivity up = row(open(), R.id.ks_bxpz_relat);
        click(up, R.id.save);
        // Saving before any picture is chosen shows a toast and keeps the screen open.
        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(up.isFinishing());

        int port;
        // Binding port 0 yields a free port, and closing the socket leaves nothing listening
        // there, so uploads to that endpoint fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("oss.endpoint", "http://127.0.0.1:" + port + "/oss");
        // The static instance field is cleared here and again in finally, so both this block's
        // endpoint setting and the restored one start with no cached AliOSSManager.
        ReflectionHelpers.setStaticField(AliOSSManager.class, "instance", null);
        try {
            pick(up, -1);
            click(up, R.id.save);
            // The failure toast arrives later than the click, and the screen stays open for
            // another try.
            waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(up.isFinishing());
        } finally {
            System.clearProperty("oss.endpoint");
            ReflectionHelpers.setStaticField(AliOSSManager.class, "instance", null);
        }
    }

    @Test
    public void carPhotoRecognisesThePlate() throws Exception {
        // Two gallery pictures: the first gallery row yields no plate and shows the
        // recognition-error text; the second is read as plate 京A12345.
        picture("car.jpg");
        picture("京A12345.jpg");
        KsAddActivity ks = open();
        KsUpLoadImageActivity up = row(ks, R.id.ks_cl_relat);
        pick(up, 0);
        assertEquals("车牌照识别错误,您可以选择手动输入或换一张清晰的图片", text(up, R.id.type_Content));
        pick(up, 1);
        assertEquals("牌照号：", text(up, R.id.carNumberName));
        assertEquals("京A12345", text(up, R.id.carNumber));
        // Request code 1001 and key clzp belong to the car-photo row; after the result is
        // delivered the plate is held in carNumberStr.
        shadowOf(ks).receiveResult(ks.intent, 1001, save(up, 1001, "clzp"));
        assertEquals("京A12345", ks.carNumberStr);
        assertEquals("已上传", text(ks, R.id.ks_cl_textView));
        // Reopening the row shows the stored plate again, so the plate is passed back into the
        // upload screen.
        assertEquals("京A12345", text(row(ks, R.id.ks_cl_relat), R.id.carNumber));
    }

    @Test
    public void idCardRowsUseTheOcrCamera() throws Exception {
        KsAddActivity ks = open();
        int[] rows = {R.id.ks_jsysfz_zm_relat, R.id.ks_jsysfz_fm_relat, R.id.ks_czsfz_zm_relat, R.id.ks_czsfz_fm_relat};
        String[] keys = {"jsysfz_zm", "jsysfz_fm", "czsfz_zm", "czsfz_fm"};
        for (int i = 0; i < rows.length; i++) {
            KsUpLoadImageActivity up = row(ks, rows[i]);
            click(up, R.id.select_image);
            // peek leaves the intent queued so feedBack can still take it with
            // getNextStartedActivity.
            Intent camera = shadowOf(up).peekNextStartedActivity();
            assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
            // Even indexes open the OCR camera for a front side and odd ones for a back side.
            assertEquals(i % 2 == 0 ? "IDCardFront" : "IDCardBack", camera.getStringExtra("contentType"));
            feedBack(up, -1);
            // Request codes run 1007 to 1010 for the four rows, each answered under its own key.
            Intent result = save(up, 1007 + i, keys[i]);
            shadowOf(ks).receiveResult(ks.intent, 1007 + i, result);
            assertEquals(result.getStringExtra(keys[i]), ReflectionHelpers.getField(ks, keys[i]));
            // Maps i to ROWS positions: 0 gives 6, 1 gives 7, 2 gives 10, 3 gives 11, skipping the
            // two rows between.
            assertEquals("已上传", text(ks, ROWS[i < 2 ? 6 + i : 8 + i]));
        }
    }

    @Test
    public void saveChecksInOrderThenSubmits() throws Exception {
        KsAddActivity ks = open();
        click(ks, R.id.ks_grzp_relat);
        // The save check reports the first unfilled item in this order; after each toast the test
        // supplies just that item.
        String[] toasts = {"请填写称呼", "请上传个人照片", "请选择车辆类型", "请上传车辆照片", "请上传行车本", "请上传驾驶证主页",
                "请上传驾驶证反页", "请上传保险凭证", "请上传驾驶员身份证正面", "请上传驾驶员身份证反面", "请上传缴费凭证"};
        // keys and codes line up with toasts; the null and 0 entries are the name and car type,
        // which are filled through the UI instead of a result.
        String[] keys = {null, "grzp", null, "clzp", "xcb", "xsz_zy", "xsz_fy", "bxpz", "jsysfz_zm", "jsysfz_fm", "jfpz"};
        int[] codes = {0, 1011, 0, 1001, 1002, 1003, 1004, 1005, 1007, 1008, 1012};
        // Runs toasts.length + 1 = 12 rounds; every save asks for confirmation first, and the last
        // round, with nothing left unfilled, submits and breaks out.
        for (int i = 0; i <= toasts.length; i++) {
            click(ks, R.id.save_button);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("是否保存？", shadowOf(confirm).getMessage().toString());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            if (i == toasts.length) {
                break;
            }
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                ks.ksNameEditeText.setText("李师傅");
            } else if (i == 2) {
                click(ks, R.id.select_car);
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
            } else {
                shadowOf(ks).receiveResult(ks.intent, codes[i],
                        new Intent().putExtra(keys[i], "http://x/" + keys[i] + ".jpg").putExtra("carNumberStr", "京A12345"));
            }
        }
        waitFor(ks::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // The submitted application is read back over HTTP: status 1, the typed name, the picker's
        // car type 4, the fed URLs and the plate.
        JsonObject stored = new JsonParser().parse(http("GET", "api/v1/apply/details", null, token)).getAsJsonObject();
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals("李师傅", stored.get("name").getAsString());
        assertEquals(MOBILE, stored.get("mobile").getAsString());
        assertEquals(4, stored.get("carType").getAsInt());
        assertEquals("http://x/jfpz.jpg", stored.get("payCredentials").getAsString());
        assertEquals("京A12345", stored.get("carNumber").getAsString());
        // Reopening shows the pending title and the label of car type 4.
        ks = open();
        assertEquals("正在审核中", text(ks, R.id.mTitle));
        assertEquals("小货车", text(ks, R.id.car_textview));
    }
}
