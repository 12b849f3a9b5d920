package com.elrerel.model.login

import com.google.gson.annotations.SerializedName

/** Email login; query is the GraphQL user query whose answer comes back with the login. */
class LoginRequest {
    /**
     * Keys are case-sensitive: Email and Password are capitalised, query is not.
     */
    @SerializedName("Email")
    var email: String? = null

    @SerializedName("Password")
    var password: String? = null

    @SerializedName("query")
    var query: String? = null
}
