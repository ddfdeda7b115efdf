/*
 * Makes Glide build GlideRequests as its request managers and exclude no modules, so Glide.with
 * returns the app's typed request API.
 */
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.pelredor.car.expressside.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * 代替 Glide 注解处理器生成的模块（Glide 按类名反射加载）：让 Glide.with(...) 返回 GlideRequests
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference matches the factory's build arguments, so each new
        // RequestManager Glide creates is a GlideRequests.
        return GlideRequests::new;
    }
}
