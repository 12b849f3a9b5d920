/*
 * Tells the user about their free-trial state and the plan price, with one button that either
 * opens the subscriptions screen or just closes. onCreate reads the plan id and plan type from the
 * arguments and starts a BillingClient connection with this fragment as listener. When setup
 * finishes, a coroutine queries the SKU details for the plan, strips whitespace from the price and
 * calls updatePriceText on the main thread. updatePriceText reads the subscription state into
 * freeTrialStatus, and onActionClick later uses that field to choose its path. The billing
 * connection is ended in onDestroy.
 */
package app.dialogs

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.FreeTrialDaysDialogBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.elrerel.activity.SubscriptionsActivity
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.SubscriptionManager
import com.elrerel.utils.SubscriptionManager.SubscriptionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class SubscriptionDialog : DialogFragment(), PurchasesUpdatedListener,
    BillingClientStateListener {

    companion object SubscriptionFactory {

        private const val KEY_SUBSCRIPTION_ID = "subscriptionId"
        private const val KEY_PLAN_TYPE = "planType"

        @JvmStatic
        fun newInstance(subscriptionId: String?, planType: String) : SubscriptionDialog {
            val dialog = SubscriptionDialog()
            val args = Bundle()
            args.putString(KEY_SUBSCRIPTION_ID, subscriptionId)
            args.putString(KEY_PLAN_TYPE, planType)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Assigned only in onCreate when arguments exist, and a missing string becomes "".
     */
    private lateinit var mSubscriptionId: String

    private lateinit var mPlanType: String

    /**
     * Stays null until updatePriceText runs. Until then the action button takes the got-it path.
     */
    private var freeTrialStatus: SubscriptionState? = null

    private var billingClient: BillingClient? = null

    private var binding: FreeTrialDaysDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mSubscriptionId = it.getString(KEY_SUBSCRIPTION_ID) ?: ""
            mPlanType = it.getString(KEY_PLAN_TYPE) ?: ""
        }
        // The client is built only while the fragment is attached. The fragment serves as both the
        // purchases listener and the connection-state listener.
        activity?.let {
            billingClient = BillingClient.newBuilder(it)
                .enablePendingPurchases()
                .setListener(this)
                .build()

            billingClient?.startConnection(this)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FreeTrialDaysDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The connection is ended before super.onDestroy, tying the billing client's lifetime to the
     * fragment.
     */
    override fun onDestroy() {
        billingClient?.endConnection()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindActions()
    }

    private fun bindActions() {
        binding?.btnAction?.setOnClickListener { onActionClick(it) }
    }

    /**
     * With FreeTrialEnded, it tracks the subscribe tap and opens SubscriptionsActivity. Any other
     * state, including null, only tracks the got-it tap. The dialog dismisses in both cases.
     */
    private fun onActionClick(view: View) {
        if (freeTrialStatus == SubscriptionState.FreeTrialEnded) {
            activity?.let {
                AnalyticsTracker2.trackFreeTrialHelperScreenSubscribeButtonTapped()
                startActivity(Intent(it, SubscriptionsActivity::class.java))
            }
        } else {
            AnalyticsTracker2.trackFreeTrialHelperScreenGotItButtonTapped()
        }
        dismiss()
    }

    /**
     * Purchase updates are ignored, because this dialog only reads prices.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

    }

    // Billing client state listeners
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // This runs whatever response code billingResult carries, and a failed lookup yields an
        // empty price.
        GlobalScope.launch {
            val price = fetchPrice(mSubscriptionId).await()
            // The \s regex removes all whitespace, e.g. "$ 4.99" becomes "$4.99".
            val priceText = price.replace("\\s".toRegex(), "")
            // Views are touched only on the main dispatcher.
            launch(Dispatchers.Main) { updatePriceText(priceText) }
        }
    }

    /**
     * Turns the callback-based querySkuDetailsAsync into a suspending result. The callback sends
     * the price into a rendezvous channel, and the async body suspends on receive until it
     * arrives.
     */
    private suspend fun fetchPrice(planId: String): Deferred<String> = GlobalScope.async {
        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        skuDetailsParamsBuilder.setSkusList(listOf(planId)).setType(BillingClient.SkuType.SUBS)

        val channel = Channel<String>()
        billingClient?.querySkuDetailsAsync(skuDetailsParamsBuilder.build()) { _, skuDetailsList ->
            val skuDetails = skuDetailsList?.firstOrNull()
            val priceText = skuDetails?.price ?: ""
            // On a rendezvous channel, send suspends until receive is ready, so it runs in a child
            // coroutine of the async scope instead of inside the callback.
            launch { channel.send(priceText) }
        }
        return@async channel.receive()
    }

    private fun updatePriceText(priceText: String?) {
        // The container becomes visible once the lookup finishes, even when the price is empty.
        binding?.container?.visibility = View.VISIBLE
        val subscriptionManager = SubscriptionManager.instance
        freeTrialStatus = subscriptionManager.getSubscriptionState()
        activity?.let {
            // FreeTrial shows the days left and the got-it button, while FreeTrialEnded shows the
            // end message and the subscribe button. Other states keep the layout's texts.
            if (freeTrialStatus == SubscriptionState.FreeTrial) {
                val freeTrialDaysLeft = subscriptionManager.getFreeTrialDaysLeft()
                var infoText = it.resources.getString(com.elrerel.R.string.free_trial_dialog_msg, freeTrialDaysLeft)
                // The price sentence is added only for a non-empty price, formatted with the price
                // and mPlanType, e.g. price "$4.99" and plan type "month".
                if (!priceText.isNullOrEmpty()) {
                    infoText += it.resources.getString(com.elrerel.R.string.free_trial_dialog_msg_price, priceText, mPlanType)
                }
                binding?.tvDescription?.text = infoText
                binding?.btnAction?.text = it.resources.getString(com.elrerel.R.string.got_it)
            } else if (freeTrialStatus == SubscriptionState.FreeTrialEnded) {
                var infoText = it.resources.getString(com.elrerel.R.string.free_trial_end_dialog_msg)
                if (!priceText.isNullOrEmpty()) {
                    // Same rule as the free-trial branch: the sentence is skipped when the lookup
                    // returned "".
                    infoText += it.resources.getString(com.elrerel.R.string.free_trial_end_dialog_msg_price, priceText, mPlanType)
                }
                binding?.tvDescription?.text = infoText
                binding?.btnAction?.text = it.resources.getString(com.elrerel.R.string.subscribe_now)
            }
        }
    }

    /**
     * Disconnection is ignored, so the price is requested only from onBillingSetupFinished.
     */
    override fun onBillingServiceDisconnected() {

    }
}
