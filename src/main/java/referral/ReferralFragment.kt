/*
 * Runs the rewards screen. It inflates a view binding, binds the invite and info buttons, and
 * passes itself to ReferralHelper as a ReferralCallback. Results come back through two callbacks:
 * setReferralUrl stores the link that the invite button shares, and onInvitedCountChanged shows
 * the invite count and picks one of two text sets. Until a link arrives, tapping invite does
 * nothing. The binding is cleared in onDestroyView, so every view access uses safe calls and does
 * nothing once the view is gone.
 */
package referral

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elrerel.R
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import com.elrerel.utils.AppPreferences
import com.elrerel.utils.FeatureFlagHelper
import com.elrerel.utils.IntentUtils
import com.elrerel.utils.ReferralHelper
import app.binding.FragmentRewardBinding
import app.dialogs.SimpleListDialog
import listeners.ReferralCallback

class ReferralFragment : Fragment(), ReferralCallback {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment never holds views
     * longer than its view lifecycle.
     */
    private var binding: FragmentRewardBinding? = null
    /**
     * Stays null until setReferralUrl runs, and shareReferralLink checks it before sharing.
     */
    private var referralUrl: String? = null // url will get link from callback

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRewardBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker2.trackRewardsScreenOpen()
        bindClickListeners()
        // Both helper calls need a host activity, so nothing is requested if the fragment is not
        // attached.
        activity?.let {
            // The fragment is passed as the ReferralCallback, so any results reach it through
            // setReferralUrl and onInvitedCountChanged.
            ReferralHelper.shareInvite(it, this)
            ReferralHelper.requestInvite(it, this)
        }
    }

    private fun bindClickListeners() {
        binding?.apply {
            btnInvite.setOnClickListener {
                shareReferralLink(it)
            }
            ivInfo.setOnClickListener {
                openInfoDialog(it)
            }
        }
    }
    /**
     * Share the referral url link, once it is known
     */
    private fun shareReferralLink(view: View) {
        // An early tap, before setReferralUrl has run, returns here, and no analytics event or
        // preference write happens.
        val refUrl = referralUrl ?: return
        activity?.apply {
            AnalyticsTracker2.trackRewardsScreenInviteButtonTapped()
            FeatureFlagHelper.trackEvent("inviteShare",this)
            //set the isRewardInviteExtra to TRUE
            AppPreferences.getInstance(this).putBoolean(AppKeys.isRewardInviteExtra, true)
            val title = resources.getString(R.string.invite_friends_dialog_title)
            // The referral URL fills the format argument of referral_link_text, so the shared
            // message carries the link.
            val message = resources.getString(R.string.referral_link_text, refUrl)
            val intent = IntentUtils.createShareTextIntent(message, title)
            // Started from the fragment rather than the activity, though both use the same share
            // intent.
            this@ReferralFragment.startActivity(intent)
        }
    }

    /**
     * when user clicks on info from referral_screen
     */
    private fun openInfoDialog(view: View) {
        activity?.let {
            val dialog = SimpleListDialog.newInstance()
            dialog.show(it.supportFragmentManager, dialog.tag)
        }
    }

    // Referral Callback DataListeners

    override fun onInvitedCountChanged(count: Int) {
        // The container stays in its layout state until the first count arrives, and is then
        // shown.
        binding?.container?.visibility = View.VISIBLE
        showInvitedCount(count)
    }

    private fun showInvitedCount(count: Int) {
        // The count both picks the plural form and fills the number. For example, 1 selects the
        // "one" form and 3 the "other" form in English.
        binding?.tvFriendsInvited?.text = resources.getQuantityString(R.plurals.referral_friends_invited, count, count)
        binding?.ivInfo?.visibility = View.VISIBLE
        activity?.let {
            // Invite texts need the flag enabled and its boolean variable true. Every other
            // combination falls back to the emotion texts.
            if(FeatureFlagHelper.isFeatureEnabled(it, FeatureFlagHelper.FeatureFlag.placementRewards)) {
                val rewardInvite: Boolean = FeatureFlagHelper.getVariableBoolean(it, FeatureFlagHelper.FeatureFlag.placementRewards)
                if (rewardInvite) {
                    showInviteTexts(it)
                } else {
                    showEmotionTexts()
                }
            } else {
                showEmotionTexts()
            }
        }
    }

    private fun showEmotionTexts(){
        // Sets the same five views that showInviteTexts sets, so switching between the two sets
        // leaves no stale text.
        binding?.tvSubTitle?.text = resources.getString(R.string.emotion_share_now)
        binding?.tvTitle?.text = resources.getString(R.string.emotion_title)
        binding?.tvMsg1?.text = resources.getString(R.string.emotion_msg1)
        binding?.tvMsg2?.text = resources.getString(R.string.emotion_msg2)
        binding?.tvMsg3?.text = resources.getString(R.string.emotion_msg3)
    }

    private fun showInviteTexts(activity: Activity){
        // The flag's integer variable serves as both the plural selector and the format number of
        // the subtitle.
        val inviteCount: Int = FeatureFlagHelper.getVariableInt(activity, FeatureFlagHelper.FeatureFlag.placementRewards)
        binding?.tvSubTitle?.text = resources.getQuantityString(R.plurals.reward_invite_friends, inviteCount, inviteCount)
        binding?.tvTitle?.text = resources.getString(R.string.reward_title)
        binding?.tvMsg1?.text = resources.getString(R.string.invite_msg1)
        binding?.tvMsg2?.text = resources.getString(R.string.invite_msg2)
        binding?.tvMsg3?.text = resources.getString(R.string.invite_msg3)
    }

    override fun setReferralUrl(referralUrl: String) {
        this.referralUrl = referralUrl
    }

    /**
     * The factory only calls the no-argument constructor, so no arguments bundle is attached.
     */
    companion object Factory {
        fun newInstance(): ReferralFragment {
            return ReferralFragment()
        }
    }
}
