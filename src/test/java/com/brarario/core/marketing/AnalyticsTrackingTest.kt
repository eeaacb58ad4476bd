package com.brarario.core.marketing

import com.adobe.marketing.mobile.MobileCore
import com.brarario.core.SignedInAppSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Analytics as the app sends them through the Adobe stand-in: with the marketing and analytics flags on, the
 * screens a signed-in user opens go out with the device type, build version and the previous screen; with
 * the analytics flag off nothing goes out.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackingTest : SignedInAppSupport() {

    private fun states() = MobileCore.dispatchedEvents().filter { it.eventData["state"] != null }.map { it.eventData["contextdata"] as Map<*, *> }

    /** Signs in with the analytics flag [on] or off and opens the checking account; the number of screens sent before. */
    private fun openChecking(on: Boolean): Int {
        standIn("/standin/flags", """{"mobile_marketing_module_enabled": true, "mobile_marketing_analytics_enabled": $on}""")
        val main = signIn()
        val before = states().size
        tap(main, "Essential Checking 4417")
        shown(main, "PAYROLL ACME TOOLWORKS")
        return before
    }

    @Test
    fun screensGoOutWhileTheFlagsAreOn() {
        val before = openChecking(true)
        waitFor("the account tracked after the dashboard") { states().size > before }
        val last = states().last()
        assertEquals(states().toString(), states()[before - 1]["page"], last["previous_page"])
        assertEquals("Android", last["device_type"])
        assertEquals("4.32.0.8", last["client_build_version"])
    }

    @Test
    fun aTabChosenInTheBottomBarGoesOut() {
        standIn("/standin/flags", """{"mobile_marketing_module_enabled": true, "mobile_marketing_analytics_enabled": true}""")
        val main = signIn()
        tap(main, com.dalvenia.mobilebanking.R.id.mobile_nav_move_money)
        waitFor("the Move Money tab tracked") { MobileCore.dispatchedEvents().any { it.eventData["action"] == "navigation:move_money_tab_clicked" } }
    }

    @Test
    fun nothingGoesOutWithTheAnalyticsFlagOff() {
        val before = openChecking(false)
        assertEquals(states().drop(before).toString(), before, states().size)
    }
}
