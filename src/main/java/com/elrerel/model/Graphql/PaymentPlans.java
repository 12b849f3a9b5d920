/*
 * Holds the list of available plans and the subscription, which Gson maps from the keys
 * availablePlans and subscription. The setters store the list reference exactly as given. Nothing
 * in this class marks which plan is current.
 */
package com.elrerel.model.Graphql;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PaymentPlans implements Serializable {

    @SerializedName("availablePlans")
    private List<AvailablePlan> availablePlans;
    @SerializedName("subscription")
    private Subscription subscription;

    public final List<AvailablePlan> getAvailablePlans() {
        return this.availablePlans;
    }

    public final Subscription getSubscription() {
        return this.subscription;
    }

    public final void setAvailablePlans(List<AvailablePlan> availablePlans) {
        this.availablePlans = availablePlans;
    }

    public final void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }
}
