package com.elrerel.utils

import android.app.Activity
import android.net.Uri
import app.api.ApiClient
import com.elrerel.model.referral.ReferralCode
import com.elrerel.model.referral.ReferralCount
import listeners.ReferralCallback

/** The user's referral code and invite count from the backend, handed to the referral screen. */
object ReferralHelper {
    /** The invite link is the site's address carrying the user's referral code; none is given on an error. */
    fun shareInvite(activity: Activity, callback: ReferralCallback) {
        ApiClient.getInstance().fetchReferralCode(activity, object : ApiClient.ResponseCallback {
            override fun onSuccess(data: Any?) {
                // A response without a code, or of another type, ends here and the callback is
                // never called.
                val code = (data as? ReferralCode)?.code ?: return
                // appendQueryParameter encodes the code, so any character in it is safe in the
                // link.
                callback.setReferralUrl(
                    Uri.parse(AppConfig.siteUrl).buildUpon().appendQueryParameter("referral", code).build().toString()
                )
            }

            // Errors are dropped: the callback gets no call at all, so nothing should wait on one.
            override fun onError(data: Any?) {}
        })
    }

    /**
     * Reports how many people the user has invited. Like shareInvite, it reports nothing on an
     * error or an unexpected response.
     */
    fun requestInvite(activity: Activity, callback: ReferralCallback) {
        ApiClient.getInstance().fetchReferralCount(activity, object : ApiClient.ResponseCallback {
            override fun onSuccess(data: Any?) {
                (data as? ReferralCount)?.let { callback.onInvitedCountChanged(it.referralCount) }
            }

            override fun onError(data: Any?) {}
        })
    }
}
