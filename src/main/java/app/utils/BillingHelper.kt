package app.utils

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

// One in-app product; a purchase is handed to the licence server, which alone confirms it.
class BillingHelper(activity: Activity) : PurchasesUpdatedListener, BillingClientStateListener {
    private val appContext = activity.applicationContext
    private var client: BillingClient? = null
    var skuDetails: SkuDetails? = null
    /**
     * This is 0 before connect has built a client, which is the value BillingClient also uses for
     * DISCONNECTED.
     */
    val connectionState: Int get() = client?.connectionState ?: 0

    fun connect(context: Context) {
        // The client is built once and reused, so calling connect again only restarts the
        // connection with the same listener.
        val c = client ?: BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        client = c
        c.startConnection(this)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Without an OK setup, skuDetails stays null.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf("help_us")).setType(BillingClient.SkuType.INAPP).build()
        // Only the first returned product is kept; an empty or null list sets skuDetails to null.
        client?.querySkuDetailsAsync(params) { _, list -> skuDetails = list?.firstOrNull() }
    }

    override fun onBillingServiceDisconnected() {}

    fun launchBilling(sku: SkuDetails, activity: Activity): Int =
        client!!.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(sku).build()).responseCode

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // A null purchase list returns at once; only the list, not the result code, decides what
        // happens.
        for (p in purchases ?: return) {
            // A purchase without an order id is stored and sent with an empty order.
            val order = p.orderId ?: ""
            // Token and order are saved before the submit, so they stay stored even if the
            // background request fails.
            appContext.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putString("token", p.purchaseToken).putString("order", order).apply()
            // This returns at once, and the server's answer is only logged.
            LicenceHelper(appContext).submitSubscription(0, p.purchaseToken, order)
        }
    }

    companion object {
        /**
         * Shared across screens; null until something assigns it.
         */
        @JvmField
        var instance: BillingHelper? = null
    }
}
