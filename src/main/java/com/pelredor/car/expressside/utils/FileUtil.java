/*
 * Answers a File with the given name inside the app's private files directory without creating it
 * on disk.
 */
package com.pelredor.car.expressside.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 应用私有目录下的文件
     */
    public static File getSaveFile(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }
}
