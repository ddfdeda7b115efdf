/*
 * Holds two daily totals, money as a double and an order count as an int. Both default to 0 and
 * are never null.
 */
package com.pelredor.car.expressside.model;

public class GetWalletListModel {
    private double todayMoney;
    private int todayOrder;

    public double getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(double todayMoney) {
        this.todayMoney = todayMoney;
    }

    public int getTodayOrder() {
        return todayOrder;
    }

    public void setTodayOrder(int todayOrder) {
        this.todayOrder = todayOrder;
    }


}
