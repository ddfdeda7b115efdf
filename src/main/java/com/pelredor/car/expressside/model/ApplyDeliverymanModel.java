/*
 * Mutable data holder for one deliveryman application record: contact data, vehicle data, status
 * values and the String values of the many document and photo fields, each with a plain getter and
 * setter. Nothing is validated, converted or defaulted. Every field starts null, and setters store
 * whatever they are given. Times are kept as Strings, so any parsing or ordering is left to the
 * code that reads them.
 */
package com.pelredor.car.expressside.model;

public class ApplyDeliverymanModel {
    /**
     * This value is stored exactly as received; this class never parses it into a date.
     */
    private String createTime;
    /**
     * The id is a String here, while CarListModel uses an Integer id, so ids from the two models
     * are not directly comparable.
     */
    private String id;
    private String mobile;
    /**
     * carType is boxed, so it is null until set. Unboxing getCarType() into an int while it is
     * null throws NullPointerException.
     */
    private Integer carType;
    private String name;
    private String remark;
    private String userId;
    /**
     * status is also a boxed Integer with the same null rule as carType. Nothing here limits which
     * numbers it may hold.
     */
    private Integer status;
    private String carNumber;
    /**
     * Like createTime, this is plain text with no date handling.
     */
    private String accreditTime;
    private String identityCard;
    /**
     * Each document field from here on holds one String. carImages is a single String as well, and
     * this class never splits it.
     */
    private String carOwnerIdentity;
    private String insuranceCertificate;
    private String personalPhoto;
    private String carOwnerNoCrime;
    private String noCrime;
    private String drivingLicense;
    private String roadCertificate;
    private String carImages;
    private String payCredentials;

    private String vehicleLicense;

    /**
     * The three ...Reverse fields are separate Strings. Setting one never touches the field of the
     * same name without the suffix.
     */
    private String drivingLicenseReverse;
    private String carOwnerIdentityReverse;
    private String identityCardReverse;

    /**
     * Setters store the reference unchanged and getters return it, so an empty string and null
     * stay distinct.
     */
    public String getPersonalPhoto() {
        return personalPhoto;
    }

    public void setPersonalPhoto(String personalPhoto) {
        this.personalPhoto = personalPhoto;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getPayCredentials() {
        return payCredentials;
    }

    public void setPayCredentials(String payCredentials) {
        this.payCredentials = payCredentials;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public String getDrivingLicenseReverse() {
        return drivingLicenseReverse;
    }

    public void setDrivingLicenseReverse(String drivingLicenseReverse) {
        this.drivingLicenseReverse = drivingLicenseReverse;
    }

    public String getCarOwnerIdentityReverse() {
        return carOwnerIdentityReverse;
    }

    public void setCarOwnerIdentityReverse(String carOwnerIdentityReverse) {
        this.carOwnerIdentityReverse = carOwnerIdentityReverse;
    }

    public String getIdentityCardReverse() {
        return identityCardReverse;
    }

    public void setIdentityCardReverse(String identityCardReverse) {
        this.identityCardReverse = identityCardReverse;
    }

    public String getAccreditTime() {
        return accreditTime;
    }

    public void setAccreditTime(String accreditTime) {
        this.accreditTime = accreditTime;
    }

    public String getCarImages() {
        return carImages;
    }

    public void setCarImages(String carImages) {
        this.carImages = carImages;
    }

    public String getCarOwnerIdentity() {
        return carOwnerIdentity;
    }

    public void setCarOwnerIdentity(String carOwnerIdentity) {
        this.carOwnerIdentity = carOwnerIdentity;
    }

    public String getCarOwnerNoCrime() {
        return carOwnerNoCrime;
    }

    public void setCarOwnerNoCrime(String carOwnerNoCrime) {
        this.carOwnerNoCrime = carOwnerNoCrime;
    }

    /**
     * This returns the boxed value; callers that need an int must check it for null first.
     */
    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public void setDrivingLicense(String drivingLicense) {
        this.drivingLicense = drivingLicense;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getInsuranceCertificate() {
        return insuranceCertificate;
    }

    public void setInsuranceCertificate(String insuranceCertificate) {
        this.insuranceCertificate = insuranceCertificate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoCrime() {
        return noCrime;
    }

    public void setNoCrime(String noCrime) {
        this.noCrime = noCrime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoadCertificate() {
        return roadCertificate;
    }

    public void setRoadCertificate(String roadCertificate) {
        this.roadCertificate = roadCertificate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
