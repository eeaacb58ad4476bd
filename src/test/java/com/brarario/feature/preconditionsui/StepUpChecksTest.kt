package com.brarario.feature.preconditionsui

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brarario.core.CoreTestSupport
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.NetworkApplication
import com.brarario.core.preconditions.CreateDefaultContact
import com.brarario.core.preconditions.EmailHardBounce
import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.OverdraftCoverage
import com.brarario.core.preconditions.Precondition
import com.brarario.core.preconditions.PreconditionIncomplete
import com.brarario.core.preconditions.SignatureRequired
import com.brarario.core.preconditions.TermsAndConditions
import com.brarario.core.preconditions.UnhandledPrecondition
import com.brarario.core.preconditions.dto.RiskAnalyzeRequestBody
import com.brarario.core.preconditions.dto.RiskAnalyzeResponseBody
import com.brarario.core.preconditions.preconditions
import com.brarario.feature.alerts.network.AlertsRepositoryImp
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.viewmodel.OverdraftCoverageViewModel
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.preconditionsui.activity.ActionRequiredActivity
import com.brarario.feature.preconditionsui.activity.TermsAndConditionsActivity
import com.brarario.feature.preconditionsui.model.OOBDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OOBVerifyRequestBody
import com.brarario.feature.preconditionsui.model.OTPDeliverRequestBody
import com.brarario.feature.preconditionsui.model.OTPVerifyRequestBody
import com.brarario.feature.preconditionsui.model.ValidatePIIQuestionsRequestBody
import com.brarario.feature.preconditionsui.network.AddPhoneRepository
import com.brarario.feature.preconditionsui.network.CustomerRepository
import com.brarario.feature.preconditionsui.network.DeviceRegistrationRepository
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.network.RiskAnalyzeRepository
import com.brarario.feature.preconditionsui.viewmodel.DRPIIViewModel
import com.brarario.feature.preconditionsui.viewmodel.DefaultContactViewModel
import com.brarario.feature.preconditionsui.viewmodel.EmailUpdateViewModel
import com.brarario.feature.preconditionsui.viewmodel.EnterOTPViewModel
import com.brarario.feature.preconditionsui.viewmodel.MOBILE
import com.brarario.feature.preconditionsui.viewmodel.PhoneNumberViewModel
import com.brarario.feature.preconditionsui.viewmodel.RememberDeviceViewModel
import com.brarario.feature.preconditionsui.viewmodel.SelectOOBViewModel
import com.brarario.feature.preconditionsui.viewmodel.SelectOTPViewModel
import com.brarario.feature.preconditionsui.viewmodel.VerifyOOBViewModel
import com.brarario.feature.preconditionsui.viewstate.MFAOOBErrorStates
import com.brarario.feature.preconditionui.signdocs.SignatureRequiredViewModel
import drawer.FTDSLowerDrawer
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        val call = thread(isDaemon = true) {
            result.set(runBlocking {
                RiskAnalyzeRepository().getRiskToken(RiskAnalyzeRequestBody("POST", "/zelle-bff/payments", null, "53com", null))
            })
            listener.cancel()
        }
        waitUntil("the $type precondition") { raised.get() != null }
        return HeldCall(raised.get(), call, result)
    }

    /** Collects [flow] on the main thread, runs [action], and waits for a value that passes [accept]. */
    private fun <T> awaitFlow(what: String, flow: Flow<T>, action: () -> Unit = {}, accept: (T) -> Boolean): T {
        val seen = AtomicReference<T>()
        val job = CoroutineScope(Dispatchers.Main).launch { flow.collect { if (accept(it)) seen.set(it) } }
        action()
        waitUntil(what) { seen.get() != null }
        job.cancel()
        return seen.get()
    }

    private fun released(held: HeldCall) {
        waitUntil("the held call") { !held.call.isAlive }
        assertTrue("${held.result.get()}", held.result.get() is NetworkResult.Success)
    }

    @Test
    fun aBouncedEmailIsReplacedAndTheHeldCallGoesThrough() {
        val held = raise("EMAIL_HARD_BOUNCE")
        val bounce = held.precondition as EmailHardBounce
        assertTrue("${bounce.currentEmail}", bounce.currentEmail!!.endsWith("@example.com"))

        val viewModel = EmailUpdateViewModel(CustomerRepository())
        viewModel.onEmailChanged("alex.m@example.com")
        viewModel.onConfirmEmailChanged("alex.m@example.com")
        viewModel.onSubmitEmail()
        val saved = awaitValue("the e-mail saved", viewModel.emailSubmissionResult)
        assertTrue("$saved", saved.isSuccess)
        bounce.complete(saved)
        released(held)
    }

    @Test
    fun aDefaultEmailAndAPhoneAreAdded() {
        val held = raise("CREATE_DEFAULT_CONTACT")
        val email = DefaultContactViewModel(CustomerRepository())
        email.onEmailChanged("alex.m@example.com")
        assertTrue(awaitFlow("the e-mail saved", email.emailSubmissionSuccess, email::onSubmitEmail) { true })
        (held.precondition as CreateDefaultContact).complete(Result.success(Unit))
        released(held)

        // The code step's "add a phone" (AddPhoneFragment -> AddPhoneConfirmationFragment).
        val phone = PhoneNumberViewModel(AddPhoneRepository())
        phone.setType(MOBILE)
        phone.setPhoneNumber("(513) 555-0199")
        val added = awaitFlow("the phone added", phone.addPhoneNetworkEvent, phone::createPhoneNumber) { it != null }!!
        assertTrue(added.peekContent().success)
        val customer = await("the customer") { AddPhoneRepository().getCustomer() } as NetworkResult.Success
        assertTrue(customer.response.phoneNumbers.any { it.phoneNumber == "5135550199" })
        // AddPhoneFragment finds its Continue button in the lower drawer's content.
        val addPhone = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_App)).inflate(R.layout.fragment_add_phone, null)
        assertNotNull(addPhone.findViewById<FTDSLowerDrawer>(R.id.lowerDrawer).contentContainer.findViewById<View>(R.id.continue_button))
    }

    /** The step-up's screen as MainActivity's PreconditionCollector starts it. */
    private fun <A : android.app.Activity> screen(type: Class<A>): A =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("REQUIRES_AUTHENTICATED_USER", true)).setup().get()

    @Test
    fun aNewDeviceIsRememberedAfterTheCodeAndTheDateOfBirth() {
        val held = raise("DEVICE_REGISTRATION")
        val mfa = held.precondition as MFA
        assertTrue(mfa.isDeviceRegistration)
        val repo = MFAPreconditionRepository()
        val contactId = (await("the contacts") { repo.getOTPContactOptions(mfa.riskToken) } as NetworkResult.Success)
            .response.contactMethods!!.first().id!!
        val select = SelectOTPViewModel(repo)
        select.getOtpResponse(OTPDeliverRequestBody(contactId), mfa.riskToken)
        val delivered = awaitValue("the code delivery", select.otpResponse).peekContent()
        val enter = EnterOTPViewModel(repo)
        enter.otpVerify(OTPVerifyRequestBody(mfa.transactionId, "123456", delivered.receipt), delivered.riskToken)
        val verified = awaitValue("the code verified", enter.otpResponse) { it.riskToken != null }.riskToken!!

        // DRPIIFragment: the customer has a date of birth on file; each wrong one reaches the screen
        // (which counts them), then the right one is taken.
        val pii = DRPIIViewModel(DeviceRegistrationRepository())
        assertTrue(awaitFlow("the attributes", pii.getDRAttributesResponse, pii::getDRPIIData) { it != null }!!.hasDOB!!)
        val answers = java.util.Collections.synchronizedList(mutableListOf<String>())
        val screen = CoroutineScope(Dispatchers.Main).launch { pii.validatePiiQuestionsResponse.collect { it?.let(answers::add) } }
        for ((date, count) in listOf("02/02/1990" to 1, "03/03/1990" to 2, "01/01/1990" to 3)) {
            pii.postPIIQuestions(ValidatePIIQuestionsRequestBody("", date))
            waitUntil("the answer for $date") { answers.size == count }
        }
        screen.cancel()
        assertEquals(listOf("invalid_attempts", "invalid_attempts", "success"), answers)

        val remember = RememberDeviceViewModel(DeviceRegistrationRepository())
        remember.postRememberMeDevice()
        assertEquals("success", awaitValue("the device remembered", remember.rememberMeDeviceResponse))
        mfa.complete(Result.success(verified))
        released(held)
    }

    @Test
    fun theOverdraftCoverageChoiceIsSavedAndTheHeldCallGoesThrough() {
        val held = raise("PROMPT_ACCEPT_OVERDRAFT_COVERAGE")
        val viewModel = OverdraftCoverageViewModel(EnrollmentsRepositoryImpl(), ProfileLaunchDarklyProvider(MainScope()))
        viewModel.fetchOverdraftCoverageSettings()
        val account = awaitValue("the accounts", viewModel.overdraftCoverageSettings).overdraftAccounts.first()
        viewModel.handleAccountStatusChanged(account, false)
        viewModel.saveCoverageChanges(hasAcceptedTerms = true)
        assertEquals(true, awaitValue("saved", viewModel.changesSavedEvent).peekContent())

        // OverdraftCoverageFragment inside OverdraftCoverageActivity.
        (held.precondition as OverdraftCoverage).complete(Result.success(Unit))
        released(held)
    }

    @Test
    fun aStepUpWithoutItsOwnScreenSendsTheCustomerToOnlineBanking() {
        val held = raise("PROMPT_UPDATE_ADDRESS")
        assertTrue(held.precondition is UnhandledPrecondition)

        // What MainActivity's PreconditionCollector starts for it.
        val intent = Intent(app, ActionRequiredActivity::class.java).putExtra("OLB_URL", "https://online.bank.example")
            .putExtra("REQUIRES_AUTHENTICATED_USER", true)
        val controller = Robolectric.buildActivity(ActionRequiredActivity::class.java, intent).setup()
        val activity = controller.get()
        waitUntil("the action-required screen") { activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer) != null }
        activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer).rightButton!!.performClick()
        assertEquals("https://online.bank.example/#/login?app=mobile", shadowOf(activity).nextStartedActivity.dataString)

        // Closed without the step-up done: the precondition ends incomplete and the held call is let go.
        controller.pause().stop().destroy()
        waitUntil("the step-up ended") { held.precondition.isCompleted() }
        assertTrue(held.precondition.isCompleted())
    }

    @Test
    fun outOfBandApprovalClearsTheStepUp() {
        val held = raise("MFA_CHALLENGE")
        val mfa = held.precondition as MFA
        assertTrue(mfa.mfaOptions!!.contains("OOB"))

        val repo = MFAPreconditionRepository()
        val contacts = await("the contacts") { repo.getOOBContactOptions(mfa.riskToken) }
        val contactId = (contacts as NetworkResult.Success).response.contactMethods!!.first().id!!
        val select = SelectOOBViewModel(repo)
        select.getOOBResponse(OOBDeliverRequestBody(contactId), mfa.riskToken)
        val deliverToken = awaitValue("the approval request", select.oobDeliverResponse).peekContent().riskToken

        // ReceiveCodeOOBFragment asks again while the approval is pending.
        val verify = VerifyOOBViewModel(repo)
        val body = OOBVerifyRequestBody(mfa.transactionId, contactId)
        verify.oobVerify(body, deliverToken)
        awaitValue("approval pending", verify.errorState) { it.peekContent() == MFAOOBErrorStates.OOB_PENDING }
        // Checked after its two-minute lifetime, the request has timed out (the screen's time-out dialog).
        server.advanceClock(121)
        verify.oobVerify(body, deliverToken)
        awaitValue("the time-out", verify.errorState) { it.peekContent() == MFAOOBErrorStates.OOB_TIMEOUT }
        server.advanceClock(-121)
        verify.oobVerify(body, deliverToken)
        val verified = awaitValue("the approval", verify.oobResponse) { it.riskToken != null }.riskToken!!

        mfa.complete(Result.success(verified))
        waitUntil("the held call") { !held.call.isAlive }
        assertEquals(verified, (held.result.get() as NetworkResult.Success).response.riskToken)
    }

    @Test
    fun acceptingTheTermsReleasesTheHeldCall() {
        val held = raise("PROMPT_ACCEPT_BANKING_TERMS")
        val activity = screen(TermsAndConditionsActivity::class.java)
        waitUntil("the terms screen") { activity.findViewById<View>(R.id.termsAndConditionsDeclineButton) != null }
        // The accept button shows (the drawer hides a right button that has no word).
        assertEquals(View.VISIBLE, activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer).rightButton!!.visibility)
        activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer).rightButton!!.performClick()
        // The screen completes the step-up with the accepted terms; the interceptor repeats the call.
        released(held)
        assertTrue(activity.isFinishing)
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
        released(held)
    }
}
