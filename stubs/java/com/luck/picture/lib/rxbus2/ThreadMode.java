// Stand-in for PictureSelector 2.x (not served by Maven Central): its RxBus, only the members this app calls.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** 在主线程异步调用 */
    MAIN,
    /** 在 post 的线程直接调用 */
    CURRENT_THREAD
}
