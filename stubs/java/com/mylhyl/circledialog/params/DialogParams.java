// Stand-in for CircleDialog 2.x (not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** 圆角半径（px） */
    public int radius;
    /** 内边距 {左, 上, 右, 下}（px），null 表示不变 */
    public int[] mPadding;
}
