/*
 * Connects to the Play Billing client once per process and mirrors the store's state into
 * LiveData, with one details holder and one purchased flag for each in-app SKU given at
 * construction. Construction starts the connection. A successful setup queries the SKU details and
 * the owned purchases, and a disconnect schedules a new connection on the main looper. Purchases
 * from that query, from the purchase listener and from the refresh on resume all pass through
 * processPurchases, which sets the flags and acknowledges. canPurchase combines the two holders of
 * an SKU, and launchBillingFlow needs that SKU's details to have arrived.
 */
package org.calbetec.dots.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the connection to the store: the details of the in-app SKUs, and which of them are
 * purchased. Subscriptions and auto-consumed SKUs are accepted but not handled (the app has none).
 */
class BillingDataSource private constructor(
    application: Application,
    knownInAppSkus: Array<String>?
) : LifecycleEventObserver, PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * A null SKU array gives an empty list, so both maps are empty and querySkuDetails returns at
     * once.
     */
    private val inAppSkus = knownInAppSkus?.toList() ?: emptyList()
    /**
     * The keys are fixed here, so any SKU the store reports that is not in this list is dropped by
     * the ?. lookups below; each holder stays null until the store's details for its SKU arrive.
     */
    private val skuDetails = inAppSkus.associateWith { MutableLiveData<SkuDetails?>() }
    /**
     * Starts at false, so isPurchased has a value before the store answers.
     */
    private val purchased = inAppSkus.associateWith { MutableLiveData(false) }
    private val handler = Handler(Looper.getMainLooper())
    private val billingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    init {
        // getInstance therefore begins the connection, and the answer comes back through
        // onBillingSetupFinished.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(TAG, "onBillingSetupFinished: ${billingResult.responseCode}")
        // On any other code nothing is queried and no retry is scheduled; only a disconnect leads
        // to a new connection.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails()
            refreshPurchases()
        }
    }

    override fun onBillingServiceDisconnected() {
        // Tries again a second later, and again for each disconnect that follows; the posted
        // runnable holds this instance.
        handler.postDelayed({ billingClient.startConnection(this) }, RECONNECT_DELAY_MS)
    }

    private fun querySkuDetails() {
        if (inAppSkus.isEmpty()) return
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(inAppSkus)
            .build()
        billingClient.querySkuDetailsAsync(params) { billingResult, detailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // postValue delivers on the main thread later, so a value read right after this
                // still shows the old state.
                detailsList?.forEach { skuDetails[it.sku]?.postValue(it) }
            }
        }
    }

    private fun refreshPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // On a failed query the flags keep their values; in this code the flags are only
                // ever set to true.
                processPurchases(purchases)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed flow changes nothing, and neither does an OK result with a null
        // list.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases)
        }
    }

    /**
     * Marks the SKUs of purchased items, acknowledging those the store has not been told of yet.
     */
    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Pending purchases are skipped, so they neither unlock the SKU nor get acknowledged
            // until a later update reports them purchased.
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // A purchase can carry several SKUs; each one known here is marked.
            purchase.skus.forEach { purchased[it]?.postValue(true) }
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // The result is only logged; a failed acknowledgement is sent again when a later
                // refresh reports the purchase as unacknowledged.
                billingClient.acknowledgePurchase(params) { result ->
                    Log.d(TAG, "acknowledgePurchase: ${result.responseCode}")
                }
            }
        }
    }

    /**
     * True while the store offers the SKU and it is not purchased yet.
     */
    fun canPurchase(sku: String): LiveData<Boolean> {
        // Map.getValue throws for an SKU that was not given at construction.
        val details = skuDetails.getValue(sku)
        val isPurchased = purchased.getValue(sku)
        val result = MediatorLiveData<Boolean>()
        // While the details are null the result is false whatever the flag; with details and flag
        // false it is true; once the flag is true it is false. The mediator recomputes only while
        // it has an active observer.
        val update = Observer<Any?> { result.value = details.value != null && isPurchased.value != true }
        result.addSource(details, update)
        result.addSource(isPurchased, update)
        return result
    }

    fun isPurchased(sku: String): LiveData<Boolean> = purchased.getValue(sku)

    fun launchBillingFlow(activity: Activity, sku: String) {
        // Null before the posted details arrive, or when the store did not list the SKU.
        val details = skuDetails[sku]?.value
        if (details == null) {
            Log.e(TAG, "No details for $sku: the store does not offer it")
            return
        }
        billingClient.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setSkuDetails(details).build()
        )
    }

    /**
     * Purchases made outside the app (or while it was away) show when it comes back.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Before setup finishes this does nothing, since setup itself refreshes purchases.
        if (event == Lifecycle.Event.ON_RESUME && billingClient.isReady) {
            refreshPurchases()
        }
    }

    companion object {
        private const val TAG = "BillingDataSource"
        private const val RECONNECT_DELAY_MS = 1000L

        /**
         * Volatile, so the unsynchronised first read sees a fully built instance.
         */
        @Volatile
        private var instance: BillingDataSource? = null

        @JvmStatic
        fun getInstance(
            application: Application,
            defaultScope: CoroutineScope,
            knownInAppSkus: Array<String>?,
            knownSubscriptionSkus: Array<String>?,
            autoConsumeSkus: Array<String>?
        ): BillingDataSource = instance ?: synchronized(this) {
            // The second check inside the lock keeps two racing callers from building two
            // instances; later calls get the first instance, and their arguments are ignored.
            instance ?: BillingDataSource(application, knownInAppSkus).also { instance = it }
        }
    }
}
