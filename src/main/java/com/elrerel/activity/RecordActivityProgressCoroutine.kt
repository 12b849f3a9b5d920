/*
 * Runs on each timer tick: writes the timer text, then, based on elapsedSeconds, fades the
 * minimum-record message and, for initial assessments, marks the duration as done.
 */
package com.elrerel.activity

import androidx.core.content.ContextCompat
import app.ui.fadeVisibility
import com.elrerel.R
import com.elrerel.model.record.RecordType

internal suspend fun RecordActivity.onTimerTick(timerText: String) {
	mBinding?.tvTimer?.text = timerText

	// Fade out initial message after defined time lapses
	if (elapsedSeconds >= fadeThresholdSeconds) {
		mBinding?.let { it.layoutMinRecord.fadeVisibility(false) }
	}

	// Mark assessment as complete
	if (mRecordType == RecordType.INIT_ASSESSMENT && elapsedSeconds >= assessmentThresholdSeconds) {
		// Both checks run on every tick, so once a threshold is passed these calls repeat on each
		// later tick.
		mBinding?.tvDuration?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_stopwatch_done, 0, 0, 0)
		mBinding?.tvDuration?.setTextColor(ContextCompat.getColor(this@onTimerTick, R.color.colorJungleGreen))
	}
}
