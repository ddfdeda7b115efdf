/*
 * Reordering or inserting constants changes what stored ordinals mean.
 */
package com.pelredor.car.expressside.network.download;

/**
 * 下载状态，序号存入 DownLoadInfo.stateInt
 */
public enum DownState {
    START, DOWN, PAUSE, STOP, FINISH, ERROR
}
