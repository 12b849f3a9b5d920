package listeners

/**
 * Hears AudioPlayer's playback: start, progress in milliseconds, the stop position, the end; and
 * plays a segment (start to end in milliseconds) when a coaching text's audio icon is tapped.
 */
interface PlayerListener {
    fun onPlaybackStarted()
    fun onPlaybackCompleted()
    fun onProgress(progress: Int)
    fun onStopPosition()
    /**
     * Plays from start to end, both in milliseconds into the audio.
     */
    fun playSegment(start: Int, end: Int)
}
