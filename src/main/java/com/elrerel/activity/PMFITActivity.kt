/*
 * Shows the survey invitation screen and sends the user on from it. Count me in opens
 * PMFITWebViewActivity, and no thanks stores pmfitSurveyOptedKey as true and opens HomeActivity.
 * Both handlers log an analytics event first and call finish(), so Back does not return here.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.binding.PmfitBinding
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences

class PMFITActivity : AppCompatActivity() {
    private var binding: PmfitBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PmfitBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupListeners()
    }
    private fun setupListeners() {
        binding?.countMeInButton?.setOnClickListener { onContinueClick(it) }
        binding?.noThanksButton?.setOnClickListener { onSkipClick(it) }
    }
    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") v: View) {
        AnalyticsTracker2.trackPmfitSurveyCountMeIn()
        startActivity(Intent(this, PMFITWebViewActivity::class.java))
        finish()
    }
    private fun onSkipClick(@Suppress("UNUSED_PARAMETER") v: View) {
        AnalyticsTracker2.trackPmfitSurveyNoThanks()
        AppPreferences.getInstance(this).putBoolean(AppKeys.pmfitSurveyOptedKey, true)
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
    override fun onResume() {
        super.onResume()
        // Logged on each resume, not just on first creation.
        AnalyticsTracker2.trackPmfitSurveyOpen()
    }
}
