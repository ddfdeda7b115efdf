// Stand-in for PictureSelector 2.x (not served by Maven Central): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

/** Chained options; one picture is chosen per call, so the look and selection options are accepted and ignored. */
public class PictureSelectionModel {

    private final Activity mActivity;
    private final Class<? extends Activity> mTarget;

    PictureSelectionModel(Activity activity, Class<? extends Activity> target) {
        mActivity = activity;
        mTarget = target;
    }

    public void forResult(int requestCode) {
        mActivity.startActivityForResult(new Intent(mActivity, mTarget), requestCode);
    }

    /**
     * Ignored here, as are the options below; the library's model stores each one in its selection
     * config.
     */
    public PictureSelectionModel theme(int value) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int value) {
        return this;
    }

    public PictureSelectionModel selectionMode(int value) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int value) {
        return this;
    }

    public PictureSelectionModel imageFormat(String value) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean value) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean value) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean value) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean value) {
        return this;
    }

    /**
     * No cropping is done here; the library crops the chosen picture when this is true.
     */
    public PictureSelectionModel enableCrop(boolean value) {
        return this;
    }

    /**
     * No compression is done here, so getCompressPath returns the original path; the library
     * compresses when this is true.
     */
    public PictureSelectionModel compress(boolean value) {
        return this;
    }

    public PictureSelectionModel isGif(boolean value) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean value) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean value) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean value) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean value) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean value) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean value) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean value) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean value) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }
}
