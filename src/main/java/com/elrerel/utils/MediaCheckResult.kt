package com.elrerel.utils

/** Whether a picked audio file can be uploaded (AudioFileUtils.checkAudioFile). */
enum class MediaCheckResult {
    GOOD,
    /**
     * The limits behind these values are applied by the check, not held in this enum.
     */
    HUGE_SIZE,
    LONG_DURATION,
    UNKNOWN,
    ERROR
}
