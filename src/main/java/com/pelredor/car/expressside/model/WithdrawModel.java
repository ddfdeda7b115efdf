/*
 * Mutable holder for the fields of a withdrawal request, with getters and setters that store
 * values unchanged. The fields are package-private, so code in the model package can reach them
 * without the accessors.
 */
package com.pelredor.car.expressside.model;

public class WithdrawModel {
    /**
     * appId is boxed and may be null, while channelType and type are ints that default to 0.
     */
    Integer appId;
    String transactionPassword;
    int channelType;
    String peeAccount;
    /**
     * amount is text; nothing here parses it or checks that it is a number.
     */
    String amount;
    String trueName;
    int type;

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getTransactionPassword() {
        return transactionPassword;
    }

    public void setTransactionPassword(String transactionPassword) {
        this.transactionPassword = transactionPassword;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getPeeAccount() {
        return peeAccount;
    }

    public void setPeeAccount(String peeAccount) {
        this.peeAccount = peeAccount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
