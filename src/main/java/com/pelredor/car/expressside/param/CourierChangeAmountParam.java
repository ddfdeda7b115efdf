/*
 * Write-only request fields; id names the order, and amount is int fen, so 8.00 yuan is set as
 * 800.
 */
package com.pelredor.car.expressside.param;

/**
 * 修改跑腿订单金额（分）和货物类型的请求体
 */
public class CourierChangeAmountParam {
    private int amount;
    private String id;
    private String cargoInfo;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCargoInfo(String cargoInfo) {
        this.cargoInfo = cargoInfo;
    }
}
