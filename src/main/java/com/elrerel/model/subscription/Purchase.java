/*
 * Models one purchase record whose fields Gson fills from camelCase JSON keys that match the field
 * names. Flags and times use boxed Boolean and Long, so an absent key leaves null rather than
 * false or 0, and callers must check before unboxing. Every field is a String, Boolean or Long,
 * which keeps the whole class Serializable.
 */
package com.elrerel.model.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Purchase implements Serializable {

    @SerializedName("autoRenewing")
    private Boolean autoRenewing;

    @SerializedName("developerPayload")
    private String developerPayload;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("productId")
    private String productId;

    /**
     * Kept as the raw text from JSON; nothing here converts it to the PurchaseState enum, whose
     * codes are ints.
     */
    @SerializedName("purchaseState")
    private String purchaseState;

    /**
     * Stored as received with no unit conversion; assigning a null value from here to a primitive
     * long throws NullPointerException.
     */
    @SerializedName("purchaseTime")
    private Long purchaseTime;

    @SerializedName("purchaseToken")
    private String purchaseToken;

    public final Boolean getAutoRenewing() {
        return this.autoRenewing;
    }

    public final String getDeveloperPayload() {
        return this.developerPayload;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getPurchaseState() {
        return this.purchaseState;
    }

    public final Long getPurchaseTime() {
        return this.purchaseTime;
    }

    public final String getPurchaseToken() {
        return this.purchaseToken;
    }

    public final void setAutoRenewing(Boolean bool) {
        this.autoRenewing = bool;
    }

    public final void setDeveloperPayload(String str) {
        this.developerPayload = str;
    }

    public final void setOrderId(String str) {
        this.orderId = str;
    }

    public final void setPackageName(String str) {
        this.packageName = str;
    }

    public final void setProductId(String str) {
        this.productId = str;
    }

    public final void setPurchaseState(String str) {
        this.purchaseState = str;
    }

    public final void setPurchaseTime(Long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public final void setPurchaseToken(String str) {
        this.purchaseToken = str;
    }
}
