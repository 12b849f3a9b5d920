/*
 * Turns named app events into calls on several reporting sinks, through a companion object that
 * implements its own enclosing interface, so callers reach every method through the interface
 * name. initSdk, or initialize, which passes trackingEnabled as true, has to run first: it stores
 * the environment in the lateinit __ENV__ that the tracking methods read, and it initializes
 * AnalyticsHelper with a per-environment token for PROD and DEV only. Most tracking methods then
 * take one three-step path. Outside PROD they send an encoded name and hash to EventReporter and
 * the readable name plus properties to AnalyticsLogger, and in every environment they pass the
 * same readable name and a JSONObject of the same properties to AnalyticsHelper. A few methods
 * also or instead write user properties, identify or reset the user, or forward an event to
 * Smartlook, and AuthProvider supplies the string sent as the sign-up provider.
 */
package com.elrerel.utils

import android.app.Application
import android.content.Context
import com.smartlook.sdk.smartlook.Smartlook
import org.json.JSONObject

/**
 * Declares no abstract members of its own; its companion INSTANCE implements this same interface,
 * so the type name and the singleton holding every tracking method are one and the same.
 */
interface AnalyticsTracker2 {

    companion object INSTANCE: AnalyticsTracker2 {
        /**
         * Starts true and is overwritten with the trackingEnabled argument each time initSdk runs,
         * so a later initSdk call replaces the earlier value.
         */
        private var enabled = true

        /**
         * Being lateinit, reading this before initSdk has assigned it throws
         * UninitializedPropertyAccessException, so any track call made before initialization fails
         * with that exception. It is also a public var, so other code can reassign it later, which
         * changes which gated calls run in each method but does not re-run
         * AnalyticsHelper.initialize.
         */
        lateinit var __ENV__: AppEnvironment

        /**
         * Reports a tap on a locked exercise item. Like most methods below it has three steps in a
         * fixed order: the EventReporter call and the AnalyticsLogger call are each separately
         * gated on a non-PROD environment, and the AnalyticsHelper call runs unconditionally. The
         * event carries no properties, so each sink gets an empty payload.
         */
        fun trackExerciseLockedItemTapped() {
            // The encoded name and hash go only to EventReporter and never to the other sinks; the
            // list argument is empty, so even methods that take parameters pass none of them to
            // this reporter.
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "NSlVbWWnObwa",
                eventHash = "b99e2894899f58e30461760766079305a7948292ee68c8ff9948d4e79f5a9f89",
                additionalValues = mutableListOf<Any>())

            // The readable event name here must match the one in the AnalyticsHelper call below,
            // or the debug log and the analytics backend will show the same tap under two
            // different names.
            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "exerciseLockedItemTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            // Not gated on the environment, so this is the one step that also runs in PROD;
            // JSONObject is built from an empty map, giving an object with no keys.
            AnalyticsHelper.trackEvent(eventName = "exerciseLockedItemTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the edit action on the past-recordings list under the name
         * "PastRecordingsEditTapped", with no properties; its siblings for cancel, record and
         * delete follow further down.
         */
        fun trackPastRecordingsEditTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "s_c4j5Le0n",
                eventHash = "4e8ff6c01e54504f900bd39807bfb47df2a863a5c46c54da2a04d21e976793f8",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "PastRecordingsEditTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "PastRecordingsEditTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the subscription view was shown; the readable name "SubscriptionView" has
         * no Tapped suffix and the event carries no properties.
         */
        fun trackSubscriptionView() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "d7HNLU2XqzU",
                eventHash = "b0bb38f0a2dba9251f4698722b29fb6ca876fb106ac6b9bc12fd9343504a3bd2",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SubscriptionView",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SubscriptionView", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a tap on the next-exercise control together with the exercise id. eId is Any?,
         * so whatever type the caller holds, or null, is put into the map as is under the key
         * "eId", and the same key is used for both the logger and AnalyticsHelper.
         */
        fun trackExerciseNextItemTapped(eId: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "fN1g9380-LlW",
                eventHash = "a25363c8a293b92f794b599733d9b2471c41e6e33676f73206ea18e4a9ee113c",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "exerciseNextItemTapped",
                additionalValues = mapOf(
                    "eId" to eId
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "exerciseNextItemTapped", properties = JSONObject(mapOf(
                "eId" to eId
            )))
        }

        /**
         * Reports recording from the past-recordings screen with the session id under key "sid"; a
         * null sid is placed into both property maps unchanged rather than being dropped or
         * defaulted here.
         */
        fun trackPastRecordingsRecordTapped(sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "6pJGSdIIQvT8",
                eventHash = "d7593ff2fc0153773fc1f7913abb44e10a497805aab2e8b594eccb387ef80fa2",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "PastRecordingsRecordTapped",
                additionalValues = mapOf(
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "PastRecordingsRecordTapped", properties = JSONObject(mapOf(
                "sid" to sid
            )))
        }

        /**
         * The method name ends in Tapped but the readable event name is
         * "SubscriptionViewRestoreButton", so dashboard queries must use the name without that
         * suffix.
         */
        fun trackSubscriptionViewRestoreButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "3jRIFXozR9",
                eventHash = "e72db6ee05d6b1da41efd8bfb49b1da845847385faa526102eba36db39498b8a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SubscriptionViewRestoreButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SubscriptionViewRestoreButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Sends the exercise id under "eId" when an exercise is started; the payload shape is the
         * same as for the next-item tap, so the two events differ only by name.
         */
        fun trackExerciseStartButtonTapped(eId: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "MLFhsOOWpJR7",
                eventHash = "dd54433e4c0c3119aadfcf2f3ebea64e7e5a4b40c6450a1060e9fd44f22ad4c8",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "exerciseStartButtonTapped",
                additionalValues = mapOf(
                    "eId" to eId
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "exerciseStartButtonTapped", properties = JSONObject(mapOf(
                "eId" to eId
            )))
        }

        /**
         * One of three survey events, with Open and NoThanks, all sharing the "PMFITSurvey_"
         * prefix; this one carries no properties.
         */
        fun trackPmfitSurveyCountMeIn() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "7GhonuXoGdwK",
                eventHash = "8d7d19020a4bf9a7050f2ed91241ac233603a8664810a47b784d9d6c058264ad",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "PMFITSurvey_CountMeIn",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "PMFITSurvey_CountMeIn", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Like the restore-button method, the event name "SubscriptionViewSubscribeButton" drops
         * the Tapped suffix that the method name has.
         */
        fun trackSubscriptionViewSubscribeButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "O7K0JGYE3I",
                eventHash = "38098dfb8769fb5d68971db7969b1b1d95639263fccba0ba2458309cb1cedd30",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SubscriptionViewSubscribeButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SubscriptionViewSubscribeButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the filler screen was shown, under the name "FillerScreen", with an empty
         * property object.
         */
        fun trackFillerScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "1jxLDZac_QzS",
                eventHash = "4d17acbb26f85a31b2dfd885167668ef6365c73f6fbafeb0069bc90635da0232",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "FillerScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "FillerScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The decline choice of the survey trio; apart from the names, its body is identical to
         * the CountMeIn method.
         */
        fun trackPmfitSurveyNoThanks() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "9duwZlPaH3BF",
                eventHash = "4d035a576aafc93e33bc9c37e51ee3dad149b511eb7b8bafe3b2aa76cc9d40d1",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "PMFITSurvey_NoThanks",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "PMFITSurvey_NoThanks", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The readable name is "SubscriptionViewUpdatePlanButton"; together with the restore and
         * subscribe methods it covers the three buttons of the subscription view.
         */
        fun trackSubscriptionViewUpdatePlanButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "GRIut0SlUJ",
                eventHash = "92e0b3c178482d288c738c8a42466b785a088f9667d14363fa9c10a7cc77ad7d",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SubscriptionViewUpdatePlanButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SubscriptionViewUpdatePlanButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the add action on the filler screen; the underscore in "FillerScreen_AddTapped"
         * separates screen and action, unlike the plain "FillerScreen" view event.
         */
        fun trackFillerScreenAddTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "E3_4gXlMgeIu",
                eventHash = "76482a569ae4f536be4b05d51b28e8a155444a363a97bf00208326bd4a2de03c",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "FillerScreen_AddTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "FillerScreen_AddTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the survey opened; it is the first of the three "PMFITSurvey_" events in a
         * normal flow, but nothing here enforces that order.
         */
        fun trackPmfitSurveyOpen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "1F-EFeok8i2q",
                eventHash = "0cd139a5b959fc9211c5dee11c27621aec0f7f0eed7975a816ac6897d614c0fa",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "PMFITSurvey_Open",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "PMFITSurvey_Open", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that a survey screen opened under the name "SurveyScreenOpen", which is separate
         * from the "PMFITSurvey_Open" event above.
         */
        fun trackSurveyScreenOpen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "lKK6xxv10Ac",
                eventHash = "ba1a4bdb0361fd097c60852a24355df24213cfc598ce260cf668da11cd130570",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SurveyScreenOpen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SurveyScreenOpen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the first app open and records which onboarding variant the user saw. The title
         * is written as a user property before the event is tracked, and it is also sent to
         * Smartlook; the user property key and the Smartlook key are different strings, so each
         * backend stores it under its own name.
         */
        fun trackFirstOpen(onBoardingTitle: String) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "k90pseiEEQ41",
                eventHash = "1d93e16e578d804fef420eddc90e7678d5f29161bd581c04a23fb82862e2dea1",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "firstOpen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            // Setting the property before trackEvent means the variant is already handed to
            // AnalyticsHelper when the firstOpen event is issued.
            AnalyticsHelper.setUserProperties(JSONObject(mapOf<String, Any>(
                "onboardingABTest" to onBoardingTitle
            )))
            // The firstOpen event itself carries no properties; the onboarding variant travels
            // only as the user property set just above.
            AnalyticsHelper.trackEvent(eventName = "firstOpen", properties = JSONObject(mapOf<String, Any>()))

            // This Smartlook call is not gated on the environment, so it runs in PROD as well; the
            // title is attached as a single-key JSONObject built with put rather than from a map.
            Smartlook.trackCustomEvent(
                "firstOpen",
                JSONObject().put("onboardingTest", onBoardingTitle)
            )
        }

        /**
         * Reports a freestyle practice session with its two toggles. For example, topicEnabled
         * true and paceEnabled false give both sinks a map with "topicEnabled" true and
         * "paceEnabled" false, and JSONObject keeps them as JSON booleans.
         */
        fun trackPracticeFreestyle(topicEnabled: Boolean, paceEnabled: Boolean) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "X-uizS8A21vU",
                eventHash = "0ff29ed89d81f31b520b765e671e6ca58b3a8eac0f081e67a868e735146fe820",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Practice_Freestyle",
                additionalValues = mapOf(
                    "topicEnabled" to topicEnabled,
                    "paceEnabled" to paceEnabled
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Practice_Freestyle", properties = JSONObject(mapOf(
                "topicEnabled" to topicEnabled,
                "paceEnabled" to paceEnabled
            )))
        }

        /**
         * Reports that the team-code view was shown, under the lower-camel name "teamCodeView",
         * with no properties.
         */
        fun trackTeamCodeView() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "gUVStpuZtBeX",
                eventHash = "7daa0c8518297426d7b136813fd4636a31af8774945d6187a495970130bff210",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "teamCodeView",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "teamCodeView", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the user skipped a forced version update; the matching update choice is
         * tracked by trackForceVersionUpdateUpdate.
         */
        fun trackForceVersionUpdateSkip() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "vkwpltgO_4",
                eventHash = "49342008e8f43ea88777b0c00a99d68d9765d5390161b8345a38d7b08bfadc1c",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "forceVersionUpdateSkip",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "forceVersionUpdateSkip", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the profile screen was shown; its two actions, language and save, have
         * their own methods below.
         */
        fun trackProfileScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "XeFOhBHUscdM",
                eventHash = "36fdde647218c3ee77e4c4aeade3d31f6ce26665316ba17819742758d19d29ac",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ProfileScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ProfileScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the join button on the team-code screen; the name uses an underscore between
         * screen and action, unlike "teamCodeView".
         */
        fun trackTeamCodeScreenJoinButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "7dxXzUAU_4",
                eventHash = "707cf6534f6d7cef40c218a95827d5215d11ff221b23e6be3bd28016ebd466bf",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "TeamCodeScreen_JoinButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "TeamCodeScreen_JoinButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The update choice on the forced-update prompt, sent as "ForceVersionUpdate_Update" with
         * no properties.
         */
        fun trackForceVersionUpdateUpdate() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "8pI-T1etupj6",
                eventHash = "10aef555a0fa74d96d44fa9dcd8a67deae733f2153695b8ee9a81b3a78d9ba45",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ForceVersionUpdate_Update",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ForceVersionUpdate_Update", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the language entry on the profile screen; the readable name starts lower-case,
         * "profileScreenLanguageTapped", unlike "ProfileScreen".
         */
        fun trackProfileScreenLanguageTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "Cyw5F5qfcf",
                eventHash = "015a043d9138e6713b6a4c17b84defc2f461e88868dfa2f95651a6688805b331",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "profileScreenLanguageTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "profileScreenLanguageTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Stores the push device token on the user profile rather than as an event property. The
         * logger gets the token in its userProperties map, while AnalyticsHelper gets it through
         * setUserProperties, and the updateDeviceToken event that follows carries no properties.
         */
        fun updateDeviceToken(deviceToken: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "IG96zfvlU6",
                eventHash = "e5654c6c6f64bec01c9d90aa3d52c851165fba1963dfc96197dbb7dcbef534b3",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "updateDeviceToken",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf(
                    "deviceToken" to deviceToken
                )
            )

            // Runs in every environment and comes before the event, so the token is already handed
            // to AnalyticsHelper when the event is issued; a null token is put into the map
            // unchanged.
            AnalyticsHelper.setUserProperties(JSONObject(mapOf("deviceToken" to deviceToken)))
            AnalyticsHelper.trackEvent(eventName = "updateDeviceToken", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the reset button on the forgot-password screen; the screen that follows is
         * tracked separately by trackResetPasswordScreen.
         */
        fun trackForgotPasswordScreenResetPasswordButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "9d377kbhFSD8",
                eventHash = "4b85230180387344dfa1c9c2ad26627a53d0d637ef3f5079a81a53b19fea7139",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ForgotPasswordScreen_ResetPasswordButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ForgotPasswordScreen_ResetPasswordButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the save action on the profile screen, under "ProfileScreen_SaveTapped", with an
         * empty property object.
         */
        fun trackProfileScreenSaveTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "wi0evsQGIFoa",
                eventHash = "7ac894b77a01c8d03481dbeb88fdad4626b9b29dfcb8bf4cf402a90f398e9df5",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ProfileScreen_SaveTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ProfileScreen_SaveTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * One of several user-insights taps; this one is for the tooltip on assessment progress
         * and carries no properties.
         */
        fun trackUserInsightsAssessmentProgressTooltipTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "fqi2ZKj9_C",
                eventHash = "ddfd6fa6854d018b1e01b47e46885bdcb6571d6e0683b07ff1a4b5412ff0513b",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsAssessmentProgressTooltipTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsAssessmentProgressTooltipTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the free-trial helper screen was shown; its got-it and subscribe buttons
         * are tracked by the two methods named after it.
         */
        fun trackFreeTrialHelperScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "-eQRLFeGyn",
                eventHash = "6f71f1e8ad3c6bad1b1151bc562678dffbd561ac1743545b186b943292e3850a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "FreeTrialHelperScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "FreeTrialHelperScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports which installer provided the app. The parameter appName is sent under the key
         * "installerPackageName", so the backend field name differs from the parameter name, and
         * the readable event name is in snake case, "provider_install".
         */
        fun trackProviderInstall(appName: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "TeYKEOKtzb",
                eventHash = "5b1d84ffd515862fdf59c750637ffa384725825067e6a7983d36d25014d4f8a4",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "provider_install",
                additionalValues = mapOf(
                    "installerPackageName" to appName
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "provider_install", properties = JSONObject(mapOf(
                "installerPackageName" to appName
            )))
        }

        /**
         * Reports a tap on the conciseness insight; it has the same empty payload as the other
         * user-insights taps.
         */
        fun trackUserInsightsConcisenessTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "Xfu3AXdEyl",
                eventHash = "9088c98627259898423fde17a349b7bb7c919c88f230bf7966ef0f07582c572f",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsConcisenessTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsConcisenessTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The event name "FreeTrialHelperScreenGotItButton" drops the Tapped suffix that the
         * method name carries.
         */
        fun trackFreeTrialHelperScreenGotItButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "VfflwHBdDg",
                eventHash = "7830dd63dc8842096e12dd52641101d9061620cf6fe74038c34997c13c5f7b03",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "FreeTrialHelperScreenGotItButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "FreeTrialHelperScreenGotItButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the record screen was shown; the reset, stop-anyway, back, record and stop
         * actions each have their own method.
         */
        fun trackRecordScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "X-HkS_ULoXDC",
                eventHash = "534e65cf87ae4e2727b6221713268ee58a1177e0ed453de9374039c60be1180a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RecordScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RecordScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports which user-insights detail was opened; key is non-null String and is sent under
         * the key "key", so a detail named "pace" shows up as key "pace" in both sinks.
         */
        fun trackUserInsightsDetails(key: String) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "gnlBHts2DJ",
                eventHash = "61b2f9c889406899bbf1ffef29fd7e791df9b48d88947db93302a3553c1d9fcc",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsDetails",
                additionalValues = mapOf(
                    "key" to key
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsDetails", properties = JSONObject(mapOf(
                "key" to key
            )))
        }

        /**
         * Reports the subscribe button on the free-trial helper screen; as with the got-it button,
         * the event name has no Tapped suffix.
         */
        fun trackFreeTrialHelperScreenSubscribeButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "lx95QvT-DY",
                eventHash = "10517df5c5bf1be73e98f9aebd8c04368a07af62e4ffae7f931a369b16a37bfa",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "FreeTrialHelperScreenSubscribeButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "FreeTrialHelperScreenSubscribeButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a reset on the record screen with the exercise id and the type. Both are Any?
         * and are stored under "eId" and "type" in the same order for the logger and
         * AnalyticsHelper.
         */
        fun trackRecordScreenResetTapped(eId: Any?, type: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "jHxcjAf7U8",
                eventHash = "b8324de6d3621c0ba5c2d9dfac14dd7b0c6fc71a85e0442d5f8457e21e167bd0",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RecordScreenResetTapped",
                additionalValues = mapOf(
                    "eId" to eId,
                    "type" to type
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RecordScreenResetTapped", properties = JSONObject(mapOf(
                "eId" to eId,
                "type" to type
            )))
        }

        /**
         * Reports a tap on the fillers insight, under "UserInsightsFillersTapped", with an empty
         * property object.
         */
        fun trackUserInsightsFillersTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "Iq-aMTHWlI",
                eventHash = "043a0bc6c65360c5020634c380f662b1b47a6f23fe4091581525ac04bff520d9",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsFillersTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsFillersTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a tap on the free-trial summary view; it is a separate event from the free-trial
         * helper screen events.
         */
        fun trackFreeTrialSummaryViewTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "sCsSlf20Gl",
                eventHash = "7f6ed748a1001c588e2dfedabbf79d0918320a48d13c71c10fe31d289e8e2ada",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "FreeTrialSummaryViewTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "FreeTrialSummaryViewTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The parameters come as type, then eId, which is the reverse of the other record-screen
         * methods; callers that pass them by position must follow this order, or the values land
         * under the wrong keys.
         */
        fun trackRecordScreenStopAnyways(type: Any?, eId: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "zWNXQaBT6Q",
                eventHash = "c30e7c5e86acc9697c6bb2cc53cf2499d4bab3bf8bdc13d71976679fce81d183",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RecordScreenStopAnyways",
                additionalValues = mapOf(
                    "type" to type,
                    "eId" to eId
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RecordScreenStopAnyways", properties = JSONObject(mapOf(
                "type" to type,
                "eId" to eId
            )))
        }

        /**
         * Reports the insight tooltip tap, which is separate from the assessment-progress tooltip
         * event above.
         */
        fun trackUserInsightsInsightTooltipTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "iJwYoG3-lQ",
                eventHash = "8a2dd18eda670071f0ec41d4eaccd6b063ae72fcb2f2223a9fcb815e4f9b288a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsInsightTooltipTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsInsightTooltipTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the subscribe button in freestyle practice; the event name,
         * "FreestylePracticeSubscribeButton", drops the Tapped suffix.
         */
        fun trackFreestylePracticeSubscribeButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "aHahCnaFzg",
                eventHash = "2c2ff62f9d660751f934ae41a26a0ecbc12332c1da7eba25229a6a6dfcc140de",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "FreestylePracticeSubscribeButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "FreestylePracticeSubscribeButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the back button on the record screen; the name uses an underscore,
         * "RecordScreen_BackButtonTapped", unlike "RecordScreenResetTapped".
         */
        fun trackRecordScreenBackButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "2XmUpPlr_w3q",
                eventHash = "6819fe8214ddedaa708c6dfc0d8f1cd1d6109d454afe5010b1d5458bfee31792",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RecordScreen_BackButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RecordScreen_BackButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the manage-recordings entry from user insights, with no properties.
         */
        fun trackUserInsightsManageRecordingsTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "T3bbv8f63Z",
                eventHash = "ffd4ca2c3a5c43933be9cdceb176933feb300dbcc1d8e85e9aa2405cbed25220",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsManageRecordingsTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsManageRecordingsTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a tap on the freestyle tab; it is one of the tab events, with journey, library
         * and user-insights, and carries no properties.
         */
        fun trackFreestyleTabTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "rP5VL3x0bIa4",
                eventHash = "8826b54466433b6db95c8b0e0e8472a8a203f3ae0c16f027794bb2bc00ac1575",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "FreestyleTabTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "FreestyleTabTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the start of recording with the exercise id and type under "eId" and "type"; its
         * parameter order is eId first, the same as the reset and stop methods.
         */
        fun trackRecordScreenRecordButtonTapped(eId: Any?, type: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "Wq096PCbpWjM",
                eventHash = "14ed9e5f8a02ebfef93bdc96ecf72ea60c5caa1b3f24103d06571dec54f56b1e",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RecordScreen_RecordButtonTapped",
                additionalValues = mapOf(
                    "eId" to eId,
                    "type" to type
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RecordScreen_RecordButtonTapped", properties = JSONObject(mapOf(
                "eId" to eId,
                "type" to type
            )))
        }

        /**
         * Reports the pace insight tap, under "UserInsightsPaceTapped", with an empty property
         * object.
         */
        fun trackUserInsightsPaceTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "aDQDxwbF6-",
                eventHash = "bc6b0fe33465c9ac8139803750d06fcd4397767b8dfb18fd0d60126581174b7e",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsPaceTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsPaceTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The negative answer to the freestyle guidance prompt; "freestyleGuidance_yes" is the
         * positive answer, and both start lower-case.
         */
        fun trackFreestyleGuidanceNo() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "iMAW0pm0eex-",
                eventHash = "289c9a1fff75a975ff237e45452efb383ff4ad0f571cea4b9547864cc4c73c90",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "freestyleGuidance_no",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "freestyleGuidance_no", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the stop button during recording with "eId" and "type"; it is distinct from
         * trackRecordScreenStopAnyways, which also takes these values but in reverse order.
         */
        fun trackRecordScreenStopRecordButtonTapped(eId: Any?, type: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "tLiIOZaIZqQX",
                eventHash = "e4187febbce7a07cad46a776453e3096a6bea3087a244c34119ec8eaaa0542b9",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RecordScreen_StopRecordButtonTapped",
                additionalValues = mapOf(
                    "eId" to eId,
                    "type" to type
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RecordScreen_StopRecordButtonTapped", properties = JSONObject(mapOf(
                "eId" to eId,
                "type" to type
            )))
        }

        /**
         * Reports a tap on the user-insights tab, with no properties.
         */
        fun trackUserInsightsTabTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "E6nNoUoNfa",
                eventHash = "d44f51b45cf7b8905f22b275e322a3aea1abe7fb49b73a142fab6c9b1c5cfc79",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsTabTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsTabTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The positive answer to the freestyle guidance prompt; apart from the names, its body is
         * identical to the negative one.
         */
        fun trackFreestyleGuidanceYes() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "PTKIMUUp1FNN",
                eventHash = "59919f77a75152599c556710d583ee9c64b9c60f9c039c73a742ef4c516343fd",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "freestyleGuidance_yes",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "freestyleGuidance_yes", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the reminder screen was shown; its later, save and time actions have their
         * own methods.
         */
        fun trackReminderScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "3YIsut3guAVY",
                eventHash = "7ceee1237b5fd028b20f363fb96f88213f371515141a4e207f0c6a92df4321d9",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ReminderScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ReminderScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the view-all-recordings entry from user insights, with an empty payload.
         */
        fun trackUserInsightsViewAllRecordingsTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "k2MbTpzqXI",
                eventHash = "46c310a4725ef7d43c8169bf6b52f208ccc3530f8e72e7fc6b5950842a6a1ae0",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserInsightsViewAllRecordingsTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "UserInsightsViewAllRecordingsTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the user postponed the reminder setup, under "ReminderScreenLaterTapped".
         */
        fun trackReminderScreenLaterTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "LjBY_BT2BD",
                eventHash = "2142c2a3070866f08a2f8a0c7738be5b71d798b33da700ae4441b16ac8646145",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ReminderScreenLaterTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ReminderScreenLaterTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Records progress through the journey as a user property rather than as an event field.
         * The count is sent as "JourneyLessonCount" to the logger's userProperties and to
         * setUserProperties, and the event itself carries no properties.
         */
        fun trackUserJourneyCompleteLesson(courseCompletionCount: Int) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "dxD31sjAtp",
                eventHash = "8f5721db43fbced7019490dc9eed91bf27d8e3f4211c62577a6595571bb7e1fb",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserJourneyCompleteLesson",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf(
                    "JourneyLessonCount" to courseCompletionCount
                )
            )

            // For example, a count of 3 sets JourneyLessonCount to 3 on the user before the event
            // is issued; a later call with 4 passes the new value, and how the backend treats the
            // old one is up to AnalyticsHelper.
            AnalyticsHelper.setUserProperties(JSONObject(mapOf<String, Any>("JourneyLessonCount" to courseCompletionCount)))
            AnalyticsHelper.trackEvent(eventName = "UserJourneyCompleteLesson", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Convenience entry point that forwards to initSdk with tracking enabled; context and
         * application are passed through unchanged.
         */
        fun initialize(
            application: Application,
            context: Context,
            env: AppEnvironment
        ) {
            initSdk(application, context, env, true)
        }

        /**
         * Records the chosen reminder state on the user profile. The boolean goes under
         * "ReminderStatus" to the logger's userProperties and to setUserProperties, and the event
         * that follows has no properties.
         */
        fun trackReminderScreenSaveTapped(status: Boolean) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "EwuhrJVA2Z",
                eventHash = "10f74299225f040bc1a2cd2eb96a46d605f924e6637bfa5dfbbf5f33d639be65",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ReminderScreenSaveTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf(
                    "ReminderStatus" to status
                )
            )

            // The explicit Map type String to Any works because status is a non-null Boolean, so
            // true or false is stored directly.
            AnalyticsHelper.setUserProperties(JSONObject(mapOf<String, Any>("ReminderStatus" to status)))
            AnalyticsHelper.trackEvent(eventName = "ReminderScreenSaveTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Links the session to a user id and attaches profile fields. userId_ only reaches
         * identify and is not among the properties; email, subscriptionType, name and
         * subscriptionId go to the logger as user properties and to AnalyticsHelper through
         * setUserProperties.
         */
        fun trackUserLoggedIn(userId_: String, email: String?, subscriptionType: String, subscriptionId: String, name: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "j_PTIu65yc",
                eventHash = "b0ddce6237985dcd0260a363ac9446da2e1db94d1ac176b3283bda6787b64c9f",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "UserLoggedIn",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf(
                    "email" to email,
                    "subscriptionType" to subscriptionType,
                    "name" to name,
                    "subscriptionId" to subscriptionId
                )
            )

            // identify runs before the properties and the event, so both are issued after the user
            // id has been handed to AnalyticsHelper.
            AnalyticsHelper.identify(userId_)
            // email and name may be null and enter the map unchanged; the key order here matches
            // the logger map above.
            AnalyticsHelper.setUserProperties(JSONObject(mapOf(
                "email" to email,
                "subscriptionType" to subscriptionType,
                "name" to name,
                "subscriptionId" to subscriptionId
            )))
            // The login event itself has an empty property object; the profile data travels only
            // through the calls above it.
            AnalyticsHelper.trackEvent(eventName = "UserLoggedIn", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Sets up the shared state the tracking methods depend on and so must run before any of
         * them. The flag and the environment are stored first, then AnalyticsHelper is initialized
         * with a token chosen by environment. For an environment that is neither PROD nor DEV,
         * neither initialize call runs, while the non-PROD branch below still does.
         */
        fun initSdk(
            application: Application,
            context: Context,
            env: AppEnvironment,
            trackingEnabled: Boolean
        ) {
            enabled = trackingEnabled
            // Has to be assigned before the checks below, which read this field rather than the
            // env parameter.
            __ENV__ = env

            // The two checks are independent if statements, not an else chain, so each environment
            // matches at most one of them and gets its own token.
            if (__ENV__ == AppEnvironment.PROD) AnalyticsHelper.initialize(application, context, "YOUR_PROD_ANALYTICS_TOKEN")
            if (__ENV__ == AppEnvironment.DEV) AnalyticsHelper.initialize(application, context, "YOUR_DEV_ANALYTICS_TOKEN")

            // Non-production builds also report initialization to the event reporter.
            if (__ENV__ != AppEnvironment.PROD) {
                EventReporter.sendTypeEvent("init", emptyList())
            }
        }

        /**
         * Reports the time picker on the reminder screen, under "ReminderScreen_TimeTapped", with
         * no properties.
         */
        fun trackReminderScreenTimeTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "RrIdAMIjN0La",
                eventHash = "8c54943a06e30741fc6f5c5163c7d268cdb3e38ec5518baf0bee1d8322c773d4",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ReminderScreen_TimeTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ReminderScreen_TimeTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a WebRTC failure with eight diagnostic fields. errorDuringInit and
         * peerConnectionStatus are typed Any and must be non-null, while eId and sid may be null.
         * Every field goes to the logger and to AnalyticsHelper under the same keys as the
         * parameter names.
         */
        fun trackWebRtcError(disconnections: Int, errorDuringInit: Any, iceConnectionStatus: String, message: String, peerConnectionStatus: Any, reconnections: Int, eId: Any?, sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "ZQF0WMfQ6pB",
                eventHash = "a7ac7b63f522a4d36ac7d9dcf529ec2eaf333506df31df13e2008dcba0cd1244",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "WebRTCError",
                additionalValues = mapOf(
                    "disconnections" to disconnections,
                    "errorDuringInit" to errorDuringInit,
                    "iceConnectionStatus" to iceConnectionStatus,
                    "message" to message,
                    "peerConnectionStatus" to peerConnectionStatus,
                    "reconnections" to reconnections,
                    "eId" to eId,
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "WebRTCError", properties = JSONObject(mapOf(
                "disconnections" to disconnections,
                "errorDuringInit" to errorDuringInit,
                "iceConnectionStatus" to iceConnectionStatus,
                "message" to message,
                "peerConnectionStatus" to peerConnectionStatus,
                "reconnections" to reconnections,
                "eId" to eId,
                "sid" to sid
            )))
        }

        /**
         * First of the initial-assessment screen events, which all share the "InitialAssessment_"
         * prefix and carry no properties.
         */
        fun trackInitialAssessmentAssessmentScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "KNXoQLXuo62y",
                eventHash = "75465ada75f5adca3895b551e9aa5fa838d33cabeb2e8639f6be0aad09ffabb7",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_AssessmentScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_AssessmentScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the reset-password screen was shown, with an empty payload.
         */
        fun trackResetPasswordScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "vMtItT16r73I",
                eventHash = "19952f41edf1a41069e3746e65234c477f6f8d60af1611abc91837dee1a17f70",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ResetPasswordScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ResetPasswordScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that an exercise web view finished loading; url is Any?, so a Uri, a String or
         * null is put into the map as given under "url".
         */
        fun trackWebviewExerciseDidFinishLoading(url: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "I5lv_njtmdV",
                eventHash = "baed47f64ca1407fbb4aab890436134c393e8a140071b7d79242c15eaec57d42",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "webviewExerciseDidFinishLoading",
                additionalValues = mapOf(
                    "url" to url
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "webviewExerciseDidFinishLoading", properties = JSONObject(mapOf(
                "url" to url
            )))
        }

        /**
         * Reports that the audience screen of the initial assessment was shown, with no
         * properties.
         */
        fun trackInitialAssessmentAudienceScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "89_ikaE94RGB",
                eventHash = "8e2d942e73b22ea65230712db5daec2229a3818d9a473ee23014663116025ea8",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_AudienceScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_AudienceScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the done button on the result screen; the pause, playback and share buttons have
         * sibling methods with the same "ResultScreen_" prefix.
         */
        fun trackResultScreenDoneButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "OZ1ggI8I_5t",
                eventHash = "71bc9eccb1f67367f18cc2781000e0b1017e269c6be7d2e01d78185c0e2f2b82",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ResultScreen_DoneButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ResultScreen_DoneButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The start counterpart of webviewExerciseDidFinishLoading, with the same "url" key, so
         * the two can be paired by URL in the backend.
         */
        fun trackWebviewExerciseStartLoading(url: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "oV1aEd2U-gl",
                eventHash = "643d26976dae364a123d40fe4de19ae34ae87d04ed94c1b5756742d16e4b8f5b",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "webviewExerciseStartLoading",
                additionalValues = mapOf(
                    "url" to url
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "webviewExerciseStartLoading", properties = JSONObject(mapOf(
                "url" to url
            )))
        }

        /**
         * Reports the baseline screen of the initial assessment, with an empty property object.
         */
        fun trackInitialAssessmentBaselineScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "YW8swcwe05_i",
                eventHash = "c03a4c83968c7efb00d5e9a93e37fa0356a40ac3b94d6ac69bcfc28af23e4c95",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_BaselineScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_BaselineScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the pause button on the result screen, under "ResultScreen_PauseButtonTapped".
         */
        fun trackResultScreenPauseButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "0TQ7SIL1rya",
                eventHash = "215fc5b1e6ff09d12084247f5c9f69f800219fe65b8fe2d50fc9678bdba1d67c",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ResultScreen_PauseButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ResultScreen_PauseButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the confidence screen of the initial assessment, with no properties.
         */
        fun trackInitialAssessmentConfidenceScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "8BKJfc2PrfqW",
                eventHash = "91d57ba0475cfabede13ba52eebe340ba4381f9d7bc14da38c9b25d8088b2b5b",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_ConfidenceScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_ConfidenceScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the playback button on the result screen, with an empty payload.
         */
        fun trackResultScreenPlayBackButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "mk7vRDGaxPm",
                eventHash = "512cac5b3977c1ed46285457f117090e56007419b58b2ee5a75f53b4e0ccbe7d",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ResultScreen_PlayBackButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ResultScreen_PlayBackButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the screen that recommends a course at the end of the initial assessment, with
         * no properties.
         */
        fun trackInitialAssessmentCourseRecommendedScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "JGDrAovb6H8T",
                eventHash = "30ec9df755d9d80bd9294683ad71054503a7435225eda71c6c0495b7857efa56",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_CourseRecommendedScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_CourseRecommendedScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the share button on the result screen, under "ResultScreen_ShareButtonTapped".
         */
        fun trackResultScreenShareButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "O4o4tnzne7n",
                eventHash = "4618ab4bdac61d9654285a9705618570ff3ba7a15f808c9b174797ea0b05c797",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "ResultScreen_ShareButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "ResultScreen_ShareButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the no-preparation screen of the initial assessment, with an empty property
         * object.
         */
        fun trackInitialAssessmentNoPreparationScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "4EkLBNDjtjeJ",
                eventHash = "a4670a76c66e91b0a2639963b9b7ac343322110ba562f9d141b3345d2bf9a5cc",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_NoPreparationScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_NoPreparationScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that a rewards code was applied; the event name starts lower-case,
         * "rewardsApplyCode", and carries no properties.
         */
        fun trackRewardsApplyCode() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "mk7vRDGaxPm",
                eventHash = "512cac5b3977c1ed46285457f117090e56007419b58b2ee5a75f53b4e0ccbe7d",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "rewardsApplyCode",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "rewardsApplyCode", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the app moved to the background; with trackAppEnterForeground it brackets
         * each background period, and both carry no properties.
         */
        fun trackAppEnterBackground() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "wO-qGN42_PpU",
                eventHash = "59df363380460e73e5745195e8615007de049c8e6d2084d401ded5e80f53a3b8",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "appEnterBackground",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "appEnterBackground", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the first recording screen of the initial assessment; the "1" is part of the
         * event name.
         */
        fun trackInitialAssessmentRecording1Screen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "O7S58jbsdo1a",
                eventHash = "cc21d6b72577b6c0f018fa1e43f925bff8cc85f3098922f8fd8e0b2a70862edd",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_Recording1Screen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_Recording1Screen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the rewards screen opened, under "RewardsScreenOpen", with an empty
         * payload.
         */
        fun trackRewardsScreenOpen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "lKK6xxv10Ac",
                eventHash = "ba1a4bdb0361fd097c60852a24355df24213cfc598ce260cf668da11cd130570",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RewardsScreenOpen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RewardsScreenOpen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the return to the foreground; it is the counterpart of trackAppEnterBackground.
         */
        fun trackAppEnterForeground() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "plQlu1UQjcET",
                eventHash = "cdf2212baad1e713708ce423d4cae5490378bf78c51a87cae8b067aed34d181b",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "appEnterForeground",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "appEnterForeground", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the self-evaluation screen of the initial assessment, with no properties.
         */
        fun trackInitialAssessmentSelfEvaluationScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "btI5BF4A_9Gf",
                eventHash = "044d980c0fd3df27b47a5095b3cff1dc60ff97b5860a6400f5baf56b316897d0",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_SelfEvaluationScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_SelfEvaluationScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the invite button on the rewards screen, with an empty property object.
         */
        fun trackRewardsScreenInviteButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "mk7vRDGaxPm",
                eventHash = "512cac5b3977c1ed46285457f117090e56007419b58b2ee5a75f53b4e0ccbe7d",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RewardsScreenInviteButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RewardsScreenInviteButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * One of the community events, whose names use a hyphen as separator
         * ("Community-CountMeIn") instead of the underscore used elsewhere.
         */
        fun trackCommunityCountMeIn() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "By5D1hLOAM",
                eventHash = "77a50b28c2c1893524d24a8a3c5a8e4f45867eb5e44a88cb10aafaebc968d6de",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-CountMeIn",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-CountMeIn", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the skill screen of the initial assessment, with no properties.
         */
        fun trackInitialAssessmentSkillScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "l2XtbRD7tRgK",
                eventHash = "7b3b695fd80dbde5c303461857d054450564b6a5dcc6571e0708a595035152a4",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_SkillScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_SkillScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports an RTMP failure with a non-null message and a nullable session id under
         * "message" and "sid", the same keys that trackSocketError uses.
         */
        fun trackRtmpError(message: String, sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "u5QUSObiTnY",
                eventHash = "cfdb01e480c6a9f7ebb591d3e212587235d7b97cc8b2acefa0c9aa94930de63e",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "RTMPError",
                additionalValues = mapOf(
                    "message" to message,
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "RTMPError", properties = JSONObject(mapOf(
                "message" to message,
                "sid" to sid
            )))
        }

        /**
         * The decline choice of the community prompt, sent as "Community-NoThanks" with no
         * properties.
         */
        fun trackCommunityNoThanks() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "w8NlXuSZ_KSl",
                eventHash = "8e31fc07958cd7cd3c06f346b771f287bd82ec69e1b3e319e7816883e0a40906",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-NoThanks",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-NoThanks", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the edit-answers action on the assessment summary screen; the name has three
         * underscore-separated parts.
         */
        fun trackInitialAssessmentSummaryScreenEditMyAnswersTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "dDdRvXztwc",
                eventHash = "66bf362ec747e543b33f21fd36327ae84aba99d6223c502ea819eaaeac20963d",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InitialAssessment_SummaryScreen_EditMyAnswersTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InitialAssessment_SummaryScreen_EditMyAnswersTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Only sets a user property: apart from the gated EventReporter call, it neither logs
         * through AnalyticsLogger nor tracks an event, so nothing appears in the event stream of
         * AnalyticsHelper.
         */
        fun trackReferredUser(referredUser: Boolean) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "j_PTIu65yc",
                eventHash = "b0ddce6237985dcd0260a363ac9446da2e1db94d1ac176b3283bda6787b64c9f",
                additionalValues = mutableListOf<Any>())

            // Runs in every environment; for example, true sets referredUser to true on the
            // current user.
            AnalyticsHelper.setUserProperties(JSONObject(mapOf<String, Any>(
                "referredUser" to referredUser
            )))
        }

        /**
         * Reports audio playback in the community section with the session id under "sid".
         */
        fun trackCommunityPlayAudio(sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "OHAiCzYt83tX",
                eventHash = "20c67292cddb832e601ec98615d0fac77a8996704a4e00736b1422072fcd608c",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-PlayAudio",
                additionalValues = mapOf(
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-PlayAudio", properties = JSONObject(mapOf(
                "sid" to sid
            )))
        }

        /**
         * Reports that the insights-unlocking screen was shown, with an empty payload.
         */
        fun trackInsightsUnlockingScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "R2eT8jJAb",
                eventHash = "db3d2729bcc842104cd3da46d4f202f47966a377973462b80b907ec725f6ac7e",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InsightsUnlockingScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InsightsUnlockingScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Records attribution as a single nested user property and sends no AnalyticsHelper event.
         * For example, feature "invite", campaign "launch" and channel "email" become the user
         * property source with value {"feature":"invite","campaign":"launch","channel":"email"},
         * because JSONObject wraps the inner map as a nested object.
         */
        fun trackFeatureSource(feature: String, campaign: String, channel: String) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "j_PTIu65yc",
                eventHash = "b0ddce6237985dcd0260a363ac9446da2e1db94d1ac176b3283bda6787b64c9f",
                additionalValues = mutableListOf<Any>())

            // All three values are non-null Strings, so the inner map always holds three keys.
            val additionalValue = mapOf<String, Any>(
                "feature" to feature,
                "campaign" to campaign,
                "channel" to channel
            )

            // Only this AnalyticsHelper call stores the values; there is no AnalyticsLogger call,
            // so non-PROD logs do not show them either.
            AnalyticsHelper.setUserProperties(JSONObject(hashMapOf<String, Any?>("source" to additionalValue)))
        }

        /**
         * Reports that the user began to leave a community session; QuitFinal and QuitNeverMind
         * report the two outcomes, and all three carry "sid".
         */
        fun trackCommunityQuit(sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "0i8aSjLY74KD",
                eventHash = "ffa64127071129110f184cdc096d132fafe640be8755c74fc81514401f193870",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-Quit",
                additionalValues = mapOf(
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-Quit", properties = JSONObject(mapOf(
                "sid" to sid
            )))
        }

        /**
         * Reports the view button on the insights-unlocking screen, with no properties.
         */
        fun trackInsightsUnlockingScreenViewButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "2thDWyvAAq",
                eventHash = "5dcad7d7a73b3837a7c970b9c614851940adb379d02ebdc27eeeb0cf2e69080a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "InsightsUnlockingScreenViewButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "InsightsUnlockingScreenViewButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the confirmed exit from a community session, with the same "sid" key as the
         * other quit events.
         */
        fun trackCommunityQuitFinal(sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "VI9sTv25yP92",
                eventHash = "a56cd9b4a0bfb0a85872cb2c46744a85d9b73c63c428f00b63f84030258fd53a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-QuitFinal",
                additionalValues = mapOf(
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-QuitFinal", properties = JSONObject(mapOf(
                "sid" to sid
            )))
        }

        /**
         * Reports the subscribe button on the journey screen; the event name drops the Tapped
         * suffix.
         */
        fun trackJourneyScreenSubscribeButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "7vxLGlobZy",
                eventHash = "ca064a7f26a9421746d34f8a53dae5468b0afa20f6c5c19ba808bca88325bf2d",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "JourneyScreenSubscribeButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "JourneyScreenSubscribeButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The readable name starts lower-case, "settingsScreenTeamCodeTapped", and has no
         * underscore, unlike the other "SettingsScreen_" events.
         */
        fun trackSettingsScreenTeamCodeTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "Imkhjii-itV",
                eventHash = "ae73891a3a2d2de4483b314917f9c746df26f2ea186981d37812ac7ed5c5dfdc",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "settingsScreenTeamCodeTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "settingsScreenTeamCodeTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the user cancelled leaving a community session, with "sid".
         */
        fun trackCommunityQuitNeverMind(sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "M0pqu3JSDT3v",
                eventHash = "9ad3479fa7ed391b1e02609abf6f8e0c535e9e71b6549f3d9f23e34ba14deeda",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-QuitNeverMind",
                additionalValues = mapOf(
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-QuitNeverMind", properties = JSONObject(mapOf(
                "sid" to sid
            )))
        }

        /**
         * Reports a tap on the journey tab, with an empty payload.
         */
        fun trackJourneyTabTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "1M6OgSG2MW",
                eventHash = "db272bd29b648313f30ede4479af2d1d410a15b44f51974de2d1449a882d6f96",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "JourneyTabTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "JourneyTabTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the customize-filler entry in settings, under
         * "SettingsScreen_CustomizeFillerTapped".
         */
        fun trackSettingsScreenCustomizeFillerTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "NB6Qs0o4GwB",
                eventHash = "478415915ba679e624747b29fad8b60533b862e9173e210ca0eb3d1f8cf81dcf",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SettingsScreen_CustomizeFillerTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SettingsScreen_CustomizeFillerTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the community record screen was shown, with no properties.
         */
        fun trackCommunityRecordScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "sQG6eSIMag1F",
                eventHash = "a74b4967a76c5b47165c961c3640d54e7c9c5a8963e10f58723f4b9a32e8cdd1",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-RecordScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-RecordScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the chosen leaderboard category with its title under "title"; the event name is
         * the literal "LeaderboarScreenSelectCategory", and queries must match it exactly.
         */
        fun trackLeaderboardScreenSelectCategory(title: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "_2-NZxUy7d",
                eventHash = "5186e956d029134fedb9d92385c6210402b01e61187b56c4f79cbeb2e584f089",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "LeaderboarScreenSelectCategory",
                additionalValues = mapOf(
                    "title" to title
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "LeaderboarScreenSelectCategory", properties = JSONObject(mapOf(
                "title" to title
            )))
        }

        /**
         * Reports the edit-reminders entry in settings, with no properties.
         */
        fun trackSettingsScreenEditRemindersTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "Pw_AXEx80uR",
                eventHash = "8a49d62e6636d5dfc483f4671907c5e7498c345840a712c3b0dbbc53134f8f6a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SettingsScreen_EditRemindersTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SettingsScreen_EditRemindersTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a recording submitted to the community with "sid"; together with
         * TryRecordingAgain it covers the two outcomes after a community recording.
         */
        fun trackCommunitySubmitRecording(sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "aPBtd3muex5d",
                eventHash = "821d150fdeedbe1984f9741c7d5210543a4360bece960e67a8a455fb58170f0b",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-SubmitRecording",
                additionalValues = mapOf(
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-SubmitRecording", properties = JSONObject(mapOf(
                "sid" to sid
            )))
        }

        /**
         * Reports a tap on the leaderboard icon, with an empty payload.
         */
        fun trackLeaderboardIconTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "BtjI29zRGd",
                eventHash = "c1f3a83066173f117a49173b796f1fd0ca5b1ef5f82f2f792d92fcbabbfe6301",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "LeaderboardIconTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "LeaderboardIconTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the feedback entry in settings, under "SettingsScreen_FeedbackTapped".
         */
        fun trackSettingsScreenFeedbackTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "oVYeXrQcQE4",
                eventHash = "ad63f6bf3ef8687515e57b8a17cd85bc5ba5ae2a56c2ecff288f64bafeb2df08",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SettingsScreen_FeedbackTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SettingsScreen_FeedbackTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a card swipe in the community section; no card id or direction is sent.
         */
        fun trackCommunitySwipeCard() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "DM00cN0y3Ot9",
                eventHash = "387d05eef823fbb9b67f16982c05af38b48d7bae1feb7926b4357f6c11f3e450",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-SwipeCard",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-SwipeCard", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the leaderboard screen was shown, with no properties.
         */
        fun trackLeaderboardScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "uyB2vJFqVe",
                eventHash = "143590369290180a59b07f9bb1a2bec61a87e20a38e10493f423c5386e1cb460",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "LeaderboardScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "LeaderboardScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports logout and then clears the user in AnalyticsHelper. The order matters: the event
         * is tracked first, while the current user is still set, and resetUser runs after it.
         */
        fun trackSettingsScreenLogoutTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "TPmeNKop1PU",
                eventHash = "bf44c3ce96cbef70a965be7c1bca2e8216582fb320e0bf3e6549931404fe2cb4",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SettingsScreen_LogoutTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SettingsScreen_LogoutTapped", properties = JSONObject(mapOf<String, Any>()))
            // Runs in every environment, so after this call AnalyticsHelper no longer holds the
            // identity set by trackUserLoggedIn until identify is called again.
            AnalyticsHelper.resetUser()
        }

        /**
         * Reports a retry of a community recording with "sid".
         */
        fun trackCommunityTryRecordingAgain(sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "xzMAqaCHd2QU",
                eventHash = "84cd369e5659ba778a7a59833b6531d91a69bb9613a494eb8a597d677cf293e5",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "Community-TryRecordingAgain",
                additionalValues = mapOf(
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "Community-TryRecordingAgain", properties = JSONObject(mapOf(
                "sid" to sid
            )))
        }

        /**
         * Reports a leaderboard tooltip tap with its title under "title", the same key as the
         * category selection.
         */
        fun trackLeaderboardToolTipTapped(title: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "uAnH5bz00U",
                eventHash = "5eeb9190ca74d99fbd3b88577140ef7a07d748063cc25d8920bed953744c89f8",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "LeaderboardToolTipTapped",
                additionalValues = mapOf(
                    "title" to title
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "LeaderboardToolTipTapped", properties = JSONObject(mapOf(
                "title" to title
            )))
        }

        /**
         * Reports the subscriptions entry in settings, with an empty payload.
         */
        fun trackSettingsScreenSubscriptionsTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "JThM0tEhmn",
                eventHash = "d7e4c481af7df0080b185a177f7b3d9d8613b5719bbb6af5fdd2bac727ed53a6",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SettingsScreen_SubscriptionsTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SettingsScreen_SubscriptionsTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the button on the active day of the course journey; the event name has three
         * underscore-separated parts.
         */
        fun trackCourseJourneyActiveDayButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "BG0SkaFN-8fN",
                eventHash = "90a69c14eb8d7b0d23c06b29db12f3c3cd204ddb4065e4756b5ed144b1259bab",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "CourseJourney_ActiveDay_ButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "CourseJourney_ActiveDay_ButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * The lesson counterpart of trackExerciseLockedItemTapped, with a lower-case name,
         * "lessonLockedItemTapped", and no properties.
         */
        fun trackLessonLockedItemTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "wG5dgaZPWZ",
                eventHash = "47d4bb5b09dcec823f4cee0850a067bfd1acc22e99ad2f14202a9b3f3083bc52",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "lessonLockedItemTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "lessonLockedItemTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the terms-and-conditions entry in settings, with no properties.
         */
        fun trackSettingsScreenTermsAndConditionTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "J4FFwJvMd0C",
                eventHash = "0ee56755b73e0447f4cc0e0a38d877e701c9d6247b3d4b1b2202684cf74d8aaa",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SettingsScreen_TermsAndConditionTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SettingsScreen_TermsAndConditionTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the assessment result screen inside the course journey, with an empty payload.
         */
        fun trackCourseJourneyAssessmentResultScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "lyil0bczr2tT",
                eventHash = "c2aa805c114695d641b750f219ce497e43da63c89782640d5d6d9553c7530f31",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "CourseJourney_AssessmentResultScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "CourseJourney_AssessmentResultScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a lesson tap on the library screen; no lesson id is sent, so the backend cannot
         * tell lessons apart from this event.
         */
        fun trackLibraryScreenLessonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "MK2rjEwhJB",
                eventHash = "7eee5c898cebc4ab874380400c3951416b5138688f6673399b7731c19622cebf",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "libraryScreenLessonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "libraryScreenLessonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the update-profile entry in settings, under
         * "SettingsScreen_UpdateProfileTapped".
         */
        fun trackSettingsScreenUpdateProfileTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "lKK6xxv10Ac",
                eventHash = "ba1a4bdb0361fd097c60852a24355df24213cfc598ce260cf668da11cd130570",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SettingsScreen_UpdateProfileTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SettingsScreen_UpdateProfileTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Sends the exercise position as a number. For example, an exerciseIndex of 2 reaches both
         * sinks as "exerciseIndex" 2, and JSONObject stores it as a JSON number, not a string.
         */
        fun trackCourseJourneyExerciseTapped(exerciseIndex: Int) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "-4tPeAhXED11",
                eventHash = "541916bd7e395bf1538b0ccb1d61828ad402cdb09f0a449f8d226b69eb8f33f9",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "CourseJourney_Exercise_Tapped",
                additionalValues = mapOf(
                    "exerciseIndex" to exerciseIndex
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "CourseJourney_Exercise_Tapped", properties = JSONObject(mapOf(
                "exerciseIndex" to exerciseIndex
            )))
        }

        /**
         * Reports the subscribe button on the library screen; the event name drops the Tapped
         * suffix.
         */
        fun trackLibraryScreenSubscribeButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "rwk1GUqjEF",
                eventHash = "3b08915df054f7004e1be5a5514cbe43c425919a9cc211079d30bb3e769377c2",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "LibraryScreenSubscribeButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "LibraryScreenSubscribeButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the sign-up method selection screen was shown, with no properties.
         */
        fun trackSignUpSelectScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "kMb8OZimoEY",
                eventHash = "48738428a5eb44243c9f6d4294b58680ba1b422b27c718f2e166c4dabb72c600",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SignUpSelectScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SignUpSelectScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the lesson result screen inside the course journey, with an empty payload.
         */
        fun trackCourseJourneyLessonResultScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "JnWvxqmTX4a3",
                eventHash = "92302af54c248616c824a13489c4e35f6e25459e6334becd9772f304e5347f73",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "CourseJourney_LessonResultScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "CourseJourney_LessonResultScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a tap on the library tab, with no properties.
         */
        fun trackLibraryTabTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "p1QTKs7y-zmq",
                eventHash = "5ae8ff1ee59b7096406acbf400831c2fa09d0ec2d7fabe4f30ca7f484c1d4403",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "LibraryTabTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "LibraryTabTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a sign-up with the chosen provider. The enum is turned into its underlying
         * string before sending, so AuthProvider.EMAIL arrives as "provider" "email" in both sinks
         * rather than as the constant name.
         */
        fun trackSignupGlobal(provider: AuthProvider) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "zfKX3RsvqoA",
                eventHash = "69393a4ea9bb54b9f6f887c39f399a2365231cc2917a06160ed8f909802d1fcf",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SignupGlobal",
                additionalValues = mapOf(
                    "provider" to provider.underlying
                ),
                userProperties = mapOf()
            )

            // Uses the same underlying value as the logger call above, so both sinks see identical
            // provider strings.
            AnalyticsHelper.trackEvent(eventName = "SignupGlobal", properties = JSONObject(mapOf(
                "provider" to provider.underlying
            )))
        }

        /**
         * Reports a tap on a locked day of the course journey, with its title under "title".
         */
        fun trackCourseJourneyLockDayTapped(title: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "wsSVuV-pAOWy",
                eventHash = "62a5c0403423cdeb71b53d442dc09ebaf16ff0b36e6668f7784a705e32f03049",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "CourseJourney_LockDayTapped",
                additionalValues = mapOf(
                    "title" to title
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "CourseJourney_LockDayTapped", properties = JSONObject(mapOf(
                "title" to title
            )))
        }

        /**
         * Reports the login button on the email login screen; the name starts lower-case,
         * "loginEmailScreenLoginTapped".
         */
        fun trackLoginEmailScreenLoginTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "Ur0bdjar3wS",
                eventHash = "edc73e25390f4d96ef380ad2c8f7b54e42c4b31761d6c1735532ad682f2f017a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "loginEmailScreenLoginTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "loginEmailScreenLoginTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the sign-up view was shown, with an empty payload.
         */
        fun trackSignupView() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "-f9qCyPJIlV",
                eventHash = "8891da44151c25bebb1f8a4900faa998a534aed16610a2f07f93a33637269fdf",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SignupView",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SignupView", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a switch to another course from the journey, with no properties.
         */
        fun trackCourseJourneyOtherCourseTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "0YLRlMhpnUxO",
                eventHash = "c9292806d6e2552147a4d062f2718f997fd7a6f53438527af8ab81fd47667aa9",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "CourseJourney_OtherCourseTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "CourseJourney_OtherCourseTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the login screen was shown, with no properties.
         */
        fun trackLoginScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "L_ChFDE3N5ei",
                eventHash = "53e7c1471cb76415b4c0c5923c2617b34bb77008cf0df7889fc500495f6d6c82",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "LoginScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "LoginScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * One of four social-follower taps, for Facebook, Instagram, LinkedIn and Twitter, each
         * with a readable name of its own and no properties.
         */
        fun trackSocialFollowerFacebookTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "p1QTKs7y-zmq",
                eventHash = "5ae8ff1ee59b7096406acbf400831c2fa09d0ec2d7fabe4f30ca7f484c1d4403",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SocialFollowerFacebookTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SocialFollowerFacebookTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a tap on a previous journey day with its title; the event name starts
         * lower-case, "courseJourney_PrevDayTapped", unlike the other "CourseJourney_" events.
         */
        fun trackCourseJourneyPrevDayTapped(title: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "eezYy60Axo",
                eventHash = "fba995d3644693f56ac31f9e0ceecbace60f51812596c7938e7683b341956c2e",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "courseJourney_PrevDayTapped",
                additionalValues = mapOf(
                    "title" to title
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "courseJourney_PrevDayTapped", properties = JSONObject(mapOf(
                "title" to title
            )))
        }

        /**
         * Reports the forgot-password button on the login screen, under
         * "LoginScreen_ForgotPasswordButtonTapped".
         */
        fun trackLoginScreenForgotPasswordButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "73l_p8pSIm5j",
                eventHash = "38a594b89521927bfc3b8c2308a3a4dbf636a5197a81b4a8d009de484694d5f0",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "LoginScreen_ForgotPasswordButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "LoginScreen_ForgotPasswordButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the Instagram choice on the social-follower screen, with an empty payload.
         */
        fun trackSocialFollowerInstagramTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "p1QTKs7y-zmq",
                eventHash = "5ae8ff1ee59b7096406acbf400831c2fa09d0ec2d7fabe4f30ca7f484c1d4403",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SocialFollowerInstagramTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SocialFollowerInstagramTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the see-results button in the course journey; the event name drops the Tapped
         * suffix.
         */
        fun trackCourseJourneySeeResultsButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "u5wJXl9LZN2A",
                eventHash = "86f4586f3f3d3005946d8acd3903012a675a5085cb38f8edbf6c41e0ebd07956",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "CourseJourney_SeeResultsButton",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "CourseJourney_SeeResultsButton", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the menu screen was shown, with no properties.
         */
        fun trackMenuScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "Y7l-MxBHML8e",
                eventHash = "430e29381d2f4ab866d9fd55e46946365e97dd8b247a7f6a7c13eea76f4e445b",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "MenuScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "MenuScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports the LinkedIn choice on the social-follower screen, with no properties.
         */
        fun trackSocialFollowerLinkedinTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "p1QTKs7y-zmq",
                eventHash = "5ae8ff1ee59b7096406acbf400831c2fa09d0ec2d7fabe4f30ca7f484c1d4403",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SocialFollowerLinkedinTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SocialFollowerLinkedinTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a slide gesture in the course journey; no position or direction is sent.
         */
        fun trackCourseJourneySlide() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "TQqm8eYcSTh8",
                eventHash = "361ecbec4c28008f80b2cef0576ca8ef04b093976aae27b9cf885f0c45c6378c",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "CourseJourney_Slide",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "CourseJourney_Slide", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a network failure with three fields: message is required, while sid and url may
         * be null and are stored unchanged under "sid" and "url".
         */
        fun trackNetworkError(message: String, sid: String?, url: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "kYuN7UFXLa9_",
                eventHash = "e1807929462f02bb337c0744d6cc84fd6e580e9037e7ac9a5f2b89690ae7f0f7",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "NetworkError",
                additionalValues = mapOf(
                    "message" to message,
                    "sid" to sid,
                    "url" to url
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "NetworkError", properties = JSONObject(mapOf(
                "message" to message,
                "sid" to sid,
                "url" to url
            )))
        }

        /**
         * Reports that the social-follower screen was shown; its four network taps and the skip
         * tap are separate events.
         */
        fun trackSocialFollowerScreen() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "lKK6xxv10Ac",
                eventHash = "ba1a4bdb0361fd097c60852a24355df24213cfc598ce260cf668da11cd130570",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SocialFollowerScreen",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SocialFollowerScreen", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports dismissal of the daily activity prompt; among the four daily-activity methods,
         * only this one does not also send to Smartlook.
         */
        fun trackDailyActivityDismiss() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "1jxLDZac_QzS",
                eventHash = "4d17acbb26f85a31b2dfd885167668ef6365c73f6fbafeb0069bc90635da0232",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "dailyActivityDismiss",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "dailyActivityDismiss", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports why the user declined to share rewards. reason is required and other is
         * optional, so a predefined reason comes with other null, while a free-text answer can go
         * in other.
         */
        fun trackNoShareRewards(reason: String, other: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "axqxxSLzyB",
                eventHash = "7db3b5ed0df353427375780eb20fa494ae8002ce19c239f9b9636bf3330be99e",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "noShareRewards",
                additionalValues = mapOf(
                    "reason" to reason,
                    "other" to other
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "noShareRewards", properties = JSONObject(mapOf(
                "reason" to reason,
                "other" to other
            )))
        }

        /**
         * Reports the skip action on the social-follower screen, with no properties.
         */
        fun trackSocialFollowerSkipTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "p1QTKs7y-zmq",
                eventHash = "5ae8ff1ee59b7096406acbf400831c2fa09d0ec2d7fabe4f30ca7f484c1d4403",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SocialFollowerSkipTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SocialFollowerSkipTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Opens the subscription flow from the daily activity prompt and reports it to Smartlook
         * in addition to the usual sinks.
         */
        fun trackDailyActivityOpenSubscription() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "1jxLDZac_QzS",
                eventHash = "4d17acbb26f85a31b2dfd885167668ef6365c73f6fbafeb0069bc90635da0232",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "dailyActivityOpenSubscription",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "dailyActivityOpenSubscription", properties = JSONObject(mapOf<String, Any>()))
            // Not gated on the environment and sent without properties, so Smartlook receives only
            // the event name, in PROD too.
            Smartlook.trackCustomEvent("dailyActivityOpenSubscription")
        }

        /**
         * Reports a tapped notification with four fields; title and action are String?, while type
         * and notificationType are Any?, and all four are placed into both maps unchanged.
         */
        fun trackNotificationClicked(title: String?, type: Any?, action: String?, notificationType: Any?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "A8vintpPI9jG",
                eventHash = "6db0230e62e952f92d428fc4d718f5b9df8d35aab1ae52135ff76904af672c0f",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "notificationClicked",
                additionalValues = mapOf(
                    "title" to title,
                    "type" to type,
                    "action" to action,
                    "notificationType" to notificationType
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "notificationClicked", properties = JSONObject(mapOf(
                "title" to title,
                "type" to type,
                "action" to action,
                "notificationType" to notificationType
            )))
        }

        /**
         * Reports the Twitter choice on the social-follower screen, with an empty payload.
         */
        fun trackSocialFollowerTwitterTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "p1QTKs7y-zmq",
                eventHash = "5ae8ff1ee59b7096406acbf400831c2fa09d0ec2d7fabe4f30ca7f484c1d4403",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SocialFollowerTwitterTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SocialFollowerTwitterTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports starting an exercise from the daily activity prompt; like the open-subscription
         * method, it also reports to Smartlook.
         */
        fun trackDailyActivityStartExercise() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "1jxLDZac_QzS",
                eventHash = "4d17acbb26f85a31b2dfd885167668ef6365c73f6fbafeb0069bc90635da0232",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "dailyActivityStartExercise",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "dailyActivityStartExercise", properties = JSONObject(mapOf<String, Any>()))
            // Runs after the AnalyticsHelper call and in every environment; the Smartlook event
            // name matches the readable name used above.
            Smartlook.trackCustomEvent("dailyActivityStartExercise")
        }

        /**
         * Reports an incoming notification; shown and inFocus are non-null booleans, so they
         * always reach the backend as true or false, while title and notificationType may be null.
         */
        fun trackNotificationReceived(notificationType: Any?, shown: Boolean, title: String?, inFocus: Boolean) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "H39r9kvp0fLZ",
                eventHash = "2569730e757ba9100c8fbe4414dc586bc2b096031f413fee8d7a27762385a9b3",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "notificationReceived",
                additionalValues = mapOf(
                    "notificationType" to notificationType,
                    "shown" to shown,
                    "title" to title,
                    "inFocus" to inFocus
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "notificationReceived", properties = JSONObject(mapOf(
                "notificationType" to notificationType,
                "shown" to shown,
                "title" to title,
                "inFocus" to inFocus
            )))
        }

        /**
         * Reports the Google button on the social sign-in screen, with no properties.
         */
        fun trackSocialScreenGoogleButtonTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "mppVDpDlJpX",
                eventHash = "10c6c3554f317eb2ebfe7593e9a49c5a825b14df11551b658a22569e3b45bc1a",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SocialScreen_GoogleButtonTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SocialScreen_GoogleButtonTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports that the daily activity prompt was shown; it is the third daily-activity method
         * that also sends to Smartlook.
         */
        fun trackDailyActivityView() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "1jxLDZac_QzS",
                eventHash = "4d17acbb26f85a31b2dfd885167668ef6365c73f6fbafeb0069bc90635da0232",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "dailyActivityView",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "dailyActivityView", properties = JSONObject(mapOf<String, Any>()))
            // As in the other Smartlook calls without properties, only the name is sent.
            Smartlook.trackCustomEvent("dailyActivityView")
        }

        /**
         * Reports cancelling edit mode on the past-recordings list, with no properties.
         */
        fun trackPastRecordingsCancelTapped() {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "TfzDIFZ21z",
                eventHash = "df40eede81eab81d9aa902c3fdae7d2a21b012893cee37204b7e23d4533def94",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "PastRecordingsCancelTapped",
                additionalValues = mapOf<String, Any>(),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "PastRecordingsCancelTapped", properties = JSONObject(mapOf<String, Any>()))
        }

        /**
         * Reports a socket failure with "message" and "sid", the same keys as trackRtmpError, so
         * both error kinds can be filtered on the same fields.
         */
        fun trackSocketError(message: String, sid: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "O62sGIWp8KS",
                eventHash = "d85c5176ea4daac04fe854aa93c3ed2ebe5fb82ae4b1fe62790ae72ebe5ac07f",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "SocketError",
                additionalValues = mapOf(
                    "message" to message,
                    "sid" to sid
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "SocketError", properties = JSONObject(mapOf(
                "message" to message,
                "sid" to sid
            )))
        }

        /**
         * Reports an opened deep link. The type parameter is sent under the key "tag" rather than
         * "type", while source and destination keep their own names; only destination is non-null.
         */
        fun trackDeepLinkOpened(source: String?, type: String?, destination: String) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "767cH4xcR",
                eventHash = "32f078e451e917386f5f8a4da5738a508ce721bb5b271a84a116e748c228d144",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "DeepLinkOpened",
                additionalValues = mapOf(
                    "source" to source,
                    "tag" to type,
                    "destination" to destination
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "DeepLinkOpened", properties = JSONObject(mapOf(
                "source" to source,
                "tag" to type,
                "destination" to destination
            )))
        }

        /**
         * Reports deletion of past recordings with the list of ids. JSONObject turns the list into
         * a JSON array, so ids "a1" and "b2" arrive as "sids" ["a1","b2"], while the logger
         * receives the Kotlin list itself.
         */
        fun trackPastRecordingsDeleteTapped(sids: List<Any?>?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "axqxxSLzyB",
                eventHash = "7db3b5ed0df353427375780eb20fa494ae8002ce19c239f9b9636bf3330be99e",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "PastRecordingsDeleteTapped",
                additionalValues = mapOf(
                    "sids" to sids
                ),
                userProperties = mapOf()
            )

            AnalyticsHelper.trackEvent(eventName = "PastRecordingsDeleteTapped", properties = JSONObject(mapOf(
                "sids" to sids
            )))
        }

        /**
         * Reports a completed purchase; the property maps sent to the logger and to
         * AnalyticsHelper contain the keys currencySymbol and currencyCode, each of which may be
         * null.
         */
        fun trackSubscriptionPurchased(currencyType: String?, price: Int, subscriptionType: String?, subscriptionId: String?, purchaseTime: String?, currencySymbol: String?, currencyCode: String?) {
            if (__ENV__ != AppEnvironment.PROD) EventReporter.sendEvent(
                eventName = "m-lwbYSBqLW",
                eventHash = "6e3258965c16642fb9dd7d5c46c2d584f67ae553eae85850792bb80279619e78",
                additionalValues = mutableListOf<Any>())

            if (__ENV__ != AppEnvironment.PROD) AnalyticsLogger.logEvent(
                eventName = "subscriptionPurchased",
                additionalValues = mapOf(
                    "currencySymbol" to currencySymbol,
                    "currencyCode" to currencyCode
                ),
                userProperties = mapOf()
            )

            // Mirrors the logger map above key for key, so both sinks get the same two currency
            // fields.
            AnalyticsHelper.trackEvent(eventName = "subscriptionPurchased", properties = JSONObject(mapOf(
                "currencySymbol" to currencySymbol,
                "currencyCode" to currencyCode
            )))
        }

    }

    /**
     * Maps each sign-up method to the string that trackSignupGlobal sends; the wire value comes
     * from underlying, not from the constant name, so renaming a constant leaves the reported
     * value unchanged.
     */
    enum class AuthProvider(val underlying: String) {
        GOOGLE("google"),
        FACEBOOK("facebook"),
        EMAIL("email"),
        SAML("saml"),
    }
}
