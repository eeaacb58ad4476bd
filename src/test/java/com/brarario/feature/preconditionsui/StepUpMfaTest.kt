package com.brarario.feature.preconditionsui

import android.widget.EditText
import com.brarario.core.SignedInAppSupport
import com.brarario.feature.preconditionsui.activity.MFAActivity
import drawer.FTDSLowerDrawer
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import textinput.FTDSTextInputLayout

/**
 * A step-up check (MFA_CHALLENGE) raised by the stand-in server on the signed-in user's next call (opening the
 * checking account): "Verification Required" opens; the user picks the text message, Continue with no phone
 * chosen (a banner asks where to send the code), then a phone number and Continue, enters a wrong code
 * (refused), then the stand-in's code; the account's details open.
 */
@RunWith(RobolectricTestRunner::class)
class StepUpMfaTest : SignedInAppSupport() {

    @Test
    fun aOneTimeCodeClearsTheStepUp() {
        val main = signIn()
        val seen = server.requests().size
        standIn("/standin/stepup", """{"userId": "alex.morgan", "type": "MFA_CHALLENGE"}""")
        tap(main, "Essential Checking 4417")
        val mfa = started(main, MFAActivity::class.java)
        tap(mfa, mfa.getString(R.string.mfa_title))
        val held = server.requests().drop(seen).first { it.endsWith("-> 428") }.substringBefore("?").substringBefore(" -> ")
        fun next() = Device.tap(shownViews(mfa).filterIsInstance<FTDSLowerDrawer>().single().rightButton!!)
        // Continue with the phones shown but none chosen: the banner says, in words, to choose where the code goes.
        shown(mfa, "(***) ***-0142")
        next()
        shown(mfa, "Choose where to send your code")
        shown(mfa, "Choose a phone number or email address to send your verification code to, then tap Continue.")
        tap(mfa, "(***) ***-0142")
        next()
        assertEquals("Enter code", (view(mfa, R.id.enter_otp_code) as FTDSTextInputLayout).hint?.toString())
        // Read top to bottom: where the code went, the code field, then "Didn't get a code?".
        fun top(id: Int) = IntArray(2).also { view(mfa, id).getLocationOnScreen(it) }[1]
        assertTrue(top(R.id.enter_code_desc) < top(R.id.enter_otp_code) && top(R.id.enter_otp_code) < top(R.id.dont_see_number_code))
        for (code in listOf("000000", "123456")) {
            waitFor("the code field") { shownViews(mfa).any { it.id == R.id.enter_code_input_text } }
            (shownViews(mfa).first { it.id == R.id.enter_code_input_text } as EditText).setText(code)
            next()
            if (code == "000000") tap(mfa, mfa.getString(R.string.dialog_okay))
        }
        waitFor("the step-up cleared") { mfa.isFinishing }
        waitFor("$held repeated") { server.requests().takeLastWhile { !it.endsWith("-> 428") }.any { it.startsWith(held) && it.endsWith("-> 200") } }
    }
}
