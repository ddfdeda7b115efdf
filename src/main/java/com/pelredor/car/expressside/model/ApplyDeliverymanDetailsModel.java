/*
 * Read-only view of a deliveryman application. It holds the status, car type, applicant name, the
 * address of each certificate and vehicle photo, and a list of audit records. Every field has only
 * a getter, and nested AuditHistoriesBean entries carry the text of each audit.
 */
package com.pelredor.car.expressside.model;

import java.util.List;

/**
 * 快送员申请详情：状态、车型、各证件照片地址和审核记录
 */
public class ApplyDeliverymanDetailsModel {
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int status;
    /**
     * Boxed Integer, so an unset car type is null rather than 0. Unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer carType;
    private String name;
    private String personalPhoto;
    private String vehicleLicense;
    /**
     * Held as one string; nothing here splits it into several images.
     */
    private String carImages;
    private String carNumber;
    private String drivingLicense;
    private String drivingLicenseReverse;
    private String insuranceCertificate;
    private String roadCertificate;
    private String identityCard;
    private String identityCardReverse;
    private String carOwnerIdentity;
    private String carOwnerIdentityReverse;
    private String payCredentials;
    private List<AuditHistoriesBean> auditHistories;

    public int getStatus() {
        return status;
    }

    public Integer getCarType() {
        return carType;
    }

    public String getName() {
        return name;
    }

    public String getPersonalPhoto() {
        return personalPhoto;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public String getCarImages() {
        return carImages;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public String getDrivingLicense() {
        return drivingLicense;
    }

    public String getDrivingLicenseReverse() {
        return drivingLicenseReverse;
    }

    public String getInsuranceCertificate() {
        return insuranceCertificate;
    }

    public String getRoadCertificate() {
        return roadCertificate;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getIdentityCardReverse() {
        return identityCardReverse;
    }

    public String getCarOwnerIdentity() {
        return carOwnerIdentity;
    }

    public String getCarOwnerIdentityReverse() {
        return carOwnerIdentityReverse;
    }

    public String getPayCredentials() {
        return payCredentials;
    }

    public List<AuditHistoriesBean> getAuditHistories() {
        // Returns the stored list itself, not a copy, so changes made by a caller show up in this
        // object. It is null if never set.
        return auditHistories;
    }

    /** 一条审核记录 */
    public static class AuditHistoriesBean {
        /**
         * Text of one audit decision, the record's only field.
         */
        private String auditIdea;

        public String getAuditIdea() {
            return auditIdea;
        }
    }
}
