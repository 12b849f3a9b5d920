package listeners

/** Hears the referral requests: the invite link once known, and how many friends joined through it. */
interface ReferralCallback {
    fun onInvitedCountChanged(count: Int)
    /**
     * Called with the invite link once the request returns it.
     */
    fun setReferralUrl(referralUrl: String)
}
