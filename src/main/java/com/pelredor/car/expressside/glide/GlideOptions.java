package com.pelredor.car.expressside.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * 代替生成的 GlideOptions（本应用没有扩展选项）
 */
public final class GlideOptions extends RequestOptions {
}
