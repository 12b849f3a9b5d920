/*
 * The last step of journey onboarding. When created, it marks onboarding as done in the stored
 * UserData. It also submits any InitAssessmentPost passed by the caller and asks the
 * SubscriptionManager for the subscription state. Its continue button opens FreeTrialActivity with
 * the reminder flag set and closes this screen.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.binding.RecommendedCourseBinding
import com.elrerel.model.journey.InitAssessmentPost
import com.elrerel.model.user.UserData
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.SubscriptionManager

class RecommendedCourseActivity : AppCompatActivity() {

    private var binding: RecommendedCourseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecommendedCourseBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Mark the journey onboarding as done
        val userData = AppPreferences.getInstance(this).getObject(AppKeys.userDataKey, UserData::class.java)!!
        // The !! above throws if no UserData is stored, so this screen needs a saved user. The
        // flag is written again each time onCreate runs, including after re-creation.
        userData.doneJourneyOnboarding = true
        AppPreferences.getInstance(this).putObject(AppKeys.userDataKey, userData)

        // Submit the initial assessment passed in by the caller
        val initAssessment = intent.getSerializableExtra(AppKeys.initAssessmentKey)
        // The type check also skips a missing extra. The callback is null, so the result and any
        // error are not handled here.
        if (initAssessment is InitAssessmentPost) {
            ApiClient.getInstance().initAssessment(this, initAssessment, null)
        }

        // The returned state is not used on this screen.
        SubscriptionManager.instance.getSubscriptionState()

        binding?.btnContinue?.setOnClickListener {
            val freeTrialIntent = Intent(this, FreeTrialActivity::class.java)
            freeTrialIntent.putExtra(AppKeys.isReminderExtra, true)
            startActivity(freeTrialIntent)
            // Finishing keeps the back button from returning to this screen, which would mark
            // onboarding done and submit the assessment again.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackInitialAssessmentCourseRecommendedScreen()
    }
}
