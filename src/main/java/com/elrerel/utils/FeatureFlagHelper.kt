/*
 * Evaluates Optimizely flags and variables, and sends Optimizely events, under the stored user's
 * id. Each method reads UserData from AppPreferences, takes the client from the application's
 * optimizelyManager and passes the enum constant's name as the feature key. A user must be saved
 * before any call, or the !! throws.
 */
package com.elrerel.utils

import android.app.Activity
import com.elrerel.app.MyApplication
import com.elrerel.model.user.UserData

/**
 * Helper class to read and interact with Optimizely feature flags
 */
object FeatureFlagHelper {

    enum class FeatureFlag {
        placementRewards;

        /**
         * The flag comes in as a parameter rather than from the receiver, and with one constant
         * the when always gives the same key.
         */
        fun variableBooleanKey(featureFlag: FeatureFlag): String {
            return when (featureFlag) {
                placementRewards -> "exclusiveClub"
            }
        }

        fun variableStringKey(featureFlag: FeatureFlag): String {
            return when (featureFlag) {
                placementRewards -> "placementSpot"
            }
        }

        /**
         * This key is the same for every flag, and getVariableInt reads it.
         */
        fun variableInvites(): String {
            return "invites"
        }

    }

    /**
     * Check if a feature flag is enabled for the current user
     */
    fun isFeatureEnabled(activity: Activity, featureFlag: FeatureFlag): Boolean {
        val userData = AppPreferences.getInstance(activity).getObject(
            AppKeys.userDataKey,
            UserData::class.java
        )

        val optimizely = MyApplication.getInstance().optimizelyManager.getOptimizely()
        return optimizely.isFeatureEnabled(featureFlag.toString(), userData!!.uid)
    }

    fun getVariableBoolean(activity: Activity, featureFlag: FeatureFlag): Boolean {
        val userData = AppPreferences.getInstance(activity).getObject(
            AppKeys.userDataKey,
            UserData::class.java
        )

        val optimizely = MyApplication.getInstance().optimizelyManager.getOptimizely()
        // With the current flag this reads feature "placementRewards", variable "exclusiveClub",
        // and a missing value becomes false.
        val value = optimizely.getFeatureVariableBoolean(
            featureFlag.toString(),
            featureFlag.variableBooleanKey(featureFlag), userData!!.uid
        )
        return value ?: false
    }

    fun getVariableInt(activity: Activity, featureFlag: FeatureFlag): Int {
        val userData = AppPreferences.getInstance(activity).getObject(
            AppKeys.userDataKey,
            UserData::class.java
        )

        val optimizely = MyApplication.getInstance().optimizelyManager.getOptimizely()
        // A null result comes back as 0.
        val value = optimizely.getFeatureVariableInteger(featureFlag.toString(), featureFlag.variableInvites(), userData!!.uid)
        return value ?: 0
    }

    /**
     * Track conversion or custom events
     */
    fun trackEvent(event: String, activity: Activity) {
        val userData = AppPreferences.getInstance(activity).getObject(
            AppKeys.userDataKey,
            UserData::class.java
        )
        val optimizely = MyApplication.getInstance().optimizelyManager.getOptimizely()
        optimizely.track(event, userData!!.uid)
    }
}
