package com.brarario.feature.preconditionsui

import com.brarario.core.CoreTestSupport
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.NetworkApplication
import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.Precondition
import com.brarario.core.preconditions.PreconditionIncomplete
import com.brarario.core.preconditions.SignatureRequired
import com.brarario.core.preconditions.TermsAndConditions
import com.brarario.core.preconditions.dto.RiskAnalyzeRequestBody
import com.brarario.core.preconditions.dto.RiskAnalyzeResponseBody
import com.brarario.core.preconditions.preconditions
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.preconditionsui.model.OOBDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OOBVerifyRequestBody
import com.brarario.feature.preconditionsui.network.CustomerRepository
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.network.RiskAnalyzeRepository
import com.brarario.feature.preconditionsui.viewmodel.SelectOOBViewModel
import com.brarario.feature.preconditionsui.viewmodel.TermsAndConditionsViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerifyOOBViewModel
import com.brarario.feature.preconditionsui.viewstate.MFAOOBErrorStates
import com.brarario.feature.preconditionui.signdocs.SignatureRequiredViewModel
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
import org.robolectric.RobolectricTestRunner

/**
 * Step-up checks other than the one-time code, raised by the stand-in server on a risk analysis and
 * published by the app's precondition interceptor, which holds the call until the check's screen
 * (here its view model) completes the precondition.
 */
@RunWith(RobolectricTestRunner::class)
class StepUpChecksTest : CoreTestSupport() {

    /** A risk analysis held by the step-up of [type]; the raised precondition and the call's result. */
    private class HeldCall(val precondition: Precondition<*>, val call: Thread,
                           val result: AtomicReference<NetworkResult<RiskAnalyzeResponseBody>>)

    private fun raise(type: String): HeldCall {
        signIn()
        standIn("/standin/stepup", """{"userId": "alex.morgan", "type": "$type"}""")
        // The app's precondition screens listen the same way (NetworkApplication.preconditions()).
        val raised = AtomicReference<Precondition<*>>()
        val listener = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        listener.launch { (app as NetworkApplication).preconditions().collect { raised.set(it) } }
        val result = AtomicReference<NetworkResult<RiskAnalyzeResponseBody>>()
        val call = thread {
            result.set(runBlocking {
                RiskAnalyzeRepository().getRiskToken(RiskAnalyzeRequestBody("POST", "/zelle-bff/payments", null, "53com", null))
            })
            listener.cancel()
        }
        waitUntil("the $type precondition") { raised.get() != null }
        return HeldCall(raised.get(), call, result)
    }

    @Test
    fun outOfBandApprovalClearsTheStepUp() {
        val held = raise("MFA_CHALLENGE")
        val mfa = held.precondition as MFA
        assertTrue(mfa.mfaOptions!!.contains("OOB"))

        val repo = MFAPreconditionRepository()
        val contacts = runBlocking { repo.getOOBContactOptions(mfa.riskToken) }
        val contactId = (contacts as NetworkResult.Success).response.contactMethods!!.first().id!!
        val select = SelectOOBViewModel(repo)
        select.getOOBResponse(OOBDeliverRequestBody(contactId), mfa.riskToken)
        val deliverToken = awaitValue("the approval request", select.oobDeliverResponse).peekContent().riskToken

        // ReceiveCodeOOBFragment asks again while the approval is pending.
        val verify = VerifyOOBViewModel(repo)
        val body = OOBVerifyRequestBody(mfa.transactionId, contactId)
        verify.oobVerify(body, deliverToken)
        awaitValue("approval pending", verify.errorState) { it.peekContent() == MFAOOBErrorStates.OOB_PENDING }
        verify.oobVerify(body, deliverToken)
        val verified = awaitValue("the approval", verify.oobResponse) { it.riskToken != null }.riskToken!!

        mfa.complete(Result.success(verified))
        held.call.join(15_000)
        assertEquals(verified, (held.result.get() as NetworkResult.Success).response.riskToken)
    }

    @Test
    fun acceptingTheTermsReleasesTheHeldCall() {
        val held = raise("PROMPT_ACCEPT_BANKING_TERMS")
        val terms = held.precondition as TermsAndConditions

        val viewModel = TermsAndConditionsViewModel(CustomerRepository())
        viewModel.onAccept()
        val accepted = awaitValue("the terms accepted", viewModel.acceptSubmissionResult)
        assertTrue("$accepted", accepted.isSuccess)

        // What TermsAndConditionsFragment does with the result; the interceptor then repeats the call.
        terms.complete(accepted)
        held.call.join(15_000)
        assertTrue("${held.result.get()}", held.result.get() is NetworkResult.Success)
    }

    @Test
    fun signatureRequiredOpensTheConsentPageWithTheSsoCookie() {
        val held = raise("SIGNATURE_REQUIRED_ALERT")
        val signature = held.precondition as SignatureRequired
        assertEquals("Premier Checking", signature.alerts.single().products!!.single().productName)

        val viewModel = SignatureRequiredViewModel(AlertsRepositoryImp())
        viewModel.onSignDocs()
        val cookie = awaitValue("the SSO cookie", viewModel.ssoTokenReceived).peekContent()
        assertEquals("QUICK_TOKEN", cookie.name)

        // Back from the consent page unsigned: PreconditionActivity leaves the step-up incomplete, the
        // app cancels it at the server and repeats the call.
        signature.complete(Result.failure(PreconditionIncomplete()))
        held.call.join(15_000)
        assertTrue("${held.result.get()}", held.result.get() is NetworkResult.Success)
    }
}
