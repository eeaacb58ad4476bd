/*
 * Sets up the Adobe Mobile SDK and feeds it identity and lifecycle events for the marketing layer.
 * startSDK must run first: it attaches the application, sets the log level and registers the
 * extension list, and only after registration completes does it apply the app configuration and
 * call the caller's callback. syncCustomer links a known customer identifier to the visitor and,
 * after a short delay on the main scope, writes the ECID into the user profile. Lifecycle start
 * and pause are sent as generic lifecycle events rather than through direct lifecycle calls.
 */
package com.brarario.core.marketing.vendor

import android.app.Application
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Identity
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.VisitorID
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.AssuranceExtension
import com.adobe.marketing.mobile.identity.IdentityExtension
import com.adobe.marketing.mobile.lifecycle.LifecycleExtension
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.target.TargetExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.brarario.core.marketing.marketing.contracts.MarketingCore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Milliseconds to wait after syncing identifiers before the ECID is read for the profile update.
 */
private const val SYNC_DELAY: Long = 500L

class FTBMarketingCore : MarketingCore {

    /**
     * Main-thread coroutine scope, used only for the delayed ECID profile update in syncCustomer.
     */
    private val scope = MainScope()

    /**
     * Initialize the Adobe Target and Adobe Marketing mobile SDK.
     */
    override fun startSDK(application: Application, mobileConfigID: String, debug: Boolean, callback: () -> Unit) {
        // Verbose logging when debug is true, errors only otherwise.
        val loggingMode = if (debug)
            LoggingMode.VERBOSE
        else
            LoggingMode.ERROR
        // Configuration entry that turns on Target preview.
        val configMap = mapOf<String, Any>("target.previewEnabled" to true)
        val extensionClasses: List<Class<out Extension?>?> =
            listOf(
                IdentityExtension::class.java,
                com.adobe.marketing.mobile.edge.identity.b_2.a,
                AssuranceExtension::class.java,
                Edge.EXTENSION,
                AnalyticsExtension::class.java,
                TargetExtension::class.java,
                LifecycleExtension::class.java,
                SignalExtension::class.java,
                UserProfileExtension::class.java
            )

        MobileCore.setApplication(application)
        MobileCore.setLogLevel(loggingMode)
        // Configuration and the callback run inside the registration completion block, so callers
        // hear back only after extension registration has finished.
        MobileCore.registerExtensions(extensionClasses) {
            MobileCore.configureWithAppID(mobileConfigID)
            MobileCore.g(configMap)
            callback()
        }
    }

    /**
     * Sync customer with anonymous user
     */
    override fun syncCustomer(identifier: String) {
        // Each key is mapped to the same identifier, e.g. identifier 42 yields four entries that
        // all have the value 42, synced with the authenticated state.
        val supportedArray =
            listOf("ecifidsync", "ecifidsync2", "ecifidsync_profile", "ecifidsync_cd")
        val visitorIdentifiers = buildMap<String, String> {
            for (key in supportedArray) {
                put(key, identifier)
            }
        }
        Identity.syncIdentifiers(visitorIdentifiers, VisitorID.AuthenticationState.AUTHENTICATED)

        // Update the ECID in the dynamic profile once the sync had time to complete
        scope.launch {
            // Gives the identifier sync time to complete before the ECID is read.
            delay(SYNC_DELAY)
            Identity.a { ecid ->
                if (ecid != null) {
                    // Only a non-null ECID is written, stored under the xdm.ecid profile
                    // attribute.
                    UserProfile.updateUserAttributes(mapOf("xdm.ecid" to ecid))
                }
            }
        }
    }

    override fun handlePreviewDeeplink(url: String) {
    }

    override fun handleValidationDeeplink(url: String) {
    }

    /**
     * Start lifecycle
     */
    override fun lifecycleStart(additionalContextData: Map<String, String>?) {
        val eventData = HashMap<String, Any?>().apply { this["action"] = "start" }
        // Stored even when null, so the event always contains the additionalcontextdata key.
        eventData["additionalcontextdata"] = additionalContextData

        MobileCore.dispatchEvent(
            Event.Builder("LifecycleResume", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent")
                .setEventData(eventData)
                .build()
        )
    }

    /**
     * Pause Lifecycle
     */
    override fun lifecyclePause() {
        // Pause carries only the action value, with no context data.
        val eventData = HashMap<String, Any?>().apply { this["action"] = "pause" }
        MobileCore.dispatchEvent(
            Event.Builder("LifecyclePause", "com.adobe.eventType.generic.lifecycle", "com.adobe.eventSource.requestContent")
                .setEventData(eventData)
                .build()
        )
    }
}
