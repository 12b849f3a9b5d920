/*
 * Gson accepts the description under either "description" or "Description".
 */
package com.elrerel.model.resetPassword

import com.google.gson.annotations.SerializedName

class ResetPasswordResponse {
    @SerializedName("description", alternate = ["Description"])
    var description: String? = null
}
