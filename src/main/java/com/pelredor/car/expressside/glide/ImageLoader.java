/*
 * Static helpers that start a Glide load of any model into an ImageView through GlideApp, in three
 * forms for each of Activity, Context and Fragment callers. The plain loadImage overloads show a
 * solid colour from R.color.image_bg_color while the load runs. The overloads with an int take a
 * drawable resource id as the placeholder instead. loadGifImage uses the colour placeholder and
 * asks for a GIF. Each call builds and starts its request at once and returns nothing.
 */
package com.pelredor.car.expressside.glide;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.pelredor.car.expressside.R;

/**
 * Passing the Activity or Fragment rather than a bare Context lets Glide tie the request to that
 * screen's lifecycle. A new ColorDrawable is made on each call.
 */
public class ImageLoader {
    public static void loadImage(Activity activity, Object o, ImageView imageView) {
        GlideApp.with(activity)
                .load(o)
                .placeholder(new ColorDrawable(ContextCompat.getColor(activity, R.color.image_bg_color)))
                .into(imageView);
    }

    public static void loadImage(Context context, Object o, ImageView imageView) {
        GlideApp.with(context)
                .load(o)
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.image_bg_color)))
                .into(imageView);
    }

    /**
     * The fragment must be attached to an activity: the colour is read through getActivity(),
     * which returns null for a detached fragment.
     */
    public static void loadImage(Fragment fragment, Object o, ImageView imageView) {
        GlideApp.with(fragment)
                .load(o)
                .placeholder(new ColorDrawable(ContextCompat.getColor(fragment.getActivity(), R.color.image_bg_color)))
                .into(imageView);
    }

    /**
     * placeholderDrawable is used as a resource id by placeholder(int). No colour is resolved
     * here, so the caller's object is used only by GlideApp.with.
     */
    public static void loadImage(Activity activity, Object o, ImageView imageView, int placeholderDrawable) {
        GlideApp.with(activity)
                .load(o)
                .placeholder(placeholderDrawable)
                .into(imageView);
    }

    public static void loadImage(Context context, Object o, ImageView imageView, int placeholderDrawable) {
        GlideApp.with(context)
                .load(o)
                .placeholder(placeholderDrawable)
                .into(imageView);
    }

    public static void loadImage(Fragment fragment, Object o, ImageView imageView, int placeholderDrawable) {
        GlideApp.with(fragment)
                .load(o)
                .placeholder(placeholderDrawable)
                .into(imageView);
    }

    /**
     * asGif() is chosen on the manager, before load(), because it fixes the resource type of the
     * request that load() then fills in.
     */
    public static void loadGifImage(Activity activity, Object o, ImageView imageView) {
        GlideApp.with(activity)
                .asGif()
                .load(o)
                .placeholder(new ColorDrawable(ContextCompat.getColor(activity, R.color.image_bg_color)))
                .into(imageView);
    }

    public static void loadGifImage(Context context, Object o, ImageView imageView) {
        GlideApp.with(context)
                .asGif()
                .load(o)
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.image_bg_color)))
                .into(imageView);
    }

    public static void loadGifImage(Fragment fragment, Object o, ImageView imageView) {
        GlideApp.with(fragment)
                .asGif()
                .load(o)
                .placeholder(new ColorDrawable(ContextCompat.getColor(fragment.getActivity(), R.color.image_bg_color)))
                .into(imageView);
    }
}
