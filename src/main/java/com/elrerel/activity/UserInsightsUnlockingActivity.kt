/*
 * Plays a bundled animation on an unlocking screen. When its button is tapped, the screen records
 * an analytics event, opens HomeActivity with a flag asking for the profile tab, and finishes
 * itself so that Back does not return here. The screen view is tracked in onResume, so it is
 * counted each time the activity comes back to the foreground.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.UserInsightsUnlockingBinding
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys

class UserInsightsUnlockingActivity : AppCompatActivity() {

    private lateinit var binding: UserInsightsUnlockingBinding
    /**
     * Asset file name passed to the animation view's setAnimation.
     */
    private val animationFile = "insights_unlocking.json"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserInsightsUnlockingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListener()
        setupAnimation()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackInsightsUnlockingScreen()
    }

    private fun setupClickListener() {
        binding.btnView.setOnClickListener {
            openHomeActivity(it)
        }
    }

    private fun openHomeActivity(view: View) {
        AnalyticsTracker2.trackInsightsUnlockingScreenViewButtonTapped()
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra(AppKeys.goToProfileTabExtra, true)
        startActivity(intent)
        this.finish()
    }

    private fun setupAnimation() {
        binding.animationView.setAnimation(animationFile)
        binding.animationView.playAnimation()
    }
}
