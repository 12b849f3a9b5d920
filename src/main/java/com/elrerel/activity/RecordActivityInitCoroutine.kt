/*
 * Puts the record screen in its recording state: prompt and spinner hidden, muted, timer reset,
 * reset shown except for initial assessments.
 */
package com.elrerel.activity

import android.view.View
import app.ui.fadeVisibility
import com.elrerel.model.record.RecordType

internal suspend fun RecordActivity.showRecordingStarted() {
	mBinding?.let { it.layoutTapRecord.fadeVisibility(false) }
	mBinding?.progressBar?.visibility = View.GONE

	setMuted(true)
	resetTimer()

	if (mRecordType != RecordType.INIT_ASSESSMENT) {
		mBinding?.tvReset?.visibility = View.VISIBLE
	}
}
