/*
 * Carries the monthly and yearly Android pricing identifiers, which Gson reads from the keys
 * monthlyID and yearlyID. It is Serializable so it can sit inside a Serializable AvailablePlan.
 */
package com.elrerel.model.Graphql;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AndroidPricing implements Serializable {

    @SerializedName("monthlyID")
    private String monthlyID;
    @SerializedName("yearlyID")
    private String yearlyID;

    public final String getMonthlyID() {
        return this.monthlyID;
    }

    public final String getYearlyID() {
        return this.yearlyID;
    }

    public final void setMonthlyID(String monthlyID) {
        this.monthlyID = monthlyID;
    }

    public final void setYearlyID(String yearlyID) {
        this.yearlyID = yearlyID;
    }
}
