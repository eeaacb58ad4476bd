package com.brarario.feature.preconditionsui

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.brarario.core.CoreTestSupport
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.NetworkApplication
import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.Precondition
import com.brarario.core.preconditions.dto.RiskAnalyzeRequestBody
import com.brarario.core.preconditions.dto.RiskAnalyzeResponseBody
import com.brarario.core.preconditions.preconditions
import com.brarario.feature.preconditionsui.activity.MFAActivity
import com.brarario.feature.preconditionsui.model.OTPDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OTPVerifyRequestBody
import com.brarario.feature.preconditionsui.network.AddPhoneRepository
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.network.RiskAnalyzeRepository
import com.brarario.feature.preconditionsui.viewmodel.EnterOTPViewModel
import com.brarario.feature.preconditionsui.viewmodel.SelectOTPViewModel
import com.brarario.feature.preconditionsui.viewstate.ContactsErrorStates
import com.brarario.feature.preconditionsui.viewstate.MFAOTPErrorStates
import com.brarario.feature.profile.network.ProfileRepositoryImpl
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A step-up check (MFA_CHALLENGE) raised by the stand-in server on a risk analysis: the app's precondition
 * interceptor holds the call and publishes the MFA precondition; the one-time-code steps run through the
 * app's view models (a wrong code is refused first), and completing the precondition with the verified
 * token releases the held call with that token.
 */
@RunWith(RobolectricTestRunner::class)
class StepUpMfaTest : CoreTestSupport() {

    @Test
    fun oneTimeCodeClearsTheStepUp() {
        signIn()
        standIn("/standin/stepup", """{"userId": "alex.morgan", "type": "MFA_CHALLENGE"}""")

        // The app's MFA screen listens for preconditions the same way (NetworkApplication.preconditions()).
        val raised = AtomicReference<Precondition<*>>()
        val listener = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        listener.launch { (app as NetworkApplication).preconditions().collect { raised.set(it) } }

        val analyzed = AtomicReference<NetworkResult<RiskAnalyzeResponseBody>>()
        val call = thread {
            analyzed.set(runBlocking {
                RiskAnalyzeRepository().getRiskToken(RiskAnalyzeRequestBody("POST", "/zelle-bff/payments", null, "53com", null))
            })
        }
        waitUntil("the MFA precondition") { raised.get() != null }
        val mfa = raised.get() as MFA
        assertTrue(mfa.mfaOptions!!.contains("OTP"))

        val repo = MFAPreconditionRepository()
        val contacts = await("the contacts") { repo.getOTPContactOptions(mfa.riskToken) }
        val contactId = (contacts as NetworkResult.Success).response.contactMethods!!.first().id!!

        val select = SelectOTPViewModel(repo)
        // The code and two resends are sent; a third resend is refused (OTP_REACHED_MAX_ALLOWED_RESENDS).
        var receipt: String? = null
        repeat(3) { select.getOtpResponse(OTPDeliverRequestBody(contactId), mfa.riskToken); receipt = awaitValue("a code delivery", select.otpResponse) { it.peekContent().receipt != receipt }.peekContent().receipt }
        val delivered = select.otpResponse.value!!.peekContent()
        select.getOtpResponse(OTPDeliverRequestBody(contactId), mfa.riskToken)
        awaitValue("the resend refused", select.errorState) { it.peekContent() == ContactsErrorStates.OTP_REACHED_MAX_ALLOWED_RESENDS }

        val enter = EnterOTPViewModel(repo)
        enter.otpVerify(OTPVerifyRequestBody(mfa.transactionId, "000000", delivered.receipt), delivered.riskToken)
        awaitValue("the wrong code refused", enter.errorState) { it.peekContent() == MFAOTPErrorStates.OTP_VERIFY_FAILED }

        enter.otpVerify(OTPVerifyRequestBody(mfa.transactionId, "123456", delivered.receipt), delivered.riskToken)
        val verified = awaitValue("the code verified", enter.otpResponse) { it.riskToken != null }.riskToken!!

        // What EnterOTPFragment does with the verified token.
        mfa.complete(Result.success(verified))
        waitUntil("the held call") { !call.isAlive }
        listener.cancel()

        val result = analyzed.get() as NetworkResult.Success
        assertEquals(verified, result.response.riskToken)

        // With no phone or e-mail left the server has no contacts to offer (MFA_NO_VALID_OPTIONS):
        // the code screen (SelectOTPFragment) says so in its dialog.
        val customer = (await("the customer") { AddPhoneRepository().getCustomer() } as NetworkResult.Success).response
        await("the contacts removed") {
            customer.phoneNumbers.forEach { ProfileRepositoryImpl().deleteSecondaryPhoneNumber(it.id!!) }
            customer.emails.forEach { ProfileRepositoryImpl().deleteEmailAddress(it.id!!) }
        }
        val screen = Robolectric.buildActivity(MFAActivity::class.java, Intent(app, MFAActivity::class.java)).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        host.navController.navigate(R.id.action_verfRequiredFragment_to_selectOtpFragment)
        waitUntil("the no-options dialog") {
            host.childFragmentManager.fragments.any { it.childFragmentManager.findFragmentByTag("MFA_NO_VALID_OPTIONS") != null }
        }
        assertFalse(screen.findViewById<View>(R.id.loading_alert).isShown) // shown only on Continue with no contact picked
    }
}
