/*
 * Data class that serializes a single email under the JSON key newEmail; @Keep preserves it during
 * code shrinking.
 */
package com.elrerel.model.user

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserMail(@SerializedName("newEmail") val email: String)
