/*
 * Describes one offered plan, which Gson fills from JSON keys for id, name, monthly minutes, the
 * enterprise flag, Android pricing and bullet points. The numeric and flag fields are boxed, so a
 * key missing from the JSON leaves them null. Callers must check for null before unboxing them.
 */
package com.elrerel.model.Graphql;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AvailablePlan implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("monthlyMinutes")
    private Integer monthlyMinutes;
    @SerializedName("enterprise")
    private Boolean isEnterprise;
    @SerializedName("androidPricing")
    private AndroidPricing androidPricing;
    @SerializedName("bulletPoints")
    private List<BulletPoint> bulletPoints;
    /**
     * This field has no SerializedName, so Gson maps it under its own field name, isCurrentPlan.
     * Without such a key it stays false until setCurrentPlan is called.
     */
    private boolean isCurrentPlan;

    public final AndroidPricing getAndroidPricing() {
        return this.androidPricing;
    }

    public final List<BulletPoint> getBulletPoints() {
        return this.bulletPoints;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getMonthlyMinutes() {
        return this.monthlyMinutes;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isCurrentPlan() {
        return this.isCurrentPlan;
    }

    public final Boolean isEnterprise() {
        return this.isEnterprise;
    }

    public final void setAndroidPricing(AndroidPricing androidPricing) {
        this.androidPricing = androidPricing;
    }

    public final void setBulletPoints(List<BulletPoint> bulletPoints) {
        this.bulletPoints = bulletPoints;
    }

    public final void setCurrentPlan(boolean isCurrentPlan) {
        this.isCurrentPlan = isCurrentPlan;
    }

    public final void setEnterprise(Boolean isEnterprise) {
        this.isEnterprise = isEnterprise;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMonthlyMinutes(Integer monthlyMinutes) {
        this.monthlyMinutes = monthlyMinutes;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
