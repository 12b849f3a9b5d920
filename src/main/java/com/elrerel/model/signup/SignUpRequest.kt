package com.elrerel.model.signup

import com.google.gson.annotations.SerializedName

/** Email sign-up; query is the GraphQL user query whose answer comes back with the new account. */
class SignUpRequest {
    @SerializedName("Email")
    var email: String? = null

    @SerializedName("Password")
    var password: String? = null

    /**
     * Capitalised like Email and Password. Only query is lowercase.
     */
    @SerializedName("Name")
    var name: String? = null

    @SerializedName("query")
    var query: String? = null
}
