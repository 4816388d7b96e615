/*
 * Passes each screen's billing request straight to the single BillingDataSource and keeps no state
 * of its own; the lifecycle observer it hands out is that data source, which refreshes purchases
 * on resume.
 */
package org.calbetec.dots.billing

import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

/**
 * What the screens ask of billing, served by the data source.
 */
class BillingRepository(
    private val billingDataSource: BillingDataSource,
    defaultScope: CoroutineScope
) {
    fun canPurchase(sku: String): LiveData<Boolean> = billingDataSource.canPurchase(sku)

    fun isPurchased(sku: String): LiveData<Boolean> = billingDataSource.isPurchased(sku)

    fun buySku(activity: Activity, sku: String) = billingDataSource.launchBillingFlow(activity, sku)

    fun getBillingLifecycleObserver(): LifecycleObserver = billingDataSource
}
