/*
 * Mutable data holder for one vehicle type: its dimensions, load weight, display name, ordering,
 * status and the mileage and weight pricing values. Every numeric field is a boxed Integer, so
 * each one is null until set, and unboxing a null one throws NullPointerException. No price is
 * computed here; the fields only carry the values.
 */
package com.pelredor.car.expressside.model;

public class CarListModel {
    /**
     * There are two sets of dimension fields, car* here and m* further down. They are independent,
     * and nothing here keeps them in step.
     */
    private Integer carHeight;
    private Integer carLong;
    private Integer carWidth;
    private String createTime;
    /**
     * The id is an Integer here but a String in ApplyDeliverymanModel.
     */
    private Integer id;
    private Integer initialMileage;
    /**
     * Money values are whole Integers, so fractions cannot be held, unlike
     * GetWalletListModel.todayMoney, which is a double.
     */
    private Integer initialMileageMoney;
    private Integer initialWeight;
    private Integer initialWeightMoney;
    private Integer loadWeight;
    private Integer mheight;
    /**
     * The base, initial and more-money fields are stored separately; this class applies no formula
     * that links them.
     */
    private Integer mileageBase;
    private Integer mileageMoreMoney;
    private Integer mlong;
    private Integer mwidth;
    private String name;
    /**
     * seq orders anything only where callers sort by it; this class never compares it.
     */
    private Integer seq;
    private Integer status;
    private Integer weightBase;
    private Integer weightMoreMoney;

    /**
     * Getters return the boxed field as it is. For example, getInitialMileageMoney() +
     * getMileageMoreMoney() throws NullPointerException when either value is unset.
     */
    public Integer getCarHeight() {
        return carHeight;
    }

    public void setCarHeight(Integer carHeight) {
        this.carHeight = carHeight;
    }

    public Integer getCarLong() {
        return carLong;
    }

    public void setCarLong(Integer carLong) {
        this.carLong = carLong;
    }

    public Integer getCarWidth() {
        return carWidth;
    }

    public void setCarWidth(Integer carWidth) {
        this.carWidth = carWidth;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInitialMileage() {
        return initialMileage;
    }

    public void setInitialMileage(Integer initialMileage) {
        this.initialMileage = initialMileage;
    }

    public Integer getInitialMileageMoney() {
        return initialMileageMoney;
    }

    public void setInitialMileageMoney(Integer initialMileageMoney) {
        this.initialMileageMoney = initialMileageMoney;
    }

    public Integer getInitialWeight() {
        return initialWeight;
    }

    public void setInitialWeight(Integer initialWeight) {
        this.initialWeight = initialWeight;
    }

    public Integer getInitialWeightMoney() {
        return initialWeightMoney;
    }

    public void setInitialWeightMoney(Integer initialWeightMoney) {
        this.initialWeightMoney = initialWeightMoney;
    }

    public Integer getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(Integer loadWeight) {
        this.loadWeight = loadWeight;
    }

    public Integer getMheight() {
        return mheight;
    }

    public void setMheight(Integer mheight) {
        this.mheight = mheight;
    }

    public Integer getMileageBase() {
        return mileageBase;
    }

    public void setMileageBase(Integer mileageBase) {
        this.mileageBase = mileageBase;
    }

    public Integer getMileageMoreMoney() {
        return mileageMoreMoney;
    }

    public void setMileageMoreMoney(Integer mileageMoreMoney) {
        this.mileageMoreMoney = mileageMoreMoney;
    }

    public Integer getMlong() {
        return mlong;
    }

    public void setMlong(Integer mlong) {
        this.mlong = mlong;
    }

    public Integer getMwidth() {
        return mwidth;
    }

    public void setMwidth(Integer mwidth) {
        this.mwidth = mwidth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSeq() {
        return seq;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getWeightBase() {
        return weightBase;
    }

    public void setWeightBase(Integer weightBase) {
        this.weightBase = weightBase;
    }

    public Integer getWeightMoreMoney() {
        return weightMoreMoney;
    }

    public void setWeightMoreMoney(Integer weightMoreMoney) {
        this.weightMoreMoney = weightMoreMoney;
    }
}
