package com.brarario.feature.zelle

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import drawer.FTDSLowerDrawer
import com.brarario.feature.zelle.model.EditRecipientBody
import com.brarario.feature.zelle.usecases.ManageRecipientUseCase
import com.brarario.feature.zelle.domain.state.ZelleStateData
import com.dalvenia.mobilebanking.digital.MainApplication
import com.dalvenia.mobilebanking.digital.TestAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tabtoggle.FTDSTabToggle

/**
 * Zelle preferences (opened by its link): managing recipients, the enrolled contact methods and
 * account, and the customer's own QR code. These screens keep QR codes in the app's database, so
 * they run in the app's own MainApplication (the database provider).
 */
@Config(application = MainApplication::class, sdk = [35])
@RunWith(RobolectricTestRunner::class)
class ZellePreferencesScreenTest : ZelleScreenTestSupport() {

    private fun ZelleScreenHost.tapRowWith(text: String) {
        var row: TextView? = null
        waitUntil("a row with '$text'") {
            row = texts(screen()!!.requireView()).firstOrNull { it.text.contains(text) && it.isShown }
            row != null
        }
        generateSequence<View>(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    private fun managed() = call { ManageRecipientsRepository().getManageRecipients().value().managedRecipients }

    @Test
    fun aRecipientIsAddedRenamedAndDeletedOnTheScreens() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val zelle = open("", "preferences")
        zelle.awaitScreen(R.id.mmzPreferencesLandingFragment)
        zelle.tapRowWith(app.getString(R.string.preferences_option_manage_recipients))
        zelle.awaitScreen(R.id.mmzManageRecipientsFragment)

        shadowOf(zelle).clickMenuItem(R.id.mmzAddNewRecipient)
        zelle.awaitScreen(R.id.mmzAddManagedRecipientFragment)
        zelle.view<EditText>(R.id.recipientName).setText("Sam Rivera")
        zelle.view<EditText>(R.id.recipientToken).setText("sam.rivera@example.com")
        zelle.view<View>(R.id.addRecipientButton).performClick()
        waitUntil("Sam saved") { managed().any { it.token == "sam.rivera@example.com" } }
        var viewAll: View? = null
        waitUntil("the success sheet") {
            viewAll = dialogs(zelle.supportFragmentManager).firstNotNullOfOrNull { it.dialog!!.findViewById<View>(R.id.addRecipientSuccessViewAccBtn) }
            viewAll != null
        }
        viewAll!!.performClick()

        zelle.awaitScreen(R.id.mmzManageRecipientsFragment)
        zelle.tapRowWith("Sam Rivera")
        zelle.awaitScreen(R.id.mmzViewRecipientFragment)
        zelle.view<View>(R.id.editRecipientButton).performClick()
        zelle.awaitScreen(R.id.mmzEditManageRecipientsFragment)
        zelle.view<EditText>(R.id.recipient_name).setText("Samuel Rivera")
        waitUntil("save enabled") { zelle.view<View>(R.id.saveChangesButton).isEnabled }
        zelle.view<View>(R.id.saveChangesButton).performClick()
        waitUntil("the new name") { managed().single().firstName == "Samuel" }

        zelle.awaitScreen(R.id.mmzViewRecipientFragment)
        zelle.view<View>(R.id.editRecipientButton).performClick()
        zelle.awaitScreen(R.id.mmzEditManageRecipientsFragment)
        zelle.view<View>(R.id.deleteButton).performClick()
        zelle.tapDialogButton(app.getString(R.string.edit_recipient_delete))
        waitUntil("Sam deleted") { managed().isEmpty() }
    }

    @Test
    fun aRecipientsPageOpensTheirTransactionHistory() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val recipients = ManageRecipientUseCase(ManageRecipientsRepository(), ZelleStateData().apply { manageRecipientsEnabled = true })
        call { recipients.addRecipient(EditRecipientBody("Pat", "Lee", null, "pat.lee@example.net"), "pat.lee@example.net") }
        val zelle = open("", "preferences")
        zelle.awaitScreen(R.id.mmzPreferencesLandingFragment)
        zelle.tapRowWith(app.getString(R.string.preferences_option_manage_recipients))
        zelle.awaitScreen(R.id.mmzManageRecipientsFragment)
        zelle.tapRowWith("Pat Lee")
        zelle.awaitScreen(R.id.mmzViewRecipientFragment)

        zelle.tapRowWith(zelle.view<TextView>(R.id.historyButtonText).text.toString()) // the history words, in their button
        zelle.awaitScreen(R.id.mmzAllTransactionsFragment)
        call { recipients.deleteRecipient("pat.lee@example.net") }  // the class shares one server
    }

    @Test
    fun thePreferencesShowTheEnrolledAddressAndAccount() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val zelle = open("", "preferences")
        zelle.awaitScreen(R.id.mmzPreferencesLandingFragment)
        zelle.tapRowWith(app.getString(R.string.preferences_option_manage_payment_profiles))
        zelle.awaitScreen(R.id.mmzPreferencesFragment)
        // alex.morgan's checking account (the seed's number ends in 4417).
        waitUntil("the address and account") {
            val shown = texts(zelle.screen()!!.requireView()).map { it.text.toString() }
            shown.any { it.contains("alex.morgan@example.com") } && shown.any { it == "Essential Checking x4417" }
        }
        // With recipient management on, the terms link's container is hidden, and the link with it.
        assertFalse(zelle.screen()!!.requireView().findViewById<View>(R.id.termsAndConditionsBtn).isShown)
        // Changing the account: the list of the other eligible accounts can lay out its rows.
        zelle.tapRowWith("Essential Checking x4417")
        zelle.awaitScreen(R.id.mmzRegisteredAccountInfoFragment)
        zelle.view<View>(R.id.updateAccountButton).performClick()
        zelle.awaitScreen(R.id.mmzUpdateZelleAccountFragment)
        assertTrue(zelle.view<RecyclerView>(R.id.accountsRecyclerView).layoutManager != null)
    }

    @Test
    fun aSecondContactMethodIsEnrolledFromThePreferences() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val zelle = open("", "preferences")
        zelle.awaitScreen(R.id.mmzPreferencesLandingFragment)
        zelle.tapRowWith(app.getString(R.string.preferences_option_manage_payment_profiles))
        zelle.awaitScreen(R.id.mmzPreferencesFragment)
        zelle.tapRowWith(app.getString(R.string.preferences_option_add_contact_method))
        zelle.awaitScreen(R.id.mmzEnrollNewContractFragment)
        // alex.morgan's mobile number (513) 555-0142, not yet enrolled.
        zelle.tapRowWith("555")
        zelle.awaitScreen(R.id.mmzContactMethodDetailFragment)
        waitUntil("the enrol button") { zelle.view<View>(R.id.enrollButton).isShown }
        zelle.view<View>(R.id.enrollButton).performClick()
        zelle.tapDialogButton(app.getString(R.string.contact_method_enroll_dialog_enroll_button_phone))
        zelle.awaitScreen(R.id.mmzValidateAccountFragment)
        zelle.view<EditText>(R.id.textFieldEnterCode).setText("123456")
        zelle.view<FTDSLowerDrawer>(R.id.continueLowerDrawer).rightButton!!.performClick()

        waitUntil("both contact methods enrolled") {
            call { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() }!!.enrolledTokens.size == 2
        }
    }

    @Test
    fun theQrScreenShowsTheCustomersOwnCode() {
        signIn()
        enrol(CHECKING, "alex.morgan@example.com")
        val zelle = open("QR_CODE")
        zelle.awaitScreen(R.id.mmzQrCodeFragment)
        // No camera: the scanner tab asks for it; the customer turns to "My code".
        assertEquals(app.getString(R.string.my_code), zelle.view<FTDSTabToggle>(R.id.qrCodeToggleButton).secondTabText)
        zelle.view<FTDSTabToggle>(R.id.qrCodeToggleButton).selectedTab = FTDSTabToggle.SelectedTab.SECOND
        waitUntil("the customer's code") {
            val list = zelle.view<RecyclerView>(R.id.qrCodeRecyclerView)
            list.isShown && texts(list).any { it.text.contains("alex.morgan@example.com") } &&
                list.findViewById<ImageView>(R.id.myCode)?.drawable != null
        }
    }

    companion object {
        /** Before MainApplication starts: its sign-in keeps keys in the Android key store. */
        @BeforeClass
        @JvmStatic
        fun installKeyStore() {
            TestAndroidKeyStore.install()
        }
    }
}
