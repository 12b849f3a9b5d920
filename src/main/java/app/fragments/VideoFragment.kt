/*
 * Plays one intro video, muted at first, in an ExoPlayer bound to the layout's player view, with
 * buttons to toggle the sound and to restart from the default position. The video URI arrives
 * through the arguments bundle. The player is built in onViewCreated and released in
 * onDestroyView, and in between onResume and onStop switch playWhenReady on and off. Player calls
 * go through ?., so they do nothing while no player exists.
 */
package app.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.FragmentIntroVideoBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.elrerel.R

class VideoFragment : Fragment() {
    
    private val videoKey: String = "video"
    private var videoUrl: String? = null
    private var player: SimpleExoPlayer? = null
    private var binding: FragmentIntroVideoBinding? = null

    companion object {
        fun newInstance(videoUrl: String?): VideoFragment {
            return VideoFragment().apply {
                arguments = Bundle().apply {
                    putString(videoKey, videoUrl)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the stored value is null, which newInstance allows, the default "" is returned
            // instead.
            videoUrl = it.getString(videoKey, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIntroVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached from the player before the release so that it does not hold a
        // released player; after that, both references are dropped.
        binding?.videoView?.player = null
        player?.release()
        player = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        initializePlayer()
    }

    private fun setupClickListeners() {
        binding?.ivAudio?.setOnClickListener { toggleMute() }
        binding?.ivRewind?.setOnClickListener { player?.seekToDefaultPosition() }
    }

    private fun initializePlayer() {
        // With no activity attached, no player is built and player stays null.
        activity?.let { activity ->
            // Using ExoPlayer for media handling
            val dataSourceFactory = DataSource.Factory { AssetDataSource(activity) }
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

            player = SimpleExoPlayer.Builder(activity)
                .setMediaSourceFactory(mediaSourceFactory)
                .build()

            player?.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
            player?.setVolume(0f) // Mute video initially
            binding?.videoView?.player = player
            // ZOOM fills the view and crops whatever overflows, so the video keeps its aspect
            // ratio.
            binding?.videoView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

            // Because playWhenReady is set right after prepare, playback starts as soon as the
            // prepared media is ready.
            player?.prepare()
            player?.setPlayWhenReady(true)
        }
    }

    private fun toggleMute() {
        // isAudible is true only for a volume of exactly 1f: it selects ic_video_mute and volume 0f;
        // any other value selects the unmute icon and volume 1f.
        val isAudible = (player?.volume ?: 0f) == 1f
        binding?.ivAudio?.setImageResource(
            if (isAudible) R.drawable.ic_video_mute else R.drawable.ic_video_unmute
        )
        player?.setVolume(if (isAudible) 0f else 1f)
    }

    override fun onResume() {
        super.onResume()
        // With no player, both sides are 0, so the test passes and the seek is a no-op. With
        // position 5000 and duration 5000, it seeks to 5000, which keeps playback at the end.
        if ((player?.currentPosition ?: 0L) >= (player?.duration ?: 0L)) {
            player?.seekTo(player?.duration ?: 0L)
        }
        player?.setPlayWhenReady(true) // Start playback when the app is active
    }

    override fun onStop() {
        super.onStop()
        // Paired with setPlayWhenReady(true) in onResume, which runs again when the fragment returns after being
        // stopped.
        player?.setPlayWhenReady(false) // Pause playback when the app is inactive
    }
}
