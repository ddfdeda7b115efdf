/*
 * One goods type: a fixed label plus a clicked flag that list code can toggle through setClicked.
 */
package com.pelredor.car.expressside.model;

/**
 * 货物类型；clicked 是列表里的选中状态
 */
public class GoodsTypeModel {
    private String codeLabel;
    /**
     * Starts false.
     */
    private boolean clicked;

    public String getCodeLabel() {
        return codeLabel;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
