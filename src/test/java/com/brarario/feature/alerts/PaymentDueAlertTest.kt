package com.brarario.feature.alerts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.brarario.feature.preconditionui.PaperlessStatementsActivity
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bank moved alex.morgan's statements to paperless (the PROMPT_ACCEPT_STATEMENT_SUPPRESSION step-up):
 * after sign-in the acknowledgement's Enroll opens "Setup alerts", the payment-due alert of the card among
 * the enrolled accounts, instead of going straight to the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentDueAlertTest : StandInServerSupport() {

    private val frame = Duration.ofMillis(100)

    @Test
    fun enrollOpensThePaymentDueAlertOfTheEnrolledCard() {
        LoginTestSupport.post(server.url() + "/standin/stepup", """{"userId": "alex.morgan", "type": "PROMPT_ACCEPT_STATEMENT_SUPPRESSION"}""")
        val main = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor("the paperless acknowledgement", frame) {
            request = shadowOf(main).nextStartedActivityForResult
            request?.intent?.component?.className == PaperlessStatementsActivity::class.java.name
        }
        val paperless = Robolectric.buildActivity(PaperlessStatementsActivity::class.java, request!!.intent).setup().get()
        val root = paperless.window.decorView
        // The accounts to enrol (drawn with Compose), the card among them.
        waitFor("the accounts to enrol", frame) {
            views(root).filterIsInstance<RootForTest>().any { compose ->
                generateSequence(listOf(compose.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
                    .flatten().any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Cash Rewards Visa (...6630)" } }
            }
        }
        paperless.findViewById<View>(R.id.paperlessEnrollmentButton).performClick()

        // Not straight to the confirmation once the alerts are answered: the card's payment-due alert is offered.
        waitFor("the payment-due alerts", frame) { server.requests().any { it.startsWith("PUT /alerts-bff/pdSubscriptions") && it.endsWith("-> 200") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(paperless.findViewById<View>(R.id.send_alert_to_recycler_view)?.isShown == true)
        assertEquals(null, paperless.findViewById<View>(R.id.paperlessConfirmationGotItButton))
    }
}
