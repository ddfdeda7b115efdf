/*
 * Subclasses Glide's RequestManager so that every method that starts a request hands back the
 * app's GlideRequest type instead of the plain RequestBuilder, letting callers chain whatever
 * GlideRequest adds. The type-choosing methods (asBitmap, asGif, asDrawable, asFile, downloadOnly)
 * and the load and download overloads all delegate to the superclass and downcast its result.
 * Those casts hold because the superclass builds each request through as(Class), which is
 * overridden here to create a GlideRequest. Default options pass through setRequestOptions, which
 * stores them as GlideOptions.
 */
package com.pelredor.car.expressside.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Apart from setRequestOptions, the overrides only narrow the return type; none of them changes
 * what is loaded or how.
 */
public class GlideRequests extends RequestManager {
    /**
     * All four arguments go straight to RequestManager, which keeps glide and context in the
     * fields that as() reads below.
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode node, Context context) {
        super(glide, lifecycle, node, context);
    }

    /**
     * This is the one place where request builders are made, so returning GlideRequest here is
     * what makes the downcasts in the methods below valid. Passing this ties each new request to
     * this manager.
     */
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * The superclass returns the manager itself, so the cast only restores the subclass type and
     * chained calls keep their GlideRequests return types.
     */
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest) super.load(bytes);
    }

    /**
     * This overload is chosen for any model whose static type is Object. Which loader handles the
     * model is then decided at runtime from its actual class.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest) super.downloadOnly();
    }

    /**
     * All three of these methods give File results. download(model) also takes a model, while
     * downloadOnly() and asFile() leave the model to a later load call.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest) super.download(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        return (GlideRequest) super.asFile();
    }

    /**
     * An options object that is already GlideOptions is stored as it is. Any other is applied onto
     * a new GlideOptions, so the stored object is never the caller's plain instance.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Plain RequestOptions are wrapped so the generated GlideOptions type is always used
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
