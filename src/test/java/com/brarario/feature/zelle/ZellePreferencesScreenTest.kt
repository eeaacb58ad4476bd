package com.brarario.feature.zelle

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A managed recipient added (after an invalid e-mail address), renamed and deleted in the Zelle preferences. */
@RunWith(RobolectricTestRunner::class)
class ZelleRecipientsTest : ZelleTestSupport() {
    @Test
    fun aRecipientIsAddedRenamedAndDeleted() {
        enrol()
        preferences()
        tap(app.getString(R.string.preferences_option_manage_recipients))
        tap("More options")
        tap("Add new recipient")
        assertEquals(listOf("Recipient name", "Email or U.S. mobile number"), labels(R.id.recipientName, R.id.recipientToken))
        assertEquals("This recipient is a business", shown<android.widget.TextView>(R.id.isBusinessCbx).text.toString())
        assertReadsDown(R.id.recipientName, R.id.recipientToken, R.id.isBusinessCbx, R.id.addRecipientButton)
        type(R.id.recipientName, "Sam Rivera")
        type(R.id.recipientToken, "sam.rivera@")
        tap(R.id.addRecipientButton)
        shown(app.getString(R.string.add_recipient_bad_token_message))
        tap(app.getString(R.string.button_confirmation))
        type(R.id.recipientToken, "sam.rivera@example.com")
        tap(R.id.addRecipientButton)
        tap(R.id.addRecipientSuccessViewAccBtn)
        tap("Sam Rivera")
        shown(app.getString(R.string.zelle_landing_request))
        assertReadsDown(R.id.recipientName, R.id.cardSendMoney, R.id.cardRequestMoney, R.id.editRecipientButton)
        tap(R.id.editRecipientButton)
        assertEquals(listOf("Recipient name", "Email or U.S. mobile number"), labels(R.id.recipient_name, R.id.recipient_number_email))
        assertEquals("This recipient is a business", shown<android.widget.TextView>(R.id.recipientIsBusiness).text.toString())
        assertReadsDown(R.id.recipient_name, R.id.recipient_number_email, R.id.recipientIsBusiness, R.id.saveChangesButton, R.id.deleteButton)
        type(R.id.recipient_name, "Samuel Rivera")
        tap(R.id.saveChangesButton)
        shown("Samuel Rivera")
        tap(R.id.editRecipientButton)
        tap(R.id.deleteButton)
        tap(app.getString(R.string.edit_recipient_delete))
        shown(app.getString(R.string.delete_recipient_bottom_sheet_success_title))
    }
}

/** The preferences show the enrolled contact method and account, and enrol a second method with its code. */
@RunWith(RobolectricTestRunner::class)
class ZellePreferencesScreenTest : ZelleTestSupport() {
    @Test
    fun aSecondContactMethodIsEnrolled() {
        enrol()
        preferences()
        tap(app.getString(R.string.preferences_option_manage_payment_profiles))
        shown("(513) 555-0142")
        shown("Essential Checking x4417")
        tap(app.getString(R.string.preferences_option_add_contact_method))
        tap("alex.morgan@example.com")
        tap(R.id.enrollButton)
        tap(app.getString(R.string.contact_method_enroll_dialog_enroll_button_email))
        type(R.id.textFieldEnterCode, "123456")
        tap(R.id.lower_drawer_right_button)
        shown("alex.morgan@example.com")
    }
}
