/*
 * Fades out the display-message layout; does nothing when binding is null.
 */
package com.elrerel.activity

import app.ui.fadeVisibility

internal suspend fun RecordActivity.hideDisplayMessage() {
	mBinding?.let {
		it.layoutDisplayMessage.fadeVisibility(false)
	}
}
