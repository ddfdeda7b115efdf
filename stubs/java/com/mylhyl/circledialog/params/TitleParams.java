// Stand-in for CircleDialog 2.x (not served by Maven Central): only the members this app calls.
package com.mylhyl.circledialog.params;

public class TitleParams {
    /** 标题高度，0 表示无标题 */
    public int height;
}
