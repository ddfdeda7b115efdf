package com.pelredor.car.expressside.param;

/**
 * 开始接单的请求体（无字段）
 */
public class BeginWorkParam {
}
