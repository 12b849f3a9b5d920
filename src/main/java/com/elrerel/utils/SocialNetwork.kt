package com.elrerel.utils

import com.elrerel.R

/**
 * The social networks the follow screen offers, in the order it shows them: each one's icon, the
 * page it opens (the network's own site: the app's pages there are not known) and the analytics
 * event of a tap.
 */
enum class SocialNetwork(val iconRes: Int, val url: String, val analytics: () -> Unit) {
    /**
     * Declaration order is the on-screen order. Each lambda runs when its network is tapped, not
     * when the enum is created.
     */
    FACEBOOK(R.drawable.ic_social_facebook, "https://www.facebook.com/", { AnalyticsTracker2.trackSocialFollowerFacebookTapped() }),
    INSTAGRAM(R.drawable.ic_social_instagram, "https://www.instagram.com/", { AnalyticsTracker2.trackSocialFollowerInstagramTapped() }),
    LINKEDIN(R.drawable.ic_social_linkedin, "https://www.linkedin.com/", { AnalyticsTracker2.trackSocialFollowerLinkedinTapped() }),
    TWITTER(R.drawable.ic_social_twitter, "https://twitter.com/", { AnalyticsTracker2.trackSocialFollowerTwitterTapped() })
}
