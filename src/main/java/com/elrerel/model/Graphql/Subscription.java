/*
 * Read-only holder for a subscription parsed by Gson: its type, native subscription string, trial
 * flag, expiry date and plan. The JSON key plan fills the currentPlan field. There are no setters,
 * so the values come only from deserialization. isTrial is null when its key is absent.
 */
package com.elrerel.model.Graphql;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public final class Subscription implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("nativeSubscription")
    private String nativeSubscription;
    @SerializedName("isTrial")
    private Boolean isTrial;
    @SerializedName("validUntil")
    private Date validUntil;
    @SerializedName("plan")
    private Plan currentPlan;

    public final Plan getCurrentPlan() {
        return this.currentPlan;
    }

    public final String getNativeSubscription() {
        return this.nativeSubscription;
    }

    public final String getType() {
        return this.type;
    }

    public final Date getValidUntil() {
        return this.validUntil;
    }

    public final Boolean isTrial() {
        return this.isTrial;
    }
}
