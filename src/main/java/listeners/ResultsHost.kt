package listeners

import com.elrerel.utils.SpeechSkill

/**
 * The result summary screen as its pages, dialogs and rows see it: opens the details pager on a
 * skill (in transcript mode when [transcript] is true), closes it, keeps the flag that the pager
 * reads once to return to its first page, and shows or hides the playback bar.
 */
interface ResultsHost {
    /**
     * unit may be null; when transcript is true, the pager opens in transcript mode.
     */
    fun openDetails(unit: SpeechSkill?, transcript: Boolean)
    fun closeDetails()
    fun isDetailsShown(): Boolean
    fun setDetailsShown(value: Boolean)
    /**
     * Suspended hides the playback bar; resumed shows it again.
     */
    fun onPlaybackSuspended()
    fun onPlaybackResumed()
}
