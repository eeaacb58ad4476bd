package com.brarario.core.marketing

import com.adobe.marketing.mobile.MobileCore
import com.brarario.core.CoreTestSupport
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.core.marketing.marketing.FTBMarketing
import com.brarario.feature.cardmanagement.analytics.CMAnalyticState
import com.brarario.feature.featureflags.FFLDManager
import com.dalvenia.mobilebanking.digital.analytics.DigitalAnalyticState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Analytics as the app sends them (FTBMarketing started as MainApplication starts it, AnalyticsProvider)
 * through the Adobe stand-in: with the marketing and analytics flags on, a screen state goes out with the
 * device type, build version and the previous screen; with the analytics flag off nothing goes out.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingTest : CoreTestSupport() {

    @Test
    fun statesGoOutWhileTheFlagsAreOn() {
        standIn("/standin/flags", """{"mobile_marketing_module_enabled": true, "mobile_marketing_analytics_enabled": true}""")
        FFLDManager.clearUserContext()
        waitUntil("the marketing flags") { FFLDManager.enabledFor("mobile_marketing_analytics_enabled", false) }
        FTBMarketing.initialize(app, "YOUR_ADOBE_ENVIRONMENT_ID", "4.32.0.8", false)
        val analytics = AnalyticsProvider()
        waitUntil("analytics on") { analytics.isEnabled() }

        analytics.track(DigitalAnalyticState.LOGIN_LANDING)
        analytics.track(CMAnalyticState.CARD_ACTIVATE)
        val event = MobileCore.dispatchedEvents().last()
        assertEquals("card_manage:card_activate", event.eventData["state"])
        val data = event.eventData["contextdata"] as Map<*, *>
        assertEquals("login:landing", data["previous_page"])
        assertEquals("card_manage:card_activate", data["page"])
        assertEquals("Android", data["device_type"])
        assertEquals("4.32.0.8", data["client_build_version"])

        standIn("/standin/flags", """{"mobile_marketing_analytics_enabled": false}""")
        FFLDManager.clearUserContext()
        waitUntil("analytics off") { !analytics.isEnabled() }
        val sent = MobileCore.dispatchedEvents().size
        analytics.track(DigitalAnalyticState.LOGIN_LANDING)
        assertEquals(sent, MobileCore.dispatchedEvents().size)
    }
}
