/*
 * Prepares the application: MultiDex and vector resource support are set up before onCreate, then
 * onCreate stores a static instance and builds an AppContainer. The container owns one billing
 * data source and one repository that share GlobalScope.
 */
package org.calbetec.dots

import android.app.Application
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex

import kotlinx.coroutines.GlobalScope

import org.calbetec.dots.billing.BillingDataSource
import org.calbetec.dots.billing.BillingRepository

class MainApplication : Application() {
    lateinit var appContainer: AppContainer

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onCreate() {
        super.onCreate()
        // The instance is set before the container is built; getContext throws if called before
        // onCreate has run.
        instance = this
        appContainer = AppContainer()
    }

    inner class AppContainer {
        /**
         * GlobalScope ties billing coroutines to the process lifetime rather than to any screen.
         */
        private val applicationScope = GlobalScope
        private val billingDataSource: BillingDataSource = BillingDataSource.getInstance(
            this@MainApplication, applicationScope, DotsBilling.SKUS_IN_APP, null,
            null
        )

        val billingRepository: BillingRepository = BillingRepository(billingDataSource, applicationScope)
    }
    companion object {
        lateinit var instance: MainApplication
        fun getContext(): Context {
            return instance.applicationContext
        }
    }
}
