/*
 * Shows a free-trial prompt whose price label is filled from the store. Creating the screen opens
 * a Play Billing connection. Only a successful setup triggers the flow: fetch payment plans from
 * the API, pick a plan with Android pricing, query the store for its monthly subscription price,
 * then write it into the label on the main thread. The two buttons either close the screen,
 * optionally opening reminder setup, or move on to subscriptions. The billing connection is ended
 * in onDestroy.
 */
package com.elrerel.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.ApiClient
import app.api.ErrorPresenter
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import app.binding.ActivityFreeTrialBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import com.elrerel.R
import com.elrerel.model.Graphql.GraphResponse
import com.elrerel.model.Graphql.PaymentPlans
import com.elrerel.utils.AnalyticsTracker2
import com.elrerel.utils.AppKeys
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class FreeTrialActivity : AppCompatActivity(), PurchasesUpdatedListener, BillingClientStateListener {

    private var binding: ActivityFreeTrialBinding? = null
    /**
     * Assigned in onCreate before startConnection; onDestroy and the SKU query both read it.
     */
    private lateinit var mBillingManager: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFreeTrialBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        mBillingManager = BillingClient.newBuilder(this@FreeTrialActivity)
            .enablePendingPurchases()
            .setListener(this@FreeTrialActivity)
            .build()
        // The setup result arrives in onBillingSetupFinished, the only place plan fetching starts.
        mBillingManager.startConnection(this)

        setClickListeners()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackFreeTrialHelperScreen()
    }

    private fun setClickListeners() {
        binding?.btnLater?.setOnClickListener { onCloseClicked(it) }
        binding?.btnFreeTrial?.setOnClickListener { onSubscribeClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        // The reminder screen opens only when the extra is present and true; this screen finishes
        // either way.
        if (intent.hasExtra(AppKeys.isReminderExtra)) {
            if (intent.getBooleanExtra(AppKeys.isReminderExtra, false))
                startActivity(Intent(this, SetReminderActivity::class.java))
        }
        finish()
    }

    private fun onSubscribeClicked(view: View) {
        AnalyticsTracker2.trackFreeTrialHelperScreenSubscribeButtonTapped()
        val intent = Intent(this, SubscriptionsActivity::class.java)
        intent.putExtra(AppKeys.openRewardSystemExtra, true)
        // Forwards the reminder flag, defaulting to false when absent, so the subscriptions screen
        // receives the same choice.
        intent.putExtra(AppKeys.isReminderExtra, this.intent.getBooleanExtra(AppKeys.isReminderExtra, false))
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        mBillingManager.endConnection()
        super.onDestroy()
    }

    private fun fetchAvailablePlan() {
        ApiClient.getInstance().fetchPlans(this, object : ApiClient.ResponseCallback {
            override fun onSuccess(result: Any?) {
                val response = result as? GraphResponse
                val paymentPlans = response?.getResults(PaymentPlans::class.java) as? PaymentPlans
                // A null response, a failed cast or no plan with androidPricing all pass null
                // here, and fetchMonthlyPrice then returns without querying.
                fetchMonthlyPrice(paymentPlans?.availablePlans?.find { it.androidPricing != null })
            }

            override fun onError(error: Any?) {
                ErrorPresenter(this@FreeTrialActivity, error).showError()
            }
        })
    }

    private fun fetchMonthlyPrice(plan: com.elrerel.model.Graphql.AvailablePlan?) {
        val monthlySubId = plan?.androidPricing?.monthlyID ?: return
        GlobalScope.launch {
            var price = launchSkuQuery(monthlySubId)
            // await suspends until the billing callback delivers the price; every whitespace
            // character is stripped, so "€ 4,99" becomes "€4,99".
            val monthlyPrice = "\\s".toRegex().replace(price.await(), "")
            // The label is a view, so the text is set on the main dispatcher.
            launch(Dispatchers.Main) {
                binding?.tvPrice?.text = resources.getString(R.string.start_free_trial_month, monthlyPrice)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when(billingResult.responseCode) {
            // Zero is the billing library's OK code; any other code leaves the label as laid out,
            // with no retry.
            0 -> fetchAvailablePlan()
            else -> {return}
        }
    }

    override fun onBillingServiceDisconnected() {

    }

    /**
     * Runs in GlobalScope, so the query is not cancelled when the activity is destroyed.
     */
    private suspend fun launchSkuQuery(subId: String) : Deferred<String> = GlobalScope.async {
        // The billing callback hands the price over through the channel
        val channel = Channel<String>()
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(arrayListOf(subId))
            .setType("subs")
            .build()
        mBillingManager.querySkuDetailsAsync(params) { result, skuDetailsList ->
            val result = (skuDetailsList?.firstOrNull())?.price ?: ""
            // send is a suspending call and the callback is not, so it runs in a child coroutine
            // of this async block.
            launch {
                channel.send(result)
            }
        }
        // Suspends until the callback sends; if the callback never fires, the deferred never
        // completes.
        channel.receive()
    }
}
