package com.brarario.feature.preconditionsui

import android.content.Intent
import android.content.res.Configuration
import android.widget.EditText
import com.brarario.core.SignedInAppSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.brarario.core.preconditions.lastPreconditionReceived
import com.brarario.feature.preconditionsui.activity.EmailHardBounceActivity
import com.brarario.feature.preconditionsui.activity.CreateDefaultContactActivity
import com.brarario.feature.preconditionsui.activity.MFAActivity
import com.brarario.feature.preconditionui.OverdraftCoverageActivity
import com.brarario.feature.preconditionui.SignatureRequiredActivity
import driver.Device
import kotlinx.coroutines.async
import android.view.View
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.core.network.NetworkApplication
import com.brarario.core.preconditions.CreateDefaultContact
import com.brarario.core.preconditions.EmailHardBounce
import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.UnhandledPrecondition
import com.brarario.feature.preconditionsui.activity.ActionRequiredActivity
import com.brarario.feature.preconditionsui.activity.TermsAndConditionsActivity
import com.brarario.feature.preconditionsui.network.AddPhoneRepository
import com.brarario.feature.preconditionsui.viewmodel.MOBILE
import com.brarario.feature.preconditionsui.viewmodel.PhoneNumberViewModel
import drawer.FTDSLowerDrawer
import textinput.FTDSTextInputLayout
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Step-up checks other than the one-time code: the stand-in server raises the step-up on the signed-in user's
 * next call (opening the checking account); the app holds the call and opens the check's screen, whose steps
 * run here through the screen or its view models; the completed check releases the held call.
 */
@RunWith(RobolectricTestRunner::class)
class StepUpChecksTest : SignedInAppSupport() {

    /** The call the step-up held ("METHOD /path"), once its check is raised. */
    private var heldCall = ""

    /** Signs in, queues the step-up of [type], opens the checking account; the intent of the screen the app opens for it. */
    private fun raise(type: String, screen: Class<out android.app.Activity>): Intent {
        val main = signIn()
        val seen = server.requests().size
        standIn("/standin/stepup", """{"userId": "alex.morgan", "type": "$type"}""")
        tap(main, "Essential Checking 4417")
        val intent = startIntent(main, screen)
        heldCall = server.requests().drop(seen).first { it.endsWith("-> 428") }.substringBefore("?").substringBefore(" -> ")
        return intent
    }

    /** The check the app is handling (what its screen completes). */
    private val precondition get() = (app as NetworkApplication).lastPreconditionReceived()!!

    /** Collects [flow] on the main thread, runs [action], and waits for a value that passes [accept]. */
    private fun <T> awaitFlow(what: String, flow: Flow<T>, action: () -> Unit = {}, accept: (T) -> Boolean): T {
        val seen = AtomicReference<T>()
        val job = CoroutineScope(Dispatchers.Main).launch { flow.collect { if (accept(it)) seen.set(it) } }
        action()
        waitFor(what) { seen.get() != null }
        job.cancel()
        return seen.get()
    }

    /** Runs a repository call off the main thread while the app's clock moves. */
    private fun <T> await(what: String, call: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { call() }
        waitFor(what) { result.isCompleted }
        return runBlocking { result.await() }
    }

    private fun released() = waitFor("$heldCall repeated") {
        server.requests().takeLastWhile { !it.endsWith("-> 428") }.any { it.startsWith(heldCall) && it.endsWith("-> 200") }
    }

    /** Types the e-mail into the screen's fields ([ids]) and taps its lower drawer's button. */
    private fun submitEmail(screen: android.app.Activity, vararg ids: Int) {
        for (id in ids) {
            waitFor("the e-mail field") { screen.findViewById<View>(id)?.isShown == true }
            screen.findViewById<EditText>(id).apply { requestFocus(); setText("alex.m@example.com") }
        }
        Device.tap(screen.findViewById<FTDSLowerDrawer>(R.id.lower_drawer).rightButton!!)
    }

    /** Each view [ids] of [screen] under the one before it (the screen read top to bottom). */
    private fun assertReadInOrder(screen: androidx.fragment.app.FragmentActivity, vararg ids: Int) {
        val tops = ids.map { id -> screen.resources.getResourceEntryName(id) to IntArray(2).also { view(screen, id).getLocationOnScreen(it) }[1] }
        assertTrue(tops.toString(), tops.zipWithNext().all { (a, b) -> a.second < b.second })
    }

    /** The label shown above the field of the text input layout [id]. */
    private fun label(screen: androidx.fragment.app.FragmentActivity, id: Int) = (view(screen, id) as FTDSTextInputLayout).hint?.toString()

    @Test
    fun aBouncedEmailIsReplacedAndTheHeldCallGoesThrough() {
        val screen = Robolectric.buildActivity(EmailHardBounceActivity::class.java, raise("EMAIL_HARD_BOUNCE", EmailHardBounceActivity::class.java)).setup().get()
        assertTrue((precondition as EmailHardBounce).currentEmail!!.endsWith("@example.com"))
        assertEquals(listOf("Email address", "Confirm email address"), listOf(R.id.emailInputLayout, R.id.confirmEmailInputLayout).map { label(screen, it) })
        // Why the address must change first, then the address and its confirmation.
        assertReadInOrder(screen, R.id.invalidEmailExplanationText, R.id.emailInputLayout, R.id.confirmEmailInputLayout)
        submitEmail(screen, R.id.emailEditText, R.id.confirmEmailEditText)
        released()
    }

    @Test
    fun aDefaultEmailAndAPhoneAreAdded() {
        val screen = Robolectric.buildActivity(CreateDefaultContactActivity::class.java, raise("CREATE_DEFAULT_CONTACT", CreateDefaultContactActivity::class.java)).setup().get()
        assertEquals("Email address", label(screen, R.id.emailInputLayout))
        submitEmail(screen, R.id.emailEditText)
        released()

        // The code step's "add a phone" (AddPhoneFragment -> AddPhoneConfirmationFragment).
        val phone = PhoneNumberViewModel(AddPhoneRepository())
        phone.setType(MOBILE)
        phone.setPhoneNumber("(513) 555-0199")
        val added = awaitFlow("the phone added", phone.addPhoneNetworkEvent, phone::createPhoneNumber) { it != null }!!
        assertTrue(added.peekContent().success)
        val customer = await("the customer") { AddPhoneRepository().getCustomer() } as NetworkResult.Success
        assertTrue(customer.response.phoneNumbers.any { it.phoneNumber == "5135550199" })
    }

    @Test
    fun aNewDeviceIsRememberedAfterTheCodeAndAnIdentityQuestion() {
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, raise("DEVICE_REGISTRATION", MFAActivity::class.java)).setup().get()
        assertTrue((precondition as MFA).isDeviceRegistration)
        // The one-time code by text message, as StepUpMfaTest enters it.
        tap(mfa, mfa.getString(R.string.mfa_title))
        tap(mfa, "(***) ***-0142")
        Device.tap(shownViews(mfa).filterIsInstance<FTDSLowerDrawer>().single().rightButton!!)
        type(mfa, R.id.enter_code_input_text, "123456")
        Device.tap(shownViews(mfa).filterIsInstance<FTDSLowerDrawer>().single().rightButton!!)
        // The date of birth or the SSN's last six on file (the screen asks one of them at random), then "remember this device".
        val dob = mfa.getString(R.string.enter_dob_hint)
        val question = { (view(mfa, R.id.enter_ssn_number) as FTDSTextInputLayout).hint?.toString() }
        waitFor("the identity question") { question() == dob || question() == mfa.getString(R.string.enter_ssn_hint) }
        // The heading and why it is asked, the field, then the business-account link.
        assertEquals(mfa.getString(R.string.enter_ssn_sub_title_1), (view(mfa, R.id.enter_ssn_title_1) as android.widget.TextView).text.toString())
        assertTrue(mfa.getString(R.string.enter_ssn_sub_title_1).let { it.isNotBlank() && !it.startsWith("Enter ssn") })
        assertReadInOrder(mfa, R.id.enter_ssn_title, R.id.enter_ssn_title_1, R.id.enter_ssn_number, R.id.business_account_text)
        type(mfa, R.id.enter_ssn_input_text, if (question() == dob) "01/01/1990" else "123456")
        Device.tap((view(mfa, R.id.ssn_continue_button) as FTDSLowerDrawer).rightButton!!)
        tap(mfa, R.id.radio_button_remember_me_yes)
        Device.tap((view(mfa, R.id.remember_me_device_button) as FTDSLowerDrawer).rightButton!!)
        released()
    }

    @Test
    fun theOverdraftCoverageChoiceIsSavedAndTheHeldCallGoesThrough() {
        Robolectric.buildActivity(OverdraftCoverageActivity::class.java, raise("PROMPT_ACCEPT_OVERDRAFT_COVERAGE", OverdraftCoverageActivity::class.java)).setup()
        // The checking account's coverage accepted and saved, then its terms accepted on their sheet.
        LoginTestSupport.waitFor("the checking account", LoginTestSupport.FRAME) { LoginTestSupport.shownText("Essential Checking (...4417)") != null }
        LoginTestSupport.tapWhenShown("Accept")
        LoginTestSupport.tapWhenShown("Save changes")
        LoginTestSupport.waitFor("the terms", LoginTestSupport.FRAME) { LoginTestSupport.shownText("Terms and conditions") != null }
        LoginTestSupport.tapWhenShown("Accept")
        released()
    }

    @Test
    fun aStepUpWithoutItsOwnScreenSendsTheCustomerToOnlineBanking() {
        val controller = Robolectric.buildActivity(ActionRequiredActivity::class.java, raise("PROMPT_UPDATE_ADDRESS", ActionRequiredActivity::class.java)).setup()
        val check = precondition
        assertTrue(check is UnhandledPrecondition)
        val activity = controller.get()
        waitFor("the online-banking button") { activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer)?.rightButton?.isShown == true }
        Device.tap(activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer).rightButton!!)
        var browser: Intent? = null
        waitFor("the browser") { browser = shadowOf(activity).nextStartedActivity; browser != null }
        assertEquals((app as NetworkApplication).networkConfig.olbBaseUrl + "/#/login?app=mobile", browser!!.dataString)

        // Closed without the step-up done: the check ends incomplete and the held call is let go.
        controller.pause().stop().destroy()
        waitFor("the step-up ended") { check.isCompleted() }
    }

    @Test
    fun outOfBandApprovalClearsTheStepUp() {
        val mfa = Robolectric.buildActivity(MFAActivity::class.java, raise("MFA_CHALLENGE", MFAActivity::class.java)).setup().get()
        // The request to approve on the phone, sent to the number on file.
        tap(mfa, mfa.getString(R.string.oob_title))
        tap(mfa, "(***) ***-0142")
        Device.tap(shownViews(mfa).filterIsInstance<FTDSLowerDrawer>().single().rightButton!!)
        shown(mfa, mfa.getString(R.string.receive_oob_description, "(***) ***-0142"))
        // Where the request went, Send again, then "Try a different way".
        assertReadInOrder(mfa, R.id.receive_code_desc, R.id.resend_code_oob, R.id.enter_code_text)
        val check = { Device.tap(shownViews(mfa).filterIsInstance<FTDSLowerDrawer>().single().rightButton!!) }
        // Checked after its two-minute lifetime, the request has timed out (the screen's time-out dialog).
        server.advanceClock(121)
        check()
        tap(mfa, mfa.getString(R.string.dialog_okay))
        server.advanceClock(-121)
        // Checked in time it is pending (the screen asks again a little later), then approved.
        check()
        released()
    }

    @Test
    fun acceptingTheTermsReleasesTheHeldCall() {
        val activity = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, raise("PROMPT_ACCEPT_BANKING_TERMS", TermsAndConditionsActivity::class.java)).setup().get()
        waitFor("the terms screen") { activity.findViewById<View>(R.id.termsAndConditionsDeclineButton)?.isShown == true }
        Device.tap(activity.findViewById<FTDSLowerDrawer>(R.id.lower_drawer).rightButton!!)
        released()
        waitFor("the terms screen closed") { activity.isFinishing }
    }

    @Test
    fun theTermsStepUpStaysOpenWhenThePhoneIsTurned() {
        val controller = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, raise("PROMPT_ACCEPT_BANKING_TERMS", TermsAndConditionsActivity::class.java)).setup()
        val check = precondition
        // Turned sideways, the screen is built again: the step-up is not ended.
        controller.configurationChange(Configuration(controller.get().resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertFalse(check.isCompleted())
    }

    @Test
    fun signatureRequiredOpensTheConsentPageWithTheSsoCookie() {
        val controller = Robolectric.buildActivity(SignatureRequiredActivity::class.java, raise("SIGNATURE_REQUIRED_ALERT", SignatureRequiredActivity::class.java)).setup()
        val activity = controller.get()
        shown(activity, "Premier Checking")
        Device.tap((view(activity, R.id.lower_drawer) as FTDSLowerDrawer).rightButton!!) // "Sign documents"
        // The consent page opens in the web view, handed the SSO cookie.
        waitFor("the consent page") {
            fragments(activity.supportFragmentManager).any { it is com.brarario.feature.alerts.ui.fragments.WebViewFragment && it.arguments?.getString("KEY_COOKIE_NAME") == "QUICK_TOKEN" }
        }
        // Back from the consent page unsigned: the screen closes, the step-up ends incomplete, the app cancels it at the
        // server and repeats the call.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the screen closed") { activity.isFinishing }
        controller.pause().stop().destroy()
        released()
    }
}
