/*
 * Shows playback controls for one recorded session inside a parent fragment: a play/pause icon, a
 * progress bar, a duration label, and buttons that pass the record-again and submit actions to the
 * parent. The session id goes from newInstance into the arguments bundle and is read back in
 * onCreate. onViewCreated then builds an AudioPlayer for that id, waits for it to prepare, and
 * fills in the duration and the progress max. The player reports back through the PlayerListener
 * callbacks, which switch the icon and move the progress bar on the main thread; the player is
 * made with each view and released in onDestroyView.
 */
package app.freestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.RecordCommunityReviewBinding
import app.interfaces.CommunityFragmentInteractionListener
import listeners.PlayerListener
import com.elrerel.R
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AudioPlayer
import com.elrerel.utils.DateFormats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioPlayerFragment : Fragment(), PlayerListener {

    companion object {
        fun newInstance(sessionId: String?): AudioPlayerFragment {
            val fragment = AudioPlayerFragment()
            val args = Bundle().apply {
                putString(fragment.SESSION_ID_KEY, sessionId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is an instance field rather than a constant, so newInstance reads it through the new
     * fragment, and onCreate must read the id back with the same key.
     */
    private val SESSION_ID_KEY = "session_id"

    private var playbackController: AudioPlayer? = null

    private var binding: RecordCommunityReviewBinding? = null

    private var sessionId: String? = null

    /**
     * These are raw pixel defaults, kept only if onViewCreated finds no attached activity;
     * otherwise the dimension resources replace them.
     */
    private var paddingStart: Int = 8
    private var paddingEnd: Int = 6
    private var paddingVertical: Int = 7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sessionId = it.getString(SESSION_ID_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecordCommunityReviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // onViewCreated makes a new player for a new view, so this view's player is freed.
        playbackController?.release()
        playbackController = null
    }

    override fun onStop() {
        super.onStop()
        // Pausing on stop keeps audio from playing while the fragment is not visible, and the icon
        // is reset to match the paused player.
        playbackController?.pause()
        showPlayIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The resources are read here because a context is needed, so later icon swaps use
        // device-scaled padding.
        activity?.let { act ->
            paddingStart = act.resources.getDimensionPixelSize(R.dimen._8sdp)
            paddingEnd = act.resources.getDimensionPixelSize(R.dimen._6sdp)
            paddingVertical = act.resources.getDimensionPixelSize(R.dimen._7sdp)
        }

        bindClickListeners()
        loadSessionInfo()
    }

    private fun showPauseIcon() {
        // Icon changes run in a lifecycle coroutine on the main thread, so player callbacks can
        // call this whatever thread they come from; after onDestroyView the binding is null and
        // the update does nothing.
        lifecycleScope.launch(Dispatchers.Main) {
            binding?.playIcon?.setPadding(
                paddingVertical,
                paddingVertical,
                paddingVertical,
                paddingVertical
            )
            binding?.playIcon?.setImageResource(R.drawable.ic_pause)
        }
    }

    private fun showPlayIcon() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The play icon takes different start and end padding (8 and 6 by default), while the
            // pause icon uses the vertical value on all four sides.
            binding?.playIcon?.setPadding(
                paddingStart,
                paddingVertical,
                paddingEnd,
                paddingVertical
            )
            binding?.playIcon?.setImageResource(R.drawable.ic_play)
        }
    }

    private fun bindClickListeners() {
        binding?.playIcon?.setOnClickListener { onPlayButtonClicked() }
        // The record-again button's handler forwards to the parent's share action.
        binding?.recordAgainButton?.setOnClickListener { onRecordAgainClicked() }
        binding?.submitButton?.setOnClickListener { onSaveClicked() }
    }

    private fun loadSessionInfo() {
        lifecycleScope.launch {
            // If the fragment is no longer attached, no player is created, and play clicks then do
            // nothing.
            val context: FragmentActivity = activity ?: return@launch
            playbackController = AudioPlayer(context, this@AudioPlayerFragment, sessionId ?: "")
            // Wait for the audio to be prepared before reading its duration
            playbackController?.prepareAudio()?.await()
            // A value of -1 marks a missing player or duration, which leaves the label and the
            // progress max as laid out.
            val duration = playbackController?.duration ?: -1

            lifecycleScope.launch(Dispatchers.Main) {
                if (duration != -1) {
                    binding?.audioDurationText?.text = DateFormats.formatDuration(duration)
                    // The progress max is set to the duration, so onProgress values are
                    // expected to be in the same unit.
                    binding?.audioProgress?.max = duration
                }
            }
        }
    }

    private fun onPlayButtonClicked() {
        togglePlayback()
    }

    private fun onRecordAgainClicked() {
        AnalyticsTracker2.trackCommunityTryRecordingAgain(sessionId)
        val parent = parentFragment
        // The parent gets the action only if it implements the listener; otherwise the click is
        // only tracked.
        if (parent is CommunityFragmentInteractionListener) {
            parent.onShareRequested()
        }
    }

    private fun onSaveClicked() {
        AnalyticsTracker2.trackCommunitySubmitRecording(sessionId)
        val parent = parentFragment
        if (parent is CommunityFragmentInteractionListener) {
            parent.onSaveRequested()
        }
    }

    private fun togglePlayback() {
        AnalyticsTracker2.trackCommunityPlayAudio(sessionId)
        // The analytics event is sent before this check, so a click with no player is still
        // tracked.
        val player = playbackController ?: return

        // The icon follows the state the player reports after toggling: PAUSE shows play, PLAY
        // shows pause, and any other state leaves the icon unchanged.
        when (player.togglePlayback()) {
            AudioPlayer.PlayerState.PAUSE -> showPlayIcon()
            AudioPlayer.PlayerState.PLAY -> showPauseIcon()
            else -> return
        }
    }

    override fun onPlaybackCompleted() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The bar is set to its max so it shows full at the end, whatever the last onProgress
            // value was; with no binding the max falls back to 0.
            binding?.audioProgress?.progress = binding?.audioProgress?.max ?: 0
            showPlayIcon()
        }
    }

    override fun onStopPosition() {
        showPlayIcon()
    }

    override fun playSegment(start: Int, end: Int) {
        // The range goes straight to the player; before the player exists or after onDestroyView
        // the request is dropped.
        playbackController?.play(start, end)
    }

    override fun onPlaybackStarted() {
        showPauseIcon()
    }

    override fun onProgress(progress: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The update goes through a main-thread coroutine so the view is changed on the main
            // thread whichever thread reports progress.
            binding?.audioProgress?.progress = progress
        }
    }
}
