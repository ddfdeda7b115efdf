package com.pelredor.car.expressside.model;

/**
 * 申请接口的应答（内容不读取）
 */
public class StringModel {
}
