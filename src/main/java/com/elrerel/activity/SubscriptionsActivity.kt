/*
 * Builds and runs the subscription purchase. onCreate sets up the views and opens the Play Billing
 * connection. Plans are loaded only once setup reports OK: fetchPlans asks the backend for its
 * plans, asks Play for the two subscription SKUs, and stores them in skus. showPlans then turns
 * skus into the plan list. onOptionSelected records the chosen row in selectedIndex, and subscribe
 * starts the billing flow for that SKU. Play reports the result back through onPurchasesUpdated.
 */
package com.elrerel.activity

import adapters.SubscriptionPlanAdapter
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.api.ErrorPresenter
import app.binding.ActivitySubscriptionsBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.elrerel.R
import com.elrerel.model.Graphql.GraphResponse
import com.elrerel.model.Graphql.PaymentPlans
import com.elrerel.utils.AppKeys
import com.elrerel.view.SnackbarHelper
import listeners.ConfidenceListener
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The plans to subscribe to: the Android plan from the backend, its monthly and yearly prices from
 * Play Billing, and the purchase through Play Billing. Closing it goes on to the rewards or the
 * reminder when the screen that opened it asked for that.
 */
class SubscriptionsActivity : AppCompatActivity(), PurchasesUpdatedListener, BillingClientStateListener, ConfidenceListener {

    /**
     * Nullable, so every view access below goes through ?. and does nothing when it is null.
     */
    private var binding: ActivitySubscriptionsBinding? = null
    private lateinit var billingClient: BillingClient
    /**
     * Empty until Play answers. Holds the monthly SKU at 0 and the yearly SKU at 1 when Play
     * returns both, and fewer entries when it returns fewer.
     */
    private var skus: List<SkuDetails> = emptyList()
    /**
     * Starts on 1, the yearly entry in skus. It is passed to the adapter as the first selection.
     */
    private var selectedIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        binding?.ivClose?.setOnClickListener { close() }
        binding?.btnSubscribe?.setOnClickListener { subscribe() }
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        // The activity is its own state listener, so onBillingSetupFinished decides whether plans
        // are fetched.
        billingClient.startConnection(this)
    }

    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    override fun onBackPressed() = close()

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any other response code leaves skus empty, so subscribe can only show the not-completed
        // snackbar.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) fetchPlans()
    }

    override fun onBillingServiceDisconnected() {
    }

    private fun fetchPlans() {
        ApiClient.getInstance().fetchPlans(this, object : ApiClient.ResponseCallback {
            override fun onSuccess(result: Any?) {
                val plans = (result as? GraphResponse)?.getResults(PaymentPlans::class.java) as? PaymentPlans
                // Uses the first plan that has Android pricing. A result that is not a
                // GraphResponse, or has no such plan, returns quietly and nothing is shown.
                val pricing = plans?.availablePlans?.find { it.androidPricing != null }?.androidPricing ?: return
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(pricing.monthlyID, pricing.yearlyID))
                    .setType(BillingClient.SkuType.SUBS)
                    .build()
                // A null details list gives empty skus, and showPlans then draws nothing.
                billingClient.querySkuDetailsAsync(params) { _, details ->
                    // Monthly first, then yearly, as the plan list shows them.
                    skus = listOfNotNull(details?.find { it.sku == pricing.monthlyID }, details?.find { it.sku == pricing.yearlyID })
                    showPlans()
                }
            }

            override fun onError(error: Any?) {
                ErrorPresenter(this@SubscriptionsActivity, error).showError()
            }
        })
    }

    private fun showPlans() {
        // Both prices are needed. With only one SKU found, the list stays empty.
        if (skus.size < 2) return
        val monthly = amount(skus[0].price)
        val yearly = amount(skus[1].price)
        // Yearly savings in percent. For 9.99 monthly and 59.99 yearly: 59.99 / 119.88 = 0.5004,
        // so (1 - 0.5004) * 100 rounds to 50. A zero monthly amount gives 0 instead of dividing by
        // zero.
        val sale = if (monthly > 0f) ((1f - yearly / (monthly * 12f)) * 100f).roundToInt() else 0
        // The leading non-digits of the monthly price, so "$9.99" gives "$". A price written with
        // the symbol after the number yields "".
        val currency = skus[0].price.takeWhile { !it.isDigit() }
        // The yearly row shows what it costs a month, its whole price "/year" and, struck out, the monthly plan's price.
        val prices = arrayListOf(skus[0].price, currency + String.format(Locale.US, "%.2f", yearly / 12f))
        // For the example, the second entry is 59.99 / 12 = 4.999, formatted as "$5.00".
        binding?.recyclerView?.adapter = SubscriptionPlanAdapter(this, this, selectedIndex, prices, sale, yearly, monthly, currency)
    }

    /**
     * Keeps only digits and dots, so "$9.99" gives 9.99 and "1,234.56" gives 1234.56. A decimal
     * comma, as in "9,99", becomes 999. Text with no number gives 0.
     */
    private fun amount(price: String) = price.filter { it.isDigit() || it == '.' }.toFloatOrNull() ?: 0f

    override fun onOptionSelected(index: Int) {
        selectedIndex = index
    }

    private fun subscribe() {
        // If the chosen index has no SKU (for example, yearly selected but only monthly returned),
        // it is null and the user gets a snackbar.
        val sku = skus.getOrNull(selectedIndex)
        if (sku == null) {
            SnackbarHelper.show(this, binding?.btnSubscribe, getString(R.string.purchase_not_completed))
            return
        }
        // The outcome arrives in onPurchasesUpdated.
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(sku).build())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Any non-OK code, including the user cancelling, or an empty purchase list shows the
        // snackbar. A successful purchase shows nothing here.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases.isNullOrEmpty()) {
            SnackbarHelper.show(this, binding?.btnSubscribe, getString(R.string.purchase_not_completed))
        }
    }

    private fun close() {
        val isReminder = intent.getBooleanExtra(AppKeys.isReminderExtra, false)
        when {
            // The reward extra wins over the reminder extra. RewardActivity still receives the
            // reminder flag.
            intent.getBooleanExtra(AppKeys.openRewardSystemExtra, false) ->
                startActivity(Intent(this, RewardActivity::class.java).putExtra(AppKeys.isReminderExtra, isReminder))
            isReminder -> startActivity(Intent(this, SetReminderActivity::class.java))
        }
        // Finishes in every case, including when neither extra is set.
        finish()
    }
}
