package com.brarario.feature.enrollments

import android.content.Intent
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.postFlags
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownText
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import alert.FTDSAlertView
import radiobutton.FTDSRadioButton

/**
 * Profile, Enrollments, Overdraft Coverage: the terms link opens the bank's page in the browser;
 * accepting coverage for the checking account asks for the terms first; once they are accepted the
 * enrolments say the change was saved, and the screen opened again shows the account accepted. With its
 * status flag at INTERMITTENT_OUTAGE (posted before sign-in) the screen's banner says so in words.
 */
@RunWith(RobolectricTestRunner::class)
class OverdraftCoverageTest : AccountsTestSupport() {

    @Test
    fun coverageIsTurnedOnAfterTheTermsAreAccepted() {
        val main = LoginTestSupport.signInToProfile()
        tapWhenShown("Enrollments")
        tapWhenShown("Overdraft Coverage")
        waitFor("the checking account", FRAME) { shownText("Essential Checking (...4417)") != null }
        Device.setUp(main.application) // a phone: its browser takes the terms
        tapWhenShown("Overdraft coverage terms and conditions")
        assertEquals("www.bank.example", generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }.data?.host)
        tapWhenShown("Accept")
        tapWhenShown("Save changes")
        waitFor("the terms", FRAME) { shownText("Terms and conditions") != null }
        tapWhenShown("Accept") // the terms sheet's, on top
        waitFor("the change saved", FRAME) { shownText(main.getString(R.string.enrollments_changes_saved_text)) != null }

        tapWhenShown("Overdraft Coverage")
        waitFor("the checking account", FRAME) { shownText("Essential Checking (...4417)") != null }
        assertTrue(shownView<FTDSRadioButton>(R.id.radio_button_accept).isChecked)
    }

    @Test
    fun anIntermittentOutageIsToldInWords() {
        val flag = "digital-client-profile-enrollments-overdraft-coverage-status"
        postFlags(mapOf(flag to "INTERMITTENT_OUTAGE"))
        try {
            LoginTestSupport.signInToProfile()
            tapWhenShown("Enrollments")
            tapWhenShown("Overdraft Coverage")
            val banner = shownView<FTDSAlertView>(R.id.intermittent_outage_alert)
            assertEquals("Overdraft coverage", banner.binding.title.text.toString())
            assertEquals("Some customers may be unable to change their overdraft coverage right now.", banner.binding.secondaryLabel.text.toString())
            assertTrue(banner.binding.title.isShown && banner.binding.secondaryLabel.isShown)
        } finally {
            postFlags(mapOf(flag to "ENABLED"))
        }
    }
}
