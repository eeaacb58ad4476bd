package com.brarario.feature.profile

import android.view.View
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
import org.junit.Assert.assertTrue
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

    /** The top edge of [view] on the screen. */
    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    /** Each text [view] with its words, under the one before it (a page read top to bottom). */
    private fun assertReadInOrder(vararg views: View) {
        views.forEach { if (it is TextView) assertTrue("a blank line in the page", it.text.isNotBlank()) }
        views.toList().zipWithNext().forEach { (a, b) -> assertTrue("${(a as? TextView)?.text} above ${(b as? TextView)?.text}", top(a) < top(b)) }
    }

    /** Each list row ([bullet] to [row] ids) beside its bullet: on the same line, the bullet first; the rows in order. */
    private fun assertRowsBesideBullets(vararg rows: Pair<Int, Int>) {
        for ((bulletId, rowId) in rows) {
            val bullet = shownView<View>(bulletId)
            val row = shownView<TextView>(rowId)
            val (b, r) = listOf(bullet, row).map { IntArray(2).also { xy -> it.getLocationOnScreen(xy) } }
            assertTrue("${row.text} beside its bullet", b[1] < r[1] + row.height && r[1] < b[1] + bullet.height && b[0] < r[0])
        }
        assertReadInOrder(*rows.map { shownView<TextView>(it.second) }.toTypedArray())
    }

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
        assertEquals(main.getString(R.string.edit_income_subtitle), shownView<TextView>(R.id.edit_income_subtitle).text.toString())
        assertReadInOrder(shownView(R.id.edit_income_subtitle), shownView(R.id.income_text), shownView(R.id.income_info_card))
        type(R.id.income_value, "85000")
        tapWhenShown("Continue")
        main.at(R.id.incomeConfirmationFragment)
        tapWhenShown("Save")
        main.at(R.id.personalInformationFragment)
        waitFor("the income sent", FRAME) { serverRequests().any { it.startsWith("POST /profile-bff/income") && it.endsWith("-> 200") } }

        tapWhenShown("Preferred Name")
        waitFor("the greeting", FRAME) { shownView<TextView>(R.id.greeting_name_value).text.toString() == "Alex" }
        assertEquals("Preferred name", label(R.id.greeting_name))
        assertEquals(main.getString(R.string.edit_greeting_subtitle), shownView<TextView>(R.id.edit_greeting_subtitle).text.toString())
        assertReadInOrder(shownView(R.id.edit_greeting_subtitle), shownView(R.id.greeting_name))
        type(R.id.greeting_name_value, "Lexi")
        tapWhenShown("Save")
        main.at(R.id.personalInformationFragment)
        waitFor("the new greeting listed", FRAME) { shownText("Lexi") != null }
    }

    /** An income typed and then cleared is refused on Continue, not confirmed with the income typed before. */
    @Test
    fun clearedIncomeIsRefused() {
        val main = personalInformation()
        tapWhenShown("Annual Income")
        type(R.id.income_value, "85000")
        type(R.id.income_value, "")
        tapWhenShown("Continue")
        waitFor("the empty-income error", FRAME) { shownText(main.getString(R.string.income_error_empty)) != null }
        assertEquals(R.id.editIncomeFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun howWeUseThePhoneNumberIncomeAndEmailReadInOrder() {
        val main = personalInformation()
        val one = listOf("One", "Two", "Three", "Four", "Five", "Six")
        fun id(name: String) = main.resources.getIdentifier(name, "id", main.packageName)

        tapWhenShown("Phone number")
        tapWhenShown("About your phone numbers")
        main.at(R.id.phoneInfoFragment)
        val phoneWords = listOf(R.string.phone_usage_intro, R.string.phone_usage_list_header, R.string.phone_usage_item_one,
            R.string.phone_usage_item_two, R.string.phone_usage_item_three, R.string.phone_usage_item_four,
            R.string.phone_usage_item_five, R.string.phone_usage_item_six, R.string.phone_usage_end).map { main.getString(it) }
        assertTrue(phoneWords.toString(), phoneWords.none { it.startsWith("Phone usage") }) // words, not the strings' names
        assertReadInOrder(shownView(R.id.text_span), *phoneWords.map { shownText(it)!! }.toTypedArray())
        assertRowsBesideBullets(*one.map { id("itemBullet$it") to id("listItem$it") }.toTypedArray())
        assertEquals(phoneWords[2], shownView<TextView>(R.id.listItemOne).text.toString())
        tapWhenShown("Got it")
        main.onBackPressedDispatcher.onBackPressed()

        tapWhenShown("Email address")
        tapWhenShown("About your email")
        waitFor("the e-mail page's rows", FRAME) { shownText(main.getString(R.string.email_usage_item_three)) != null }
        assertRowsBesideBullets(R.id.itemBulletOne to R.id.listItemOne, R.id.itemBulletTwo to R.id.listItemTwo, R.id.itemBulletThree to R.id.listItemThree)
        assertReadInOrder(shownView(R.id.listItemTwo), shownView(R.id.listItemTwoSubOne), shownView(R.id.listItemTwoSubTwo), shownView(R.id.listItemThree))
        tapWhenShown("Got it")
        main.onBackPressedDispatcher.onBackPressed()

        tapWhenShown("Annual Income")
        tapWhenShown("Income")
        main.at(R.id.incomeUsageFragment)
        assertEquals(main.getString(R.string.income_usage_headline), shownView<TextView>(R.id.income_usage_title).text.toString())
        assertReadInOrder(shownView(R.id.income_usage_title), shownView(R.id.income_usage_subtitle), shownView(R.id.listItemOne),
            shownView(R.id.listItemTwo), shownView(R.id.listItemThree))
        assertRowsBesideBullets(R.id.itemBulletOne to R.id.listItemOne, R.id.itemBulletTwo to R.id.listItemTwo)
        val incomeWords = listOf(R.string.income_usage_headline, R.string.income_usage_listItemOne, R.string.income_usage_copy_listItemTwo,
            R.string.income_usage_copy_listItemThree).map { main.getString(it) }
        assertTrue(incomeWords.toString(), incomeWords.none { it.startsWith("Income usage") || it.startsWith("List item") })
    }
}
