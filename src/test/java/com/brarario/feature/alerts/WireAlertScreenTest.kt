package com.brarario.feature.alerts

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.NetworkApplication
import com.brarario.core.preconditions.PrivateBankWireAlert
import com.brarario.core.preconditions.dto.RiskAnalyzeRequestBody
import com.brarario.core.preconditions.lastPreconditionReceived
import com.brarario.core.preconditions.preconditions
import com.brarario.core.preconditions.dto.RiskAnalyzeResponseBody
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.preconditionsui.network.RiskAnalyzeRepository
import com.brarario.feature.preconditionui.PrivateBankWireAlertActivity
import com.brarario.feature.profile.R
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The private-bank wire step-up: a call held by a PBWIRE_AUTH_ALERT step-up opens the wire alert
 * screen; approving the wire (and confirming) answers the step-up's alert with CONFIRM_TRANS, the
 * screen closes and the held call goes through.
 */
@RunWith(RobolectricTestRunner::class)
class WireAlertScreenTest : AccountsTestSupport() {

    private fun findButton(view: View, label: String): Button? = when {
        view is Button && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), label) }
        else -> null
    }

    @Test
    fun approvingTheWireAnswersItsAlertAndReleasesTheHeldCall() {
        signIn()
        standIn("/standin/stepup", """{"userId": "alex.morgan", "type": "PBWIRE_AUTH_ALERT"}""")

        // The interceptor publishes the step-up once someone listens, as MainActivity's PreconditionCollector does.
        val listener = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        listener.launch { (app as NetworkApplication).preconditions().collect { } }
        val result = AtomicReference<NetworkResult<RiskAnalyzeResponseBody>>()
        val call = thread {
            result.set(runBlocking {
                RiskAnalyzeRepository().getRiskToken(RiskAnalyzeRequestBody("POST", "/move-money-bff/wires", null, "53com", null))
            })
            listener.cancel()
        }
        waitUntil("the wire step-up") { (app as NetworkApplication).lastPreconditionReceived() is PrivateBankWireAlert }

        // The screen PreconditionCollector starts for a PrivateBankWireAlert.
        val activity = Robolectric.buildActivity(PrivateBankWireAlertActivity::class.java).setup().get()
        val description = activity.findViewById<TextView>(R.id.wireTransactionDescriptionText).text.toString()
        assertTrue(description, description.contains("Harbor Title Co."))

        activity.findViewById<Button>(R.id.wireApproveButton).performClick()
        val yes = activity.getString(R.string.yes_im_sure)
        assertEquals("Yes, I'm sure", yes)
        var confirm: Button? = null
        waitUntil("the confirmation dialog") {
            confirm = ShadowDialog.getLatestDialog()?.window?.decorView?.let { findButton(it, yes) }
            confirm != null
        }
        confirm!!.performClick()

        waitUntil("the screen closed") { activity.isFinishing }
        waitUntil("the held call") { !call.isAlive }
        assertTrue("${result.get()}", result.get() is NetworkResult.Success)
        val alerts = await("the alerts") { AlertsRepositoryImp().getAlerts() } as NetworkResult.Success
        assertEquals("CONFIRM_TRANS", alerts.response.alerts.single { it.type == "PBWIRE_AUTH_ALERT" }.actionTaken)
    }
}
