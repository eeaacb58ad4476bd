package com.brarario.core.marketing.marketing.contracts

import android.app.Application

/**
 * A vendor agnostic interface between the wrapper and the vendor implementation not be exposed to the rest of the application.
 */
internal interface MarketingCore {

    /**
     * Creates an SDK instance and starts all listeners and services
     *
     * @param application - the reference to the instantiated application
     * @param mobileConfigID - the mobile config ID
     * @param callback - a callback invoked once the SDK has started
     */
    fun startSDK(application: Application, mobileConfigID: String, debug: Boolean, callback: () -> Unit)

    /**
     * Sync customers unique identifier to enable user aware targeting.
     *
     * @param identifier - external ID
     */
    fun syncCustomer(identifier: String)

    /**
     * Handle deep links
     */
    fun handleValidationDeeplink(url: String)
    /**
     * Validation and preview links arrive here already split by MarketingManager, only while
     * marketing is enabled.
     */
    fun handlePreviewDeeplink(url: String)

    /**
     * Lifecycle methods
     */
    fun lifecycleStart(additionalContextData: Map<String, String>?)
    /**
     * lifecycleStart may receive null when there is no extra context data.
     */
    fun lifecyclePause()
}
