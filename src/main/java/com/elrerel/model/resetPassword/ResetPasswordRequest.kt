/*
 * Password-reset request body; the email is sent under the key "Email".
 */
package com.elrerel.model.resetPassword

import com.google.gson.annotations.SerializedName

class ResetPasswordRequest {
    @SerializedName("Email")
    var email: String? = null
}
