package com.pelredor.car.expressside.model;

/**
 * 评论回复接口的应答（内容不读取）
 */
public class CodeMsgDataModel {
}
