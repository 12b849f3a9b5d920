/*
 * Holds the app's shared constants: intent extra names, preference keys, action names, status and
 * label strings and link prefixes, plus a few int values and four arrays of drawable resource ids.
 * Every field is public, static and not final, so code anywhere reads them straight from the
 * class, and the class is abstract so it cannot be instantiated. Several values double as storage
 * keys for AppPreferences or as plan names compared in SubscriptionManager, so changing a string
 * changes which stored data or plan matches.
 */
package com.elrerel.utils;

import com.elrerel.R;

abstract public class AppKeys {

    public static String assessmentKey = "assessment";

    public static String feedbackSubject = "Vocalis Android App Feedback";
    public static String[] feedbackRecipients = {"feedback@vocalis.example"};

    /**
     * Both share texts end with a space, so a link or name can be appended directly.
     */
    public static String shareTextPrefix = "Hey! Check out Vocalis - an app to help you improve your speech content and delivery: ";
    public static String recordingShareText = "Here’s my Vocalis recording: ";
    public static String shareChooserTitle = "Share your recording";

    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=com.vocalis.app";

    public static String shareAction = "share";

    public static String termsOfServiceUrl = "vocalis.example/tos";

    /**
     * The Extra fields are plain key strings; whoever writes an entry and whoever reads it must
     * use the same constant, since a differing spelling finds nothing.
     */
    public static String titleExtra = "title";
    public static String lessonIdExtra = "lesson_id";
    public static String isFromSocialNetworkExtra = "is_from_social_network";
    public static String isResultRewardSystemExtra = "is_result_reward_system";
    public static String isResultRewardSurveyExtra = "is_result_reward_survey";
    public static String isRewardInviteExtra = "is_reward_invite";
    public static String isRewardSurveySubmitExtra = "is_reward_survey_submit";
    public static String isFromTransitionExtra = "is_from_transition";
    public static String isTransitionAnimationExtra = "is_transition_animation";
    public static String openRewardSystemExtra = "open_reward_system";
    public static String isPreviousRecordExtra = "isPreviousRecord";
    public static String isReminderExtra = "is_reminder";
    public static String isRecordAgainExtra = "is_record_again";
    public static String resultGoNextExtra = "result_go_next";

    public static String firebaseUidKey = "firebase_uid";

    public static String unitsKey = "units";
    public static String bgImageKey = "bg_image";

    public static String insightsKey = "insights_key";
    public static String insightsExtra = "insights";

    public static String positionExtra = "position";
    public static String exerciseIdExtra = "exercise_id";
    public static String scriptIdExtra = "script_id";
    public static String scriptDataExtra = "script_data";

    public static String selectedItemExtra = "selectedItem";

    public static String recordTypeExtra = "record_type";

    public static String pmfitSurveyOptedKey = "PMFITSurveyOpted";
    public static String communityChallengeOptedKey = "communityChallengeOpted";
    public static String communityChallengeSuccessKey = "communityChallengeSuccess";

    public static String isPracticeTopicExtra = "is_practice_topic";
    public static String isPracticeRtPaceExtra = "is_practice_rtpace";

    public static String fcmTokenKey = "fcmToken";
    public static String lastUriKey = "lastUri";

    public static String exerciseExtra = "exercise";
    public static String learnerExtra = "learner";
    public static String eidExtra = "eid";
    /**
     * Has the same value as resultsKey, so a lookup with either constant reaches the same entry.
     */
    public static String resultsExtra = "results";
    public static String topicsExtra = "topics";
    public static String freestyleExtra = "freestyle";
    public static String directExtra = "direct";
    public static String sourceExtra = "source";
    public static String tagExtra = "tag";

    /**
     * Ends with the query parameter name and an equals sign, so a session id is appended directly:
     * appending abc123 makes the query sessionID=abc123.
     */
    public static String shareResultsUrl = "https://share.vocalis.example/results?sessionID=";
    /**
     * Ends with a slash, so the appended value becomes the last path segment.
     */
    public static String shareUrl = "https://app.vocalis.example/share/";
    public static String sessionIdExtra = "sessionID";
    public static String fromSplashExtra = "from_splash";
    public static String jwtTokenKey = "jwt_token";
    /**
     * SubscriptionManager reads a Date stored under this key through AppPreferences and uses the
     * current time when nothing is stored.
     */
    public static String dateKey = "date";

    public static String isCacheDisableKey = "is_cache_disable";

    public static String monthlyPlan = "monthly";
    public static String yearlyPlan = "yearly";

    public static String notificationUsernameUpdatedAction = "NotificationUsernameUpdated";

    /**
     * AppPreferences keeps the user's data as JSON under this key, with a fixed date format for
     * UserData on write and read; GeneralUtils reads the email and name from it.
     */
    public static String userDataKey = "user_data";

    public static String isAppAlreadyOpenedKey = "is_app_already_opened";
    public static String lastVersionInstallerTrackKey = "last_version_installer_track";

    public static String signupNameKey = "signup_name";

    public static String workRelatedUseKey = "work_related_use";

    /**
     * Same value as resultsExtra.
     */
    public static String resultsKey = "results";

    public static String focusResultsExtra = "focus_results";
    /**
     * Its value differs from fromLessonKey (from_lesson versus fromLesson), so the two constants
     * never address the same entry.
     */
    public static String fromLessonExtra = "from_lesson";
    public static String completionTypeExtra = "completion_type";

    public static String freestyleLabel = "Freestyle";
    public static String scriptLabel = "Script";

    public static String ssoUrlKey = "sso_url";
    public static String ssoTokenKey = "sso_token";

    public static String practiceFreestyleKey = "practice_freestyle";
    public static String freestyleRecordCountPickKey = "freestyle_record_count_pick";
    public static String freestylePickUnitKey = "freestyle_pick_unit";

    public static String webViewInterfaceName = "OraiWebViewInterface";

    public static String exerciseLabel = "Exercise";

    /**
     * SubscriptionManager compares the subscription's current plan name with proPlanLabel and
     * enterprisePlanLabel ignoring case, so a name of PRO PLAN still counts as Pro.
     */
    public static String freePlanLabel = "Free Plan";
    public static String proPlanLabel = "Pro Plan";
    public static String enterprisePlanLabel = "Enterprise Plan";
    public static String typeKey = "type";
    public static String rewardKey = "reward";

    public static String sessionStatusChangeAction = "SessionStatusChange";
    public static String completedStatus = "completed";
    public static String processingStatus = "processing";

    public static String newResultsExtra = "new_results";

    public static String recordingListKey = "recording_list";

    public static String dailyExerciseUserClosedKey = "daily_exercise_user_closed";

    /**
     * Values saved under these initial assessment keys are found again only while these exact
     * strings stay unchanged.
     */
    public static String initAssessmentTypeKey = "Init_Assessment_Type";
    public static String initAssessmentSkillPositionKey = "Init_Assessment_Skill_Selected_Position";
    public static String initAssessmentAudiencePositionKey = "Init_Assessment_Audience_Selected_Position";
    public static String initAssessmentPresentationConfidencePositionKey = "Init_Assessment_Presentation_Confidence_Selected_Position";
    public static String initAssessmentPracticeConfidencePositionKey = "Init_Assessment_Practice_Confidence_Selected_Position";
    public static String initAssessmentKey = "Init_Assessment";

    public static int dimensionLarge = 1029;
    public static int dimensionSmall = 363;
    public static int dimensionMedium = 677;

    public static String audioTagIconName = "ic_audio_tag";

    public static String rtPaceLabel = "RT-Pace";
    public static String rtFillerLabel = "RT-Filler";

    public static String displayMessageLabel = "displayMessage";

    public static String errorStatus = "error";
    public static String successStatus = "success";

    public static String errorOrientationKey = "error_orientation";

    public static String sdpKey = "sdp";
    public static String webrtcKey = "webrtc";
    public static String iceCandidateKey = "iceCandidate";

    public static String answerKey = "answer";
    public static String reminderChannelIdKey = "reminder_channel_id";

    public static String timeoutKey = "timeout";

    public static String isTranscriptExtra = "is_transcript";

    public static String selectedResultUnitExtra = "selected_result_unit";

    public static int reminderNotificationId = 1;

    public static String goToProfileTabExtra = "go_to_profile_tab";
    public static String goToFreestyleTabExtra = "go_to_freestyle_tab";

    public static String onboardingTypeKey = "onboarding_type";

    public static String userLessonCountKey = "user_lesson_count";

    public static String isUserReviewedKey = "is_user_reviewed";
    public static String fromLessonKey = "fromLesson";
    public static String todayDateKey = "todayDate";
    public static String laterPressedKey = "laterPressed";

    /**
     * Eight skill icons in fixed order at indices 0 to 7; code that picks an icon by position
     * depends on this order, and adding or removing an entry shifts every later index.
     */
    public static int[] skillIconResIds = {
            R.drawable.ic_nerves,
            R.drawable.ic_speaking_pace,
            R.drawable.ic_removing_fillers,
            R.drawable.ic_facial_expression,
            R.drawable.ic_vocal_clarity,
            R.drawable.ic_concise_language,
            R.drawable.ic_energy,
            R.drawable.ic_intentional_pausing
    };

    /**
     * Six audience icons at indices 0 to 5, ending with ic_other_audience.
     */
    public static int[] audienceIconResIds = {
            R.drawable.ic_team_work,
            R.drawable.ic_superior_work,
            R.drawable.ic_group_people,
            R.drawable.ic_people_community,
            R.drawable.ic_customer_client,
            R.drawable.ic_other_audience
    };

    /**
     * Five confidence icons at indices 0 to 4, ordered from not_all_confident to
     * totally_confident, so a higher index pairs with a more confident drawable name.
     */
    public static int[] confidenceIconResIds = {
            R.drawable.not_all_confident,
            R.drawable.not_very_confident,
            R.drawable.neutral,
            R.drawable.pretty_confident,
            R.drawable.totally_confident
    };

    /**
     * Four leaderboard icons numbered 1 to 4 in their names but stored at indices 0 to 3, so a
     * one-based rank must be reduced by one before indexing.
     */
    public static int[] leaderboardIconResIds = {
            R.drawable.ic_leaderboard1,
            R.drawable.ic_leaderboard2,
            R.drawable.ic_leaderboard3,
            R.drawable.ic_leaderboard4
    };

}
