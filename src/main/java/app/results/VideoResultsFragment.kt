package app.results

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentVideoResultsBinding
import viewmodels.ResultsViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.elrerel.R
import com.elrerel.model.result.EmotionType
import com.elrerel.model.result.Emotions
import com.elrerel.model.result.NewResults
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.DateFormats
import com.google.android.exoplayer2.DefaultControlDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a recorded video result: an ExoPlayer for playback, a seek bar in milliseconds, three
 * emotion graphs, and the primary expression with its coaching text. While playing, a Handler
 * polls the player every 200 ms to move the seek bar, and the seek position dims the graphs that
 * don't match the emotion segment under it.
 */
class VideoResultsFragment : Fragment() {
    /**
     * Non-null only while polling is active; stopPolling sets it back to null so that startPolling
     * can create a fresh one.
     */
    private var handler: Handler? = null
    /**
     * Rebuilt for each results update by preparePlayer and released in onDestroyView.
     */
    private var player: SimpleExoPlayer? = null
    private var results: NewResults? = null
    private var viewModel: ResultsViewModel? = null
    /**
     * Video length in milliseconds, used as the seek bar maximum; -1 when the results carry no
     * duration.
     */
    private var durationMs: Int = 0
    /**
     * Emotion segments over time from the results, searched by the seek listener to find the
     * segment under the current position.
     */
    private var emotions = ArrayList<Emotions>()
    private var positiveColor = 0
    private var neutralColor = 0
    private var negativeColor = 0
    private var binding: FragmentVideoResultsBinding? = null

    /**
     * Player position narrowed from Long to Int milliseconds, or 0 when no player exists.
     */
    val currentPositionMs: Int
        get() = if (player != null) {
            player?.currentPosition?.toInt() ?: 0
        } else {
            0
        }

    companion object {
        fun newInstance(): VideoResultsFragment {
            return VideoResultsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so the results LiveData is shared with other fragments of
        // that activity; it stays null if there is no activity yet.
        viewModel = activity?.let { ViewModelProvider(it).get(ResultsViewModel::class.java) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVideoResultsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing here, after onStop has already paused playback and stopped polling, frees the
        // decoder along with the view.
        player?.release()
        player = null
        // Every later access goes through binding?., so callbacks that fire after this point
        // update nothing.
        binding = null
    }

    override fun onStop() {
        super.onStop()
        pausePlayer()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pauses only when a fragment that is currently shown, for example in a pager, is being
        // hidden.
        if (isVisible && !isVisibleToUser) pausePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Colors are resolved before observing, because observe can deliver a value at once
            // and showResults needs them.
            positiveColor = ContextCompat.getColor(it, R.color.colorShamrockGreen)
            neutralColor = ContextCompat.getColor(it, R.color.colorSelectiveYellow)
            negativeColor = ContextCompat.getColor(it, R.color.colorRadicalRed)
        }
        // Tied to the view lifecycle, so each new results value rebuilds the player and redraws
        // the screen while the view exists.
        viewModel?.results?.observe(viewLifecycleOwner, Observer {
            results = it
            showResults()
        })
    }

    private fun showResults() {
        preparePlayer()
        lifecycleScope.launch(Dispatchers.Main) {
            // The duration is read as seconds: a value of 12.7 becomes 12.7f, truncates to 12,
            // then becomes 12000 ms.
            durationMs = if (results == null || results?.duration == null) {
                -1
            } else {
                results?.duration?.toFloat()?.toInt()?.times(1000) ?: -1
            }
            // Must run before the seek listener is set, because it fills emotions and the seek bar
            // max that the listener relies on.
            updateGraphsAndBar()
            binding?.videoSeeker?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    setProgressLabel(progress)
                    // At the start or end of the bar, or when durationMs is -1, all three graphs
                    // and labels go back to full opacity.
                    if (progress <= 0 || progress >= durationMs) {
                        binding?.positiveView?.setAlpha(1.0f)
                        binding?.neutralView?.setAlpha(1.0f)
                        binding?.negativeView?.setAlpha(1.0f)
                        binding?.tvPositive?.setAlpha(1.0f)
                        binding?.tvNeutral?.setAlpha(1.0f)
                        binding?.tvNegative?.setAlpha(1.0f)
                    } else {
                        // Takes the first segment whose bounds include the position, treating a
                        // missing bound as 0; if none matches, the alphas keep their previous
                        // values.
                        val emotion = emotions.firstOrNull {
                            (it.startTime ?: 0f) <= progress && (it.endTime ?: 0f) >= progress
                        }
                        if (emotion != null) {
                            if (emotion.emotion.equals(EmotionType.Positive.toString(), true)) {
                                binding?.positiveView?.setAlpha(1.0f)
                                binding?.neutralView?.setAlpha(0.3f)
                                binding?.negativeView?.setAlpha(0.3f)
                                binding?.tvPositive?.setAlpha(1.0f)
                                binding?.tvNeutral?.setAlpha(0.3f)
                                binding?.tvNegative?.setAlpha(0.3f)
                            } else if (emotion.emotion.equals(EmotionType.Neutral.toString(), true)) {
                                binding?.positiveView?.setAlpha(0.3f)
                                binding?.neutralView?.setAlpha(1.0f)
                                binding?.negativeView?.setAlpha(0.3f)
                                binding?.tvPositive?.setAlpha(0.3f)
                                binding?.tvNeutral?.setAlpha(1.0f)
                                binding?.tvNegative?.setAlpha(0.3f)
                            } else if (emotion.emotion.equals(EmotionType.Negative.toString(), true)) {
                                binding?.positiveView?.setAlpha(0.3f)
                                binding?.neutralView?.setAlpha(0.3f)
                                binding?.negativeView?.setAlpha(1.0f)
                                binding?.tvPositive?.setAlpha(0.3f)
                                binding?.tvNeutral?.setAlpha(0.3f)
                                binding?.tvNegative?.setAlpha(1.0f)
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // After playback has ended, polling has already stopped; dragging restarts it
                    // so the bar follows the player once playback resumes.
                    if (player != null && player?.playbackState == Player.STATE_ENDED) {
                        if (handler == null) startPolling()
                    }
                    player?.seekTo(seekBar?.progress?.toLong() ?: 0L)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    player?.seekTo(seekBar?.progress?.toLong() ?: 0L)
                }

            })
            // A missing primary expression becomes an empty string, which matches no case, so the
            // title keeps its default color and shows an empty emotion.
            var primaryExp: String? = results?.details?.expression?.primary
            if (primaryExp == null) primaryExp = ""
            var emotion = ""
            activity?.let {
                when {
                    primaryExp.equals(EmotionType.Positive.toString(), true) -> {
                        emotion = it.resources.getString(R.string.happy)
                        binding?.tvExpressionTitle?.setTextColor(positiveColor)
                    }
                    primaryExp.equals(EmotionType.Neutral.toString(), true) -> {
                        emotion = it.resources.getString(R.string.neutral)
                        binding?.tvExpressionTitle?.setTextColor(neutralColor)
                    }
                    primaryExp.equals(EmotionType.Negative.toString(), true) -> {
                        emotion = it.resources.getString(R.string.unhappy)
                        binding?.tvExpressionTitle?.setTextColor(negativeColor)
                    }
                }
                // The localized emotion name is inserted into the primary_expression format
                // string.
                binding?.tvExpressionTitle?.text = it.resources.getString(R.string.primary_expression, emotion)
                var coachingStatements = results?.details?.expression?.coachingText?.statements
                if (coachingStatements == null) coachingStatements = ""
                binding?.tvExpressionDesc?.text = coachingStatements
            }
            // The content is revealed only after the player, graphs and texts have been set up.
            binding?.rootContainer?.visibility = View.VISIBLE
        }
    }

    private fun pausePlayer() {
        if (player != null) {
            // Pausing leaves the position unchanged; polling is stopped as well, so the seek bar
            // stops moving.
            player?.setPlayWhenReady(false)
        }
        stopPolling()
    }

    private fun stopPolling() {
        // Removing every callback with a null token also cancels the pending 200 ms repost of the
        // polling runnable.
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
        }
        handler = null
    }

    private fun setProgressLabel(progress: Int) {
        binding?.tvVideoCurrentDuration?.text = DateFormats.formatDuration(progress)
    }

    private fun startPolling() {
        if (handler == null) {
            // Created on the main thread, so the runnable runs on the main looper next to the
            // player and views.
            handler = Handler()
            handler?.postDelayed(object : Runnable {
                override fun run() {
                    // The runnable reposts itself every 200 ms until stopPolling clears the
                    // handler's queue.
                    updateProgress(currentPositionMs)
                    handler?.postDelayed(this, 200L)
                }
            }, 0)
        }
    }

    fun updateProgress(currentPosition: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            var position = currentPosition
            // Clamps the position to the bar maximum, so a player position past the reported
            // duration pins the bar at its end.
            if (position > durationMs) position = durationMs
            binding?.videoSeeker?.progress = position
        }
    }

    private fun preparePlayer() {
        // Without an activity or a video URL, no player is built, and any earlier player stays in
        // place.
        val activity = activity ?: return
        val videoFileURL = results?.videoFileURL ?: return
        val videoUri = Uri.parse(videoFileURL)
        val dataSourceFactory = DefaultHttpDataSourceFactory("exoplayer_video")
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

        // The previous player is released before it is replaced, so repeated results updates don't
        // leave extra players running.
        player?.release()
        player = activity.let {
            SimpleExoPlayer.Builder(it)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()
        }.also {
            it.setMediaItem(MediaItem.fromUri(videoUri))
            binding?.videoView?.player = it
            // Prepared but not auto-played, so playback waits until the user presses play.
            it.prepare()

            // Set player props
            it.setPlayWhenReady(false)
            it.addListener(object : Player.EventListener {
                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    // Polling stops at the natural end of the video; onStartTrackingTouch restarts
                    // it when the user drags afterwards.
                    if (state == Player.STATE_ENDED) {
                        stopPolling()
                    }
                }
            })

            // Set player control click listeners
            binding?.videoView?.setControlDispatcher(object : DefaultControlDispatcher() {
                // Intercepts play and pause from the player view's controls to start or stop
                // polling and log the tap, then lets the default dispatcher apply the change.
                override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
                    if (playWhenReady) {
                        startPolling()
                        AnalyticsTracker2.trackResultScreenPlayBackButtonTapped()
                    } else {
                        stopPolling()
                        AnalyticsTracker2.trackResultScreenPauseButtonTapped()
                    }
                    return super.dispatchSetPlayWhenReady(player, playWhenReady)
                }

            })
        }
    }

    private fun updateGraphsAndBar() {
        // The seek bar range is 0 to durationMs, so progress values and segment times share the
        // same millisecond scale.
        binding?.videoSeeker?.max = durationMs
        binding?.tvVideoTotalDuration?.text = DateFormats.formatDuration(durationMs)
        // Falls back to an empty list, which gives empty graphs and leaves the seek listener
        // without any segment to match.
        emotions = results?.details?.expression?.overTime ?: ArrayList()
        val positive = ArrayList<Emotions>()
        val negative = ArrayList<Emotions>()
        val neutral = ArrayList<Emotions>()
        // Labels are matched case-insensitively against the EmotionType names; a segment with any
        // other label is drawn in no graph.
        emotions.forEach {
            if (it.emotion.equals(EmotionType.Positive.toString(), true)) {
                positive.add(it)
            }
        }
        emotions.forEach {
            if (it.emotion.equals(EmotionType.Negative.toString(), true)) {
                negative.add(it)
            }
        }
        emotions.forEach {
            if (it.emotion.equals(EmotionType.Neutral.toString(), true)) {
                neutral.add(it)
            }
        }
        // Each graph gets only its own segments, plus the total duration to scale their positions.
        binding?.positiveView?.createGraph(positive, positiveColor, durationMs)
        binding?.neutralView?.createGraph(neutral, neutralColor, durationMs)
        binding?.negativeView?.createGraph(negative, negativeColor, durationMs)
    }
}
