/*
 * Hosts a referral fragment and decides where the back button leads. A true result-reward extra
 * hands routing to ActivityRouter. Otherwise, if either the invite preference or the survey-submit
 * preference is set, a true reminder extra opens the reminder screen and any other case goes back
 * normally. With neither preference set, the user goes to the survey, and the reminder flag is
 * passed along.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityReferralBinding
import com.elrerel.R
import com.elrerel.utils.ActivityRouter
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import referral.ReferralFragment

class RewardActivity : AppCompatActivity() {
    private var binding: ActivityReferralBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The replace runs on every onCreate, whether or not there is saved state, so a recreated
        // activity always gets a fresh fragment.
        val referralFragment = ReferralFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.layoutFrame, referralFragment)
        transaction.commit()
    }

    override fun onBackPressed() {
        if (intent.hasExtra(AppKeys.isResultRewardSystemExtra)
            && intent.getBooleanExtra(AppKeys.isResultRewardSystemExtra, false)) {
            // This branch neither finishes the activity nor calls super; whatever happens next is
            // left to routeFromIntent.
            ActivityRouter.routeFromIntent(this)
        } else if (AppPreferences.getInstance(this).getBoolean(AppKeys.isRewardInviteExtra)
            || AppPreferences.getInstance(this).getBoolean(AppKeys.isRewardSurveySubmitExtra)
        ) {
            if (intent.hasExtra(AppKeys.isReminderExtra)
                && intent.getBooleanExtra(AppKeys.isReminderExtra, false)
            ) {
                // Finishing here means back from the reminder screen does not return to this one.
                startActivity(Intent(this, SetReminderActivity::class.java))
                finish()
            } else {
                super.onBackPressed()
            }
        } else {
            // The reminder flag is forwarded as read, defaulting to false when the extra is
            // absent.
            val surveyIntent = Intent(this, SurveyActivity::class.java).also {
                it.putExtra(
                    AppKeys.isReminderExtra,
                    intent.getBooleanExtra(AppKeys.isReminderExtra, false)
                )
            }
            startActivity(surveyIntent)
            finish()
        }
    }
}
