package com.dalvenia.mobilebanking.digital

import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.preconditionsui.activity.TermsAndConditionsActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A step-up raised by the server while MainActivity is in front opens its screen: the dashboard's refresh
 * is answered 428 RISK_SCORING_REQUIRED, the app's risk interceptor asks the risk analysis, which raises the
 * step-up; the precondition interceptor holds the call and MainActivity's precondition collector starts the
 * check's activity.
 */
@RunWith(RobolectricTestRunner::class)
class StepUpOpensItsScreenTest : AccountsTestSupport() {

    @Test
    fun bankingTermsRaisedOnACallOpenTheTermsScreen() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        standIn("/standin/stepup", """{"userId": "alex.morgan", "type": "PROMPT_ACCEPT_BANKING_TERMS"}""")

        (app as MainApplication).getDashboardProvider().refresh {}
        var started: android.content.Intent? = null
        waitUntil("the terms screen") {
            started = shadowOf(activity).nextStartedActivity ?: started
            started?.component?.className == TermsAndConditionsActivity::class.java.name
        }
        assertTrue(started!!.getBooleanExtra("REQUIRES_AUTHENTICATED_USER", false))
        assertTrue(serverRequests().toString(), "GET /dashboard-bff?useCachedAccounts=false -> 428" in serverRequests())
    }
}
