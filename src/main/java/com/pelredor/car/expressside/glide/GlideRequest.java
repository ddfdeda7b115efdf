/*
 * RequestBuilder subclass whose load and placeholder methods return GlideRequest, so chained calls
 * keep this type. Each method delegates to RequestBuilder and casts the result back.
 */
package com.pelredor.car.expressside.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * 代替生成的 GlideRequest：只保留本应用链式调用的方法
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // The cast holds because RequestBuilder.load returns the same builder it was called on.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        // placeholderOf builds fresh options with only the placeholder set, and apply merges them
        // into this builder's existing options.
        return (GlideRequest<TranscodeType>) apply(RequestOptions.placeholderOf(drawable));
    }

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        // Same as the Drawable overload, but takes a resource id.
        return (GlideRequest<TranscodeType>) apply(RequestOptions.placeholderOf(resourceId));
    }
}
