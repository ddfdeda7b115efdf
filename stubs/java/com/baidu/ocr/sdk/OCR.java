// Stand-in for the Baidu OCR SDK (not on Maven Central): only the members this app calls.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognition service stand-in: no OCR engine here, so the plate is the one written in the picture's
 * file name (e.g. 京A12345.jpg). Answers on the main thread.
 */
public class OCR {
    public static final int ERROR_NO_IMAGE = 216200;
    public static final int ERROR_NOT_RECOGNISED = 216630;
    private static final Pattern PLATE = Pattern.compile("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{5,6}");
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Answers {"words_result":{"number":plate}}, or OCRError when the file is missing or its name holds no plate. */
    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        File file = params.getImageFile();
        Handler main = new Handler(Looper.getMainLooper());
        if (file == null || !file.isFile()) {
            main.post(() -> listener.onError(new OCRError(ERROR_NO_IMAGE, "image not found: " + file)));
            return;
        }
        Matcher m = PLATE.matcher(file.getName());
        if (!m.find()) {
            main.post(() -> listener.onError(new OCRError(ERROR_NOT_RECOGNISED, "no licence plate recognised")));
            return;
        }
        JsonObject words = new JsonObject();
        words.addProperty("number", m.group());
        JsonObject json = new JsonObject();
        json.add("words_result", words);
        String res = json.toString();
        main.post(() -> listener.onResult(new OcrResponseResult(res)));
    }
}
