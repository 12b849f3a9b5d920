/*
 * Shows the results of one recorded speaking session and the actions that follow them. The session
 * ID and, if present, the results themselves come from the launching intent; otherwise the results
 * are fetched from ApiClient. Once they arrive they are handed to ResultsViewModel and drawn
 * either as a summary of several categories or as one metric fragment. An AudioPlayer for the
 * session drives the play button and seek bar through the PlayerListener callbacks. Result
 * fragments call back through ResultsHost to open details, play segments and hide or show the
 * playback bar; the active and resultsReady flags together decide that bar's visibility.
 */
package com.elrerel.activity

import adapters.ResultSummaryAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.api.ErrorPresenter
import com.elrerel.R
import com.elrerel.app.MyApplication
import com.elrerel.model.record.RecordType
import com.elrerel.model.result.NewResults
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.AudioPlayer
import com.elrerel.utils.DateFormats
import com.elrerel.utils.GeneralUtils
import com.elrerel.utils.IntentUtils
import com.elrerel.utils.NetworkUtils
import com.elrerel.utils.RatingUtils
import com.elrerel.utils.SpeechSkill
import com.elrerel.utils.ToastUtils
import com.elrerel.view.SnackbarHelper
import com.elrerel.view.SpaceItemDecoration
import app.binding.ActivityResultSummaryBinding
import app.ui.fadeVisibility
import app.results.ClarityFragment
import app.results.ConcisenessFragment
import app.results.ConfidenceFragment
import app.results.EnergyFragment
import app.results.PaceResultFragment
import app.results.ResultPagerFragment
import app.results.ResultsFragment
import app.results.VideoResultsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.PlayerListener
import com.elrerel.interfaces.ResultErrorPopupListener
import listeners.ResultsHost
import viewmodels.ResultsViewModel

class ResultSummaryActivity : AppCompatActivity(), PlayerListener, ResultErrorPopupListener, ResultsHost {

    /**
     * Null until onCreate inflates the layout, so every view access goes through a safe call.
     */
    private var binding: ActivityResultSummaryBinding? = null
    private var sessionId: String? = null
    /**
     * Created only in loadAndStartPlayer and only when sessionId is non-null; until then every
     * player call is skipped.
     */
    private var player: AudioPlayer? = null
    private var results: NewResults? = null
    /**
     * Read and written by result fragments through isDetailsShown and setDetailsShown;
     * closeDetails sets it to true before going back.
     */
    private var detailsShown: Boolean = false
    /**
     * False while a details page has hidden the playback bar. loadAndStartPlayer shows the bar
     * only while this is true.
     */
    private var active: Boolean = true
    /**
     * Set once the audio reports a positive duration. onPlaybackResumed shows the bar only if this
     * is true, so whichever of the two happens last makes it visible.
     */
    private var resultsReady: Boolean = false
    private var openedFromSplash: Boolean = false
    private var recordType: RecordType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResultSummaryBinding.inflate(layoutInflater).also { setContentView(it.root) }
        readIntentExtras()
        setupListeners()
    }

    override fun onStop() {
        super.onStop()
        // Pauses the audio and resets the play icon whenever the screen leaves view.
        stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onBackPressed() {
        // Back first closes an open details page, and the playback bar is shown again if results
        // are ready; only with an empty back stack does it leave the screen through
        // exitWithResult.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            onPlaybackResumed()
        } else {
            exitWithResult()
        }
    }

    override fun onProgress(progress: Int) {
        // Each player callback launches on the main dispatcher, so the views are updated on the UI
        // thread. The jobs belong to lifecycleScope, which cancels them once the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.tvCurrentDuration?.text = DateFormats.formatDuration(progress)
            binding?.pbSeekBar?.progress = progress
        }
    }

    override fun onStopPosition() {
        lifecycleScope.launch(Dispatchers.Main) {
            // At the end position the current-time label copies the total-time text and the bar is
            // filled to its max. Without a binding the progress falls back to 0.
            binding?.tvCurrentDuration?.text = binding?.tvTotalDuration?.text.toString()
            binding?.pbSeekBar?.progress = binding?.pbSeekBar?.max ?: 0
            binding?.ivPlay?.setImageResource(R.drawable.ic_play)
        }
    }

    override fun onPlaybackStarted() {
        lifecycleScope.launch(Dispatchers.Main) { binding?.ivPlay?.setImageResource(R.drawable.ic_pause) }
    }

    override fun onPlaybackCompleted() {
        lifecycleScope.launch(Dispatchers.Main) { binding?.ivPlay?.setImageResource(R.drawable.ic_play) }
    }

    override fun openDetails(unit: SpeechSkill?, transcript: Boolean) {
        // A null unit with transcript true is the transcript page opened by ivTranscript. Adding
        // the fragment to the back stack is what lets onBackPressed pop it.
        val fragment = ResultPagerFragment.newInstance(unit, transcript)
        supportFragmentManager.beginTransaction()
            .replace(R.id.detailsFrameLayout, fragment)
            .addToBackStack(null)
            .commit()
        binding?.detailsFrameLayout?.visibility = View.VISIBLE
    }

    override fun closeDetails() {
        detailsShown = true
        onBackPressed()
    }

    override fun playSegment(start: Int, end: Int) {
        player?.play(start, end)
    }

    override fun isDetailsShown(): Boolean = detailsShown
    override fun setDetailsShown(value: Boolean) { detailsShown = value }

    override fun onDismiss() {
        // Dismissing the result error popup closes the screen without setting a result.
        finish()
    }

    override fun onPlaybackSuspended() {
        // Clears active before hiding the bar, so a player that finishes loading during this time
        // does not show the bar again.
        active = false
        stopPlayback()
        binding?.layoutPlayback?.visibility = View.GONE
    }

    override fun onPlaybackResumed() {
        active = true
        if (resultsReady) {
            binding?.layoutPlayback?.visibility = View.VISIBLE
        }
    }

    private fun setupListeners() {
        binding?.ivPlay?.setOnClickListener { togglePlayback() }
        binding?.pbSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player. Progress set from onProgress also fires
                // this listener, and without the check it would seek the player back to where it
                // already is.
                if (fromUser) player?.play(progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding?.ivTranscript?.setOnClickListener { openDetails(null, true) }
        binding?.btnDone?.setOnClickListener {
            AnalyticsTracker2.trackResultScreenDoneButtonTapped()
            // Previous records, and sessions for which RatingUtils does not ask for a rating, exit
            // directly; all other sessions start the review flow instead and stay on this screen.
            if (intent.getBooleanExtra(AppKeys.isPreviousRecordExtra, false) || !RatingUtils.shouldPromptRating(this)) {
                exitWithResult()
            } else {
                requestReview(this)
            }
        }
        binding?.btnShare?.setOnClickListener {
            // Without a network the share request is never sent and only a snackbar is shown.
            if (!NetworkUtils.instance.isNetworkAvailable(this)) {
                SnackbarHelper.show(this, binding?.layoutContainer, getString(R.string.error_network))
            } else {
                AnalyticsTracker2.trackResultScreenShareButtonTapped()
                shareResults()
            }
        }
        // Returns RESULT_OK with the record-again flag set to true, so the caller can start a new
        // recording.
        binding?.ivRecordAgain?.setOnClickListener { finishWithStatus(true) }
    }

    private fun readIntentExtras() {
        // Without a session ID nothing is loaded, and the error dialog closes the activity when
        // dismissed.
        if (!intent.hasExtra(AppKeys.sessionIdExtra)) {
            showError(getString(R.string.result_error), true)
            return
        }
        recordType = intent.getSerializableExtra(AppKeys.recordTypeExtra) as? RecordType
        sessionId = intent.getStringExtra(AppKeys.sessionIdExtra)
        openedFromSplash = intent.getBooleanExtra(AppKeys.fromSplashExtra, false)
        // Results passed in the intent are drawn at once; otherwise the spinner and progress text
        // stay visible until fetchResults calls loadResults.
        if (intent.hasExtra(AppKeys.resultsKey) && intent.getSerializableExtra(AppKeys.resultsKey) != null) {
            results = intent.getSerializableExtra(AppKeys.resultsKey) as NewResults
            loadResults()
        } else {
            binding?.loadingAnimation?.visibility = View.VISIBLE
            binding?.tvResultsProgress?.visibility = View.VISIBLE
            fetchResults()
        }
    }

    private fun loadResults() {
        // Returns early while results are null. A fetch response that is not NewResults therefore
        // leaves the loading views as they are.
        val currentResults = results ?: return
        // Stores the results in the activity-scoped ViewModel, where the result fragments it hosts
        // can read them.
        ViewModelProvider(this).get(ResultsViewModel::class.java).setResults(currentResults)
        lifecycleScope.launch(Dispatchers.Main) {
            val animationFile: String?
            val score = currentResults.totalScore ?: 0
            // The score tints the badge and picks the matching summary animation
            if (score >= 85) {
                binding?.tvOraiScore?.backgroundTintList = ContextCompat.getColorStateList(this@ResultSummaryActivity, R.color.colorUFOGreen)
                animationFile = "results_summary_green_animation.json"
            } else if ((currentResults.totalScore ?: 0) >= 70) {
                binding?.tvOraiScore?.backgroundTintList = ContextCompat.getColorStateList(this@ResultSummaryActivity, R.color.colorUSCGold)
                animationFile = "results_summary_yellow_animation.json"
            } else {
                binding?.tvOraiScore?.backgroundTintList = ContextCompat.getColorStateList(this@ResultSummaryActivity, R.color.colorRadicalRed)
                animationFile = "results_summary_red_animation.json"
            }
            // More than one category gets the animated summary with a list. One category, or none,
            // goes to showSingleResults.
            if (currentResults.displayCategories.size > 1) {
                showSummaryAnimation(currentResults, animationFile)
            } else {
                showSingleResults(currentResults)
            }
            binding?.loadingAnimation?.visibility = View.GONE
            binding?.tvResultsProgress?.visibility = View.GONE
            binding?.layoutHeader?.visibility = View.VISIBLE
            binding?.scrollView?.visibility = View.VISIBLE
        }
    }

    private fun showSingleResults(results: NewResults) {
        binding?.tvOraiScore?.text = resources.getString(R.string.your_results)
        binding?.singleMetricFrameLayout?.visibility = View.VISIBLE
        // Picks the first SpeechSkill, in enum order, whose name matches any display category
        // without regard to case. With no match the fragment is null and nothing is added.
        val category = SpeechSkill.values().firstOrNull { skill ->
            results.displayCategories.any { it.equals(skill.toString(), ignoreCase = true) }
        }
        val fragment: Fragment? = when (category) {
            SpeechSkill.Energy -> EnergyFragment.newInstance()
            SpeechSkill.Pace -> PaceResultFragment.newInstance()
            SpeechSkill.Clarity -> ClarityFragment.newInstance()
            SpeechSkill.Fillers -> ResultsFragment.newInstance()
            SpeechSkill.Conciseness -> ConcisenessFragment.newInstance()
            SpeechSkill.Confidence -> ConfidenceFragment.newInstance()
            SpeechSkill.Expression -> VideoResultsFragment.newInstance()
            else -> null
        }
        if (fragment != null) {
            supportFragmentManager.beginTransaction().replace(R.id.singleMetricFrameLayout, fragment).commit()
            // Expression gets a frame sized to the remaining space and no transcript, record-again
            // button or player. Every other skill shows the transcript button and loads the audio.
            if (category == null || category == SpeechSkill.Expression) {
                adjustLayoutHeight()
            } else {
                binding?.ivTranscript?.let { it.fadeVisibility(true) }
                // The record-again button appears only for new recordings whose type is known and
                // is neither INIT_ASSESSMENT nor DAILY_EXERCISE.
                if (!intent.getBooleanExtra(AppKeys.isPreviousRecordExtra, false) && recordType != null && recordType != RecordType.INIT_ASSESSMENT && recordType != RecordType.DAILY_EXERCISE) {
                    binding?.ivRecordAgain?.let { it.fadeVisibility(true) }
                }
                loadAndStartPlayer()
            }
        }
    }

    private fun showSummaryAnimation(results: NewResults, animationFile: String?) {
        // Audio loading starts first, so the player can become ready while the summary animates.
        loadAndStartPlayer()
        binding?.lottieAnimationView?.visibility = View.VISIBLE
        binding?.lottieAnimationView?.setAnimation(animationFile)
        binding?.lottieAnimationView?.repeatCount = ValueAnimator.INFINITE
        binding?.lottieAnimationView?.playAnimation()

        // The score text stays invisible until the slide-in animation starts; onAnimationStart
        // then makes it visible.
        binding?.tvOraiScore?.visibility = View.INVISIBLE
        // The numeric score is shown only when the summary names a best category; otherwise a
        // generic title is used.
        if (results.summary?.bestCategory != null) {
            binding?.tvOraiScore?.text = String.format(resources.getString(R.string.orai_score), results.totalScore)
        } else {
            binding?.tvOraiScore?.text = resources.getString(R.string.your_results)
        }

        val animation = AnimationUtils.loadAnimation(this, R.anim.item_animation_left)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding?.tvOraiScore?.visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animation) {
                // The transcript and record-again buttons fade in only after the score has slid
                // in, under the same record-again rule as showSingleResults.
                binding?.ivTranscript?.let { it.fadeVisibility(true) }
                if (!intent.getBooleanExtra(AppKeys.isPreviousRecordExtra, false) && recordType != null && recordType != RecordType.INIT_ASSESSMENT && recordType != RecordType.DAILY_EXERCISE) {
                    binding?.ivRecordAgain?.let { it.fadeVisibility(true) }
                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding?.tvOraiScore?.startAnimation(animation)

        binding?.recyclerView?.visibility = View.VISIBLE
        val lm = LinearLayoutManager(this)
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.layoutManager = lm
        // The spacing decoration is added only when none exists yet, so calling this again does
        // not stack the gaps.
        if (binding?.recyclerView?.itemDecorationCount == 0) {
            binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen._7sdp)))
        }
        // The adapter receives the activity twice, as context and as this host, along with the
        // categories to work on and the best category.
        val adapter = ResultSummaryAdapter(this, this, results.summary?.categoriesToWorkOn, results.summary?.bestCategory)
        binding?.recyclerView?.adapter = adapter

        // Without coaching text, both the icon and the statement are hidden. With coaching text
        // the icon appears at once, and the text fades in after the fast animation duration.
        if (results.summary?.coachingText.isNullOrEmpty()) {
            binding?.ivOverviewStatement?.visibility = View.GONE
            binding?.tvOverviewStatement?.visibility = View.GONE
        } else {
            binding?.tvOverviewStatement?.text = GeneralUtils.fromHtml(results.summary?.coachingText)
            binding?.ivOverviewStatement?.visibility = View.VISIBLE
            Handler().postDelayed(
                { binding?.tvOverviewStatement?.let { it.fadeVisibility(true) } },
                resources.getInteger(R.integer.anim_duration_fast).toLong()
            )
        }
    }

    // Sizes the single-metric frame to the space left below the header and the score once the container is laid out
    private fun adjustLayoutHeight() {
        // Heights are read only after a layout pass gives the container a non-zero size. The
        // listener then removes itself, so the frame is sized only once.
        binding?.layoutContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if ((binding?.layoutContainer?.width ?: 0) > 0 && (binding?.layoutContainer?.height ?: 0) > 0) {
                    binding?.layoutContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val headerHeight = binding?.layoutHeader?.height ?: 0
                    val scoreHeight = binding?.tvOraiScore?.height ?: 0
                    val layoutParams = binding?.singleMetricFrameLayout?.layoutParams as? ConstraintLayout.LayoutParams
                    // For example, a 1200px container with a 200px header and a 100px score line
                    // gives 900px minus the _30sdp dimension.
                    layoutParams?.height = (binding?.layoutContainer?.height ?: 0) - headerHeight - scoreHeight - resources.getDimensionPixelOffset(R.dimen._30sdp)
                    layoutParams?.topMargin = resources.getDimensionPixelOffset(R.dimen._15sdp)
                    binding?.singleMetricFrameLayout?.layoutParams = layoutParams
                }
            }
        })
    }

    private fun loadAndStartPlayer() {
        // Waits for prepareAudio to finish before reading the duration. With no session ID the
        // player stays null, the duration is -1, and the playback bar is never shown.
        lifecycleScope.launch {
            val sid = sessionId
            if (sid != null) {
                player = AudioPlayer(this@ResultSummaryActivity, this@ResultSummaryActivity, sid)
                player?.prepareAudio()?.await()
            }
            val duration = player?.duration ?: -1
            lifecycleScope.launch(Dispatchers.Main) {
                if (duration > 0) {
                    binding?.tvTotalDuration?.text = DateFormats.formatDuration(duration)
                    binding?.pbSeekBar?.max = duration
                    resultsReady = true
                    // The bar is shown here only if no details page has suspended playback;
                    // otherwise onPlaybackResumed shows it later.
                    if (active) binding?.layoutPlayback?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun togglePlayback() {
        // A null state (no player yet) leaves the icon and analytics untouched. Only PAUSE and
        // PLAY change the icon.
        val state = player?.togglePlayback()
        if (state != null) {
            if (state == AudioPlayer.PlayerState.PAUSE) {
                AnalyticsTracker2.trackResultScreenPauseButtonTapped()
                binding?.ivPlay?.setImageResource(R.drawable.ic_play)
            } else if (state == AudioPlayer.PlayerState.PLAY) {
                AnalyticsTracker2.trackResultScreenPlayBackButtonTapped()
                binding?.ivPlay?.setImageResource(R.drawable.ic_pause)
            }
        }
    }

    private fun stopPlayback() {
        player?.pause()
        binding?.ivPlay?.setImageResource(R.drawable.ic_play)
    }

    private fun fetchResults() {
        // Success hands the response to loadResults. Failure shows the error dialog, which closes
        // the screen when dismissed.
        ApiClient.getInstance().fetchResult(this, sessionId, object : ApiClient.ResponseCallback {
            override fun onSuccess(response: Any?) {
                results = response as? NewResults
                loadResults()
            }
            override fun onError(error: Any?) {
                showError(error, true)
            }
        })
    }

    private fun shareResults() {
        ToastUtils.showToast(this, getString(R.string.please_wait))
        ApiClient.getInstance().shareSession(this, sessionId, object : ApiClient.ResponseCallback {
            override fun onSuccess(response: Any) {
                // The shared text is the fixed share text followed by the share URL and the
                // session ID.
                startActivity(IntentUtils.createShareTextIntent(AppKeys.recordingShareText + AppKeys.shareUrl + sessionId, AppKeys.shareChooserTitle))
            }
            override fun onError(error: Any?) {
                // A share error is shown without leaving the screen.
                showError(error, false)
            }
        })
    }

    private fun finishWithStatus(isRecordAgain: Boolean) {
        val intent = Intent().apply {
            putExtra(AppKeys.isRecordAgainExtra, isRecordAgain)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun exitWithResult() {
        // Three exits. A lesson caller gets RESULT_OK with record-again false. A launch from the
        // splash screen opens HomeActivity, since no caller is waiting for a result. Any other
        // caller gets RESULT_OK with the go-next flag.
        if (intent.hasExtra(AppKeys.fromLessonExtra) && intent.getBooleanExtra(AppKeys.fromLessonExtra, false)) {
            finishWithStatus(false)
        } else if (openedFromSplash) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            val resultIntent = Intent().apply {
                putExtra(AppKeys.resultGoNextExtra, true)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun showError(error: Any?, exitOnDismiss: Boolean) {
        ErrorPresenter(this, error, exitOnDismiss).showError()
    }

    private fun requestReview(activity: Activity) {
        // The in-app review runs only when the application already holds a ReviewInfo. A finished
        // flow marks the user as reviewed, and a failed flow opens the store page.
        val launchReview = MyApplication.getInstance().reviewInfo?.let { reviewInfo ->
            MyApplication.getInstance().reviewManager.launchReviewFlow(activity, reviewInfo)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful)
                        AppPreferences.getInstance(this).putBoolean(AppKeys.isUserReviewedKey, true)
                    else
                        openStorePage()
                }
        }
        // A null here means no ReviewInfo was available, so the store page opens at once.
        if (launchReview == null) {
            openStorePage()
        }
    }

    private fun openStorePage() {
        // Resets the saved lesson count each time the store page is opened.
        AppPreferences.getInstance(this).putInt(AppKeys.userLessonCountKey, 0)
        try {
            // Tries the store app's market URI first; if no activity can handle it, the same app
            // page opens on the web.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
