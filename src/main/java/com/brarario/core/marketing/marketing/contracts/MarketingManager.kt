package com.brarario.core.marketing.marketing.contracts

import android.app.Application

import com.brarario.core.marketing.analytics.models.AnalyticsCache
import com.brarario.core.marketing.darkly.MarketingFeatureFlagProvider
import com.brarario.core.marketing.darkly.MarketingFlag
import com.brarario.core.marketing.marketing.models.MarketingDeepLink
import com.brarario.core.marketing.marketing.models.marketingDeepLink

abstract class MarketingManager {

    // region Instance Variables

    internal var initialized: Boolean = false
        /**
         * Set only by the startSDK callback, so it stays false until the SDK reports it has
         * started.
         */
        private set

    internal var clientVersion: String? = null
        private set

    /**
     * Last ID handed to the SDK, so logging in again with the same ID does not sync again.
     */
    private var lastSyncedCustomerID: String? = null

    internal abstract val core: MarketingCore

    internal abstract val flagProvider: MarketingFeatureFlagProvider

    internal val analyticsData: AnalyticsCache = AnalyticsCache()

    // endregion

    // region Public Methods

    /**
     * Starts an object containing marketing content such as CRE, Adobe Target, etc. and starts all listeners and services
     *
     * @param application - the reference to the instantiated application
     * @param configID - the mobile config ID passed to the SDK
     * @param clientVersion - the mobile application client version number
     */
    fun initialize(application: Application, configID: String, clientVersion: String, debug: Boolean) {
        this.clientVersion = clientVersion
        // The version is stored before startup; isEnabled stays false until this callback runs.
        core.startSDK(application, configID, debug) { initialized = true }
    }

    fun loginCustomer(identifier: String?, segment: String?) {
        analyticsData.customerID = identifier
        analyticsData.customerSegment = segment
        // Does nothing while isEnabled is false.
        syncCustomerID()
    }

    /**
     * lastSyncedCustomerID is kept, so logging the same ID back in after a reset does not sync it
     * again.
     */
    fun resetCustomer() {
        analyticsData.customerSegment = null
        analyticsData.customerID = null
    }

    /**
     * Convenience property to access the marketing content feature flag.
     */
    val isEnabled: Boolean
        get() = initialized && flagProvider.enabledFor(MarketingFlag.MARKETING)

    /**
     * Resume/start all lifecycle listeners
     */
    fun lifecycleMetricsStart() {
        if (!isEnabled) return
        core.lifecycleStart(null)
    }

    /**
     * Pause/stop all lifecycle listeners
     */
    fun lifecycleMetricsPause() {
        if (!isEnabled) return
        core.lifecyclePause()
    }

    /**
     * If deep link is for marketing, forward it to the SDK.
     */
    fun handleMarketingDeeplink(url: String?): Boolean {
        // True only when a known marketing link was forwarded; a null URL, an unknown link or
        // disabled marketing give false.
        return if (isEnabled && url != null) {
            when (url.marketingDeepLink) {
                MarketingDeepLink.ADOBE_VALIDATION -> core.handleValidationDeeplink(url)
                MarketingDeepLink.ADOBE_PREVIEW -> core.handlePreviewDeeplink(url)
                MarketingDeepLink.UNKNOWN -> return false
            }
            true
        } else false
    }

    // endregion

    // region Private Methods

    private fun syncCustomerID() {
        if (isEnabled && lastSyncedCustomerID != analyticsData.customerID) {
            // A null ID is never sent but is still recorded, so a later non-null ID syncs.
            analyticsData.customerID?.let { core.syncCustomer(it) }
            lastSyncedCustomerID = analyticsData.customerID
        }
    }

    // endregion
}
