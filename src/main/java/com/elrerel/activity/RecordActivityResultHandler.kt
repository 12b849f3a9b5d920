/*
 * Function-object adapter that forwards each exercise event to the activity's applyResult.
 */
package com.elrerel.activity

import com.elrerel.utils.ExerciseEventType

internal class RecordActivityResultHandler(
	private val activity: RecordActivity
) : (ExerciseEventType) -> Unit {
	override fun invoke(result: ExerciseEventType) {
		activity.applyResult(result)
	}
}
