// Stand-in for PictureSelector 2.x (not served by Maven Central): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Gallery stand-in: lists the image files in the device's Pictures folder; tapping one returns it. */
public class PictureGalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.toLowerCase().matches(".+\\.(jpe?g|png|gif|bmp|webp)"));
        File[] images = files == null ? new File[0] : files;
        Arrays.sort(images);
        List<String> names = new ArrayList<>();
        for (File image : images) {
            names.add(image.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, PictureSelector.resultOf(images[position].getAbsolutePath()));
            finish();
        });
        setContentView(list);
    }
}
