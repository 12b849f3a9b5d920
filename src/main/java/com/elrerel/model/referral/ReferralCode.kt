/*
 * Gson reads the code from key "code"; it stays null when absent.
 */
package com.elrerel.model.referral

import com.google.gson.annotations.SerializedName

class ReferralCode {
    @SerializedName("code")
    var code: String? = null
}
