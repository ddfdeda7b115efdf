/*
 * Holds only the wallet balance, which is zero when the response omits it.
 */
package com.pelredor.car.expressside.model;

/**
 * 钱包余额（分）
 */
public class WalletBagModel {
    private int balance;

    public int getBalance() {
        return balance;
    }
}
