/*
 * Each function is a one-line delegate, so screens call these names while the events themselves
 * are built in AnalyticsTracker2 and AnalyticsHelper.
 */
package com.elrerel.utils

import org.json.JSONObject

/**
 * Short names for the tracking-plan events that screens send outside AnalyticsTracker2's own
 * naming; each forwards to the tracker's event.
 */
object AnalyticsFacade {
    fun onAppForeground() = AnalyticsTracker2.trackAppEnterForeground()
    fun onAppBackground() = AnalyticsTracker2.trackAppEnterBackground()
    fun setInstallerPackage(installer: String?) = AnalyticsTracker2.trackProviderInstall(installer)
    /**
     * The only entry that does not go to AnalyticsTracker2. It sets a user property through
     * AnalyticsHelper, for example {"NotificationsEnabled": true}.
     */
    fun setNotificationsEnabled(enabled: Boolean) =
        AnalyticsHelper.setUserProperties(JSONObject(mapOf("NotificationsEnabled" to enabled)))
    fun logUpdateClicked() = AnalyticsTracker2.trackForceVersionUpdateUpdate()
    fun logUpdateSkipped() = AnalyticsTracker2.trackForceVersionUpdateSkip()
    fun logSurveyEvent() = AnalyticsTracker2.trackSurveyScreenOpen()
    fun trackReviewEdit() = AnalyticsTracker2.trackInitialAssessmentSummaryScreenEditMyAnswersTapped()
    fun trackAudienceScreen() = AnalyticsTracker2.trackInitialAssessmentAudienceScreen()
    fun trackPresentationConfidenceScreen() = AnalyticsTracker2.trackInitialAssessmentConfidenceScreen()
    /**
     * The practice-confidence name maps to the tracker's no-preparation screen event.
     */
    fun trackPracticeConfidenceScreen() = AnalyticsTracker2.trackInitialAssessmentNoPreparationScreen()
    fun trackSkillScreen() = AnalyticsTracker2.trackInitialAssessmentSkillScreen()
}
