package com.elrerel.utils

import android.app.Activity
import android.util.Base64
import app.api.ApiClient
import com.elrerel.app.MyApplication
import com.elrerel.model.user.LoginData
import org.json.JSONException
import org.json.JSONObject
import app.view.ActivityView

object SessionChecker {
    class LoginCallback(private val activity: Activity) : ApiClient.ResponseCallback {

        override fun onError(obj: Any?) {
            // If API call fails, do NOT log out.
        }

        override fun onSuccess(obj: Any?) {
            val loginData = obj as? LoginData
            val userData = loginData?.data?.userData

            if (userData != null) {
                // Copies isNewUser from the outer response onto userData before it is stored, so
                // the merged record keeps that flag.
                userData.isNewUser = loginData?.data?.isNewUser ?: false
                UserSessionUtils.mergeStoredUserData(activity, userData)
                SubscriptionManager.instance.updateSubscriptionState(userData)
            }
        }
    }
    /**
     * Helper to decode Base64 string to UTF-8 string.
     */
    private fun decodeBase64(str: String): String {
        // Uses the URL-safe alphabet with no padding, as JWT segments are encoded that way.
        return String(Base64.decode(str, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
    }

    /**
     * Decodes the JWT token locally to check if 'exp' is in the past.
     * Returns 'true' if token is MISSING, INVALID, or EXPIRED.
     */
    private fun isTokenExpired(token: String): Boolean {
        try {
            // Splitting "a.b.c" gives three parts; a token with no dot yields one part and is
            // treated as expired.
            val parts = Regex("\\.").split(token,0)

            // JWT has 3 parts: Header.Payload.Signature
            // We only need the Payload (Index 1)
            if (parts.size < 2) return true

            // Index 1 is the payload segment; an empty payload skips decoding and falls through to
            // return true.
            val payload = parts[1]
            if (payload.isNotEmpty()) {
                val payloadJson = decodeBase64(payload)

                // Extract "exp" from the payload JSON
                try {
                    val jsonObject = JSONObject(payloadJson)
                    // JWT "exp" is in seconds; for example 1700000000 becomes 1700000000000 ms to
                    // compare with currentTimeMillis. A missing or non-numeric "exp" throws
                    // JSONException and counts as expired.
                    val expiration = jsonObject.getLong("exp") * 1000 // Convert to ms
                    val currentTime = System.currentTimeMillis()

                    // If expiration time is BEFORE now, it is expired
                    return expiration <= currentTime
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If decoding fails -> Invalid
        return true
    }

    /**
     * Main Check Function
     */
    fun checkSession(activity: Activity?) {
        // With no activity there is nothing to read preferences from or log out with.
        if (activity == null) return
        // Skip the check for ActivityView screens
        if (activity is ActivityView) return

        val token = AppPreferences.getInstance(activity).getString(AppKeys.jwtTokenKey)

        // CASE 1: No Token
        if (token.isNullOrEmpty()) {
            // FULL CLEANUP
            MyApplication.getInstance().fullLogout(activity)
            return
        }

        // CASE 2: Token Expired Locally
        if (isTokenExpired(token)) {
            // A local expiry check avoids a server call for a token already known to be stale.
            MyApplication.getInstance().fullLogout(activity)
            return
        }

        // CASE 3: Token Exists locally -> Validate with Server
        ApiClient.getInstance().fetchCurrentUser(activity, LoginCallback(activity))

        // DO NOT LOG OUT on failure.
    }
}
