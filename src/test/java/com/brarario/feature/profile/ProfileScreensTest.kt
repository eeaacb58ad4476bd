package com.brarario.feature.profile

import android.widget.TextView
import com.brarario.feature.dashboard.AccountsTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.FRAME
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownText
import com.dalvenia.mobilebanking.digital.LoginTestSupport.shownView
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tapWhenShown
import com.dalvenia.mobilebanking.digital.LoginTestSupport.type
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import com.dalvenia.mobilebanking.digital.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import textinput.FTDSTextInputLayout

/**
 * Personal information, from the profile after signing in on the login screen: the legal name is
 * shown, the address is listed and its card opens how the address is used; the annual income and
 * the greeting name are saved from their edit screens.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest : AccountsTestSupport() {

    /** The personal-information list, once it shows the loaded profile. */
    private fun personalInformation(): MainActivity = LoginTestSupport.signInToProfile().also {
        tapWhenShown("Personal Info")
        waitFor("the profile's rows", FRAME) { shownText("418 Linden Avenue") != null }
    }

    /** The label shown above the field of the text input layout [id]. */
    private fun label(id: Int) = shownView<FTDSTextInputLayout>(id).hint?.toString()

    private fun MainActivity.at(destination: Int) = waitFor(resources.getResourceEntryName(destination), FRAME) { navController.currentDestination?.id == destination }

    @Test
    fun legalNameAndAddressAreShown() {
        val main = personalInformation()
        tapWhenShown("Legal Name")
        waitFor("the legal name", FRAME) { shownView<TextView>(R.id.input_value).text.toString() == "Alexandra J Morgan" }
        assertFalse(shownView<TextView>(R.id.input_value).isEnabled) // shown, not edited here
        assertEquals("Legal name", label(R.id.input_layout))
        main.onBackPressedDispatcher.onBackPressed()

        tapWhenShown("Address")
        waitFor("the address and its accounts", FRAME) { shownText("418 Linden Avenue") != null && shownText("Used for 3 accounts") != null }
        tapWhenShown(main.getString(R.string.address_info_title))
        main.at(R.id.addressUsageFragment)
    }

    @Test
    fun incomeAndGreetingAreSaved() {
        val main = personalInformation()
        tapWhenShown("Annual Income")
        assertEquals("Annual income", label(R.id.income_text))
        type(R.id.income_value, "85000")
        tapWhenShown("Continue")
        main.at(R.id.incomeConfirmationFragment)
        tapWhenShown("Save")
        main.at(R.id.personalInformationFragment)
        waitFor("the income sent", FRAME) { serverRequests().any { it.startsWith("POST /profile-bff/income") && it.endsWith("-> 200") } }

        tapWhenShown("Preferred Name")
        waitFor("the greeting", FRAME) { shownView<TextView>(R.id.greeting_name_value).text.toString() == "Alex" }
        assertEquals("Preferred name", label(R.id.greeting_name))
        type(R.id.greeting_name_value, "Lexi")
        tapWhenShown("Save")
        main.at(R.id.personalInformationFragment)
        waitFor("the new greeting listed", FRAME) { shownText("Lexi") != null }
    }
}
