package com.elrerel.utils

/**
 * Why the user doesn't share the app for rewards: one entry for each of array_survey's options,
 * in the same order, then the free-text answer.
 */
enum class SurveyReason {
    /**
     * Entries must stay in array_survey's order so an option's index maps to its entry, with Other
     * last.
     */
    NoOneToInvite,
    NotBotherFriends,
    NotSureOfValue,
    RewardsNotInteresting,
    PrivacyConcern,
    Later,
    Other;

    fun trackEvent(reason: SurveyReason, text: String?) {
        // Free text is sent only for Other.
        AnalyticsTracker2.trackNoShareRewards(reason.name, if (reason == Other) text else null)
    }
}
