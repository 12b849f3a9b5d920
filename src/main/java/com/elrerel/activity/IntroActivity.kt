/*
 * Runs the onboarding carousel shown before sign-up. The type chosen by OnBoardingManager decides
 * the layout tweaks, the page content and whether pages advance on a timer. onCreate wires the
 * buttons and builds the pager, and onResume and onPause start and cancel the auto-advance timer.
 * A PageChangeListener recolours the screen on each page change. For the forced variant it also
 * swaps the two buttons from next/skip paging to get-started/sign-in once the last page is
 * reached, after which they open SignUpNameActivity and LoginActivity.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.elrerel.R
import com.elrerel.model.onboarding.OnBoardingBase
import com.elrerel.model.onboarding.OnBoardingDefault
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.OnBoardingManager
import adapters.OnBoardingPagerAdapter
import app.binding.ActivityIntroBinding
import app.view.ActivityView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class IntroActivity : AppCompatActivity(), ActivityView {

    private lateinit var binding: ActivityIntroBinding
    /**
     * Created by each onResume for the autocarousel type and cancelled by onPause, so ticks stop
     * while the screen is not in front.
     */
    private var timer: Timer? = null

    // True while the forced onboarding still shows "next"/"skip" instead of the final actions
    private var forcePending: Boolean = false
    /**
     * Assigned at the start of setupOnBoarding in onCreate, and read by onResume and the listeners
     * afterwards. Reading it earlier would throw because it is lateinit.
     */
    private lateinit var onBoardingType: OnBoardingManager.OnBoardingType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bindClickListeners()
        setupOnBoarding()
    }

    override fun onPause() {
        super.onPause()
        stopAutoCarousel()
    }

    override fun onResume() {
        super.onResume()
        if (onBoardingType == OnBoardingManager.OnBoardingType.autocarousel) {
            startAutoCarousel()
        }
    }

    private fun stopAutoCarousel() {
        timer?.cancel()
    }

    /**
     * Only the four listed types use per-page colours; the others keep the colours set in
     * setupOnBoarding. The colour at the current page index goes to both the background and the
     * sign-up text, and 0 is used when the pager or the array is null. For example, with page 1
     * shown, colors[1] is applied.
     */
    private fun updateColors(colors: IntArray?) {
        if (onBoardingType != OnBoardingManager.OnBoardingType.parrotFeatures
            && onBoardingType != OnBoardingManager.OnBoardingType.parrotBenefits
            && onBoardingType != OnBoardingManager.OnBoardingType.autocarousel
            && onBoardingType != OnBoardingManager.OnBoardingType.forceOnboarding
        ) return

        val color = binding.viewPager?.currentItem?.let { colors?.get(it) } ?: 0
        binding.container?.setBackgroundColor(color)
        binding.btnSignUp?.setTextColor(color)
    }

    private fun setNavLabels() {
        binding.btnSignUp?.text = getString(R.string.next)
        binding.tvSignIn?.text = getString(R.string.skip)
    }

    /**
     * The AppPreferences flag makes the first-open event, tagged with the onboarding variant, fire
     * only on the first launch that reaches this screen.
     */
    private fun logOnBoardingOnce() {
        val alreadyOpened =
            AppPreferences
                .getInstance(this)
                .getBoolean(AppKeys.isAppAlreadyOpenedKey)
        if (!alreadyOpened) {
            AnalyticsTracker2.trackFirstOpen(
                OnBoardingManager.getOnBoardingName(onBoardingType),
            )
            AppPreferences
                .getInstance(this)
                .putBoolean(AppKeys.isAppAlreadyOpenedKey, true)
        }
    }

    /**
     * This is true only for the forced variant before its last page has been selected. The
     * PageChangeListener clears forcePending there, and nothing here sets it again.
     */
    private fun isForceOnboardingActive(): Boolean =
        onBoardingType == OnBoardingManager.OnBoardingType.forceOnboarding && forcePending

    private fun bindClickListeners() {
        binding.btnSignUp?.setOnClickListener { onNextClicked() }
        binding.tvSignIn?.setOnClickListener { onSkipClicked() }
    }

    private fun onNextClicked() {
        if (isForceOnboardingActive()) {
            binding.viewPager?.let { it.setCurrentItem(it.currentItem + 1, true) }
        } else {
            startActivity(Intent(this, SignUpNameActivity::class.java))
        }
    }

    private fun onSkipClicked() {
        // Skip jumps to the last page instead of leaving, which makes the listener switch the
        // buttons to their final actions. With no adapter the target is page 0.
        if (isForceOnboardingActive()) {
            binding.viewPager?.let {
                val last = it.adapter?.itemCount?.minus(1) ?: 0
                it.setCurrentItem(last, true)
            }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    private fun startAutoCarousel() {
        // IntRef gives the runnable a counter it can change between ticks. It starts at the page
        // shown, or at 1 when there is no pager.
        val currentPage = Ref.IntRef().apply {
            element = binding.viewPager?.currentItem ?: 1
        }
        // Handler() binds to the calling thread, which is the main thread when called from
        // onResume. Page changes posted from the timer's background thread therefore run on the UI
        // thread.
        val handler = Handler()
        // Advances one page per tick and wraps around after the last page
        val runnable = Runnable {
            // With three pages starting at 0, the ticks select 0, 1 and 2. The counter then equals
            // itemCount 3 and resets, so page 0 follows.
            if (currentPage.element == binding.viewPager?.adapter?.itemCount) {
                currentPage.element = 0
            }
            binding.viewPager?.setCurrentItem(currentPage.element++, true)
        }
        timer = Timer().also {
            // The first tick comes after 3000 ms, then one every 3000 ms until onPause cancels the
            // timer.
            it.schedule(PostingTimerTask(handler, runnable), 3000, 3000)
        }
    }

    private fun setupOnBoarding() {
        // The type must be set first, because logging, the layout branch and the pager all depend
        // on it.
        onBoardingType = OnBoardingManager.getOnBoardingType(this)
        logOnBoardingOnce()

        when (onBoardingType) {
            OnBoardingManager.OnBoardingType.video,
            OnBoardingManager.OnBoardingType.realLifeBenefits,
            -> {
                binding.btnSignUp?.setTextColor(ContextCompat.getColor(this, android.R.color.black))
                // Fresh LayoutParams make the pager fill the container and drop the constraints it
                // had.
                binding.viewPager?.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                )
            }

            OnBoardingManager.OnBoardingType.forceOnboarding -> {
                forcePending = true
                setNavLabels()
            }

            OnBoardingManager.OnBoardingType.reviews -> {
                binding.vReviewBg?.visibility = View.VISIBLE
                binding.tvReviewTitle?.visibility = View.VISIBLE
                binding.container?.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.colorOraiPrimary),
                )
                binding.btnSignUp?.setTextColor(
                    ContextCompat.getColor(this, R.color.colorOraiPrimary),
                )

                // Re-anchors the pager's top below the review title with a 10sdp gap. Cloning the
                // container's current constraints first keeps the others unchanged.
                ConstraintSet().apply {
                    clone(binding.container)
                    connect(
                        R.id.viewPager,
                        ConstraintSet.TOP,
                        R.id.tvReviewTitle,
                        ConstraintSet.BOTTOM,
                        resources.getDimensionPixelOffset(R.dimen._10sdp),
                    )
                    applyTo(binding.container)
                }
            }

            else -> Unit
        }

        val onBoarding: OnBoardingBase =
            OnBoardingManager.createOnBoarding(this, onBoardingType)!!
        setupPager(onBoarding)
    }

    private fun setupPager(onBoarding: OnBoardingBase) {
        binding.viewPager?.apply {
            if (onBoardingType == OnBoardingManager.OnBoardingType.reviews) {
                (getChildAt(0) as RecyclerView).apply {
                    resources.getDimensionPixelOffset(R.dimen._40sdp).also { side ->
                        setPadding(side, 0, side, 0)
                    }
                    clipToPadding = false
                }
            }
            adapter = OnBoardingPagerAdapter(this@IntroActivity, onBoardingType, onBoarding)
            // Keeps every page alive off screen, so pages are not rebuilt while swiping.
            offscreenPageLimit = adapter?.itemCount ?: 0
        }

        // A single page leaves the indicator and swipe hint with nothing to show, so they are
        // hidden but keep their space.
        if (binding.viewPager?.adapter?.itemCount == 1) {
            binding.indicator?.visibility = View.INVISIBLE
            binding.tvSwipe?.visibility = View.INVISIBLE
        }

        // The empty tab configurator leaves the tabs unlabelled, so the indicator only mirrors the
        // pager position. The !! throws if either view is absent from the layout.
        TabLayoutMediator(binding.indicator!!, binding.viewPager!!) { _, _ -> }.attach()

        binding.viewPager?.registerOnPageChangeCallback(
            PageChangeListener(onBoarding, this),
        )

        // Applies the colours for the starting page directly rather than waiting for a page-change
        // callback.
        if (onBoarding is OnBoardingDefault) updateColors(onBoarding.bgColors)
    }

    // Posts the runnable to the handler's thread on every timer tick
    private inner class PostingTimerTask(
        private val handler: Handler,
        private val runnable: Runnable,
    ) : TimerTask() {
        override fun run() {
            handler.post(runnable)
        }
    }

    private class PageChangeListener(
        private val base: OnBoardingBase,
        private val host: IntroActivity,
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (base is OnBoardingDefault) host.updateColors(base.bgColors)

            if (host.onBoardingType != OnBoardingManager.OnBoardingType.forceOnboarding) return
            val lastIndex =
                host.binding.viewPager?.adapter?.itemCount?.minus(1)
            when {
                // Reaching the last page ends pending mode once. The buttons switch to get-started
                // and sign-in, and later clicks open the next activities.
                position == lastIndex && host.forcePending -> {
                    host.forcePending = false
                    host.binding.btnSignUp?.text = host.getString(R.string.get_started)
                    host.binding.tvSignIn?.text = host.getString(R.string.sign_in)
                }

                // Other pages in pending mode restore the navigation labels. After pending mode
                // ends, swiping back keeps the final labels.
                host.forcePending -> host.setNavLabels()

                else -> Unit
            }
        }
    }
}
