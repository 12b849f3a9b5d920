package listeners

/** Hears AudioPlayer's playback: start, progress in milliseconds, the stop position, the end. */
interface PlayerListener {
    fun onPlaybackStarted()
    fun onPlaybackCompleted()
    fun onProgress(progress: Int)
    fun onStopPosition()
}
