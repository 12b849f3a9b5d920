/*
 * Tracks the user's subscription state and remaining trial days in static fields shared through
 * one instance. updateSubscriptionState derives both from a UserData, taking today as the Date
 * stored under dateKey, or the current time if none is stored; the getters and hasActivePlan then
 * read the last stored values. Plan names are matched ignoring case against the Pro and Enterprise
 * labels from AppKeys.
 */
package com.elrerel.utils;

import static com.elrerel.utils.AppKeys.dateKey;
import static com.elrerel.utils.AppKeys.enterprisePlanLabel;
import static com.elrerel.utils.AppKeys.proPlanLabel;

import androidx.annotation.Nullable;

import com.elrerel.app.MyApplication;
import com.elrerel.model.Graphql.Subscription;
import com.elrerel.model.user.UserData;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.text.StringsKt;

/**
 * Class to keep track of the current subscription status of the user <p>
 * Also contains logic to handle different states of subscription
 */
public final class SubscriptionManager {

    public static final SubscriptionManager instance = new SubscriptionManager();

    // Subscription state values are set in updateSubscriptionState
    @Nullable private static SubscriptionState subscriptionState;
    /**
     * Recalculated only while the subscription is a trial; otherwise it keeps what an earlier
     * update stored, starting at 0.
     */
    private static int freeTrialDaysLeft;

    private SubscriptionManager() {
    }

    @Nullable
    public final SubscriptionState getSubscriptionState() {
        return subscriptionState;
    }

    public final int getFreeTrialDaysLeft() {
        return freeTrialDaysLeft;
    }

    /**
     * True for Enterprise, Pro and FreeTrial; false for FreeTrialAvailable, FreeTrialEnded and a
     * state not yet set.
     */
    public final boolean hasActivePlan() {
        return (subscriptionState != null && subscriptionState.equals(SubscriptionState.Enterprise)) ||
                (subscriptionState != null && subscriptionState.equals(SubscriptionState.Pro)) ||
                (subscriptionState != null && subscriptionState.equals(SubscriptionState.FreeTrial));
    }

    /**
     * Updates the free trial days left and the subscription state from the user's subscription.
     */
    public final void updateSubscriptionState(UserData userData){

        Subscription subscription = userData != null ? userData.getSubscription() : null;
        boolean hasUsedUpFreeTrial = userData != null && userData.getHasUsedUpFreeTrial();
        // isTrial gives a nullable Boolean, so it is checked for null before unboxing, and null
        // counts as not a trial.
        boolean isFreeTrial = subscription != null && subscription.isTrial() != null && subscription.isTrial();
        // Read with the default Gson rather than the UserData date format, so it parses only dates
        // written the same way; a missing key yields null.
        Date currentDate = (Date) AppPreferences.getInstance(MyApplication.getInstance()).getObject(dateKey, Date.class);
        if (currentDate == null) {
            currentDate = Calendar.getInstance().getTime();
        }
        // To ensure freeTrialDaysLeft is not negative
        if (subscription != null && subscription.getValidUntil() != null &&
                currentDate.before(subscription.getValidUntil()) && isFreeTrial) {
            // toDays truncates: 3.5 days left gives 3, and anything under one day gives 0.
            long difference = subscription.getValidUntil().getTime() - currentDate.getTime();
            freeTrialDaysLeft = (int) TimeUnit.MILLISECONDS.toDays(difference);
        } else if (isFreeTrial) {
            freeTrialDaysLeft = 0;
        }
        // A null subscription, plan or plan name makes every branch below fail, so the state keeps
        // its previous value.
        boolean isEnterprise = subscription != null && subscription.getCurrentPlan() != null &&
                subscription.getCurrentPlan().getName() != null &&
                StringsKt.equals(subscription.getCurrentPlan().getName(), enterprisePlanLabel, true);

        // First check for enterprise plan
        if (isEnterprise) {
            subscriptionState = SubscriptionState.Enterprise;
        } else {
            // Not on a trial and the trial hasn't been used yet
            if (!isFreeTrial && !hasUsedUpFreeTrial) {
                // Not on the Pro plan, so a free trial is still available
                if (subscription != null && subscription.getCurrentPlan() != null &&
                        subscription.getCurrentPlan().getName() != null &&
                        !StringsKt.equals(subscription.getCurrentPlan().getName(), proPlanLabel, true)) {
                    subscriptionState = SubscriptionState.FreeTrialAvailable;
                    return;
                }
            }
            // Reached when the free-trial-available case did not return; a non-trial Pro plan
            // becomes Pro whether or not the trial was used.
            if (!isFreeTrial) {
                // Invoiced Pro
                if (subscription != null && subscription.getCurrentPlan() != null &&
                        subscription.getCurrentPlan().getName() != null &&
                        StringsKt.equals(subscription.getCurrentPlan().getName(), proPlanLabel, true)) {
                    subscriptionState = SubscriptionState.Pro;
                    return;
                }
            }

            // Runs after the Pro check, so only a used-up trial on a non-Pro plan ends here.
            if (!isFreeTrial && hasUsedUpFreeTrial) {
                // Not on the Pro plan
                // And free trial has ended
                if (subscription != null && subscription.getCurrentPlan() != null &&
                        subscription.getCurrentPlan().getName() != null &&
                        !StringsKt.equals(subscription.getCurrentPlan().getName(), proPlanLabel, true)) {
                    subscriptionState = SubscriptionState.FreeTrialEnded;
                    return;
                }
            }
            // A trial on a plan whose name is not Pro matches no branch and leaves the state
            // unchanged.
            if (isFreeTrial) {
                if (subscription != null && subscription.getCurrentPlan() != null &&
                        subscription.getCurrentPlan().getName() != null &&
                        StringsKt.equals(subscription.getCurrentPlan().getName(), proPlanLabel, true)) {
                    subscriptionState = SubscriptionState.FreeTrial;
                }
            }
        }
    }

    /**
     * Of these five states, only Enterprise, Pro and FreeTrial count as an active plan in
     * hasActivePlan.
     */
    public enum SubscriptionState {
        FreeTrialAvailable,
        FreeTrial,
        FreeTrialEnded,
        Pro,
        Enterprise;

        public static EnumEntries<SubscriptionState> getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries<SubscriptionState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
