package com.brarario.feature.cardmanagement

import android.os.Looper
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brarario.feature.cardmanagement.databinding.FragmentActivateCardExpirationBinding
import com.brarario.feature.cardmanagement.databinding.FragmentActivateCardNumberBinding
import com.brarario.feature.cardmanagement.databinding.FragmentCardLostStolenDeliveryMethodBinding
import com.brarario.feature.cardmanagement.databinding.FragmentSetupPinBinding
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardExpirationFragment
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.ActivateCardNumberFragment
import com.brarario.feature.cardmanagement.ui.carddetails.setuppin.SetUpPinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.adapters.ListItemsRecyclerViewAdapter
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenDeliveryMethodFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenReviewSubmitFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.CardLostStolenSecurityQnsFragment
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import java.time.LocalDate
import androidx.recyclerview.widget.RecyclerView
import com.brarario.feature.cardmanagement.databinding.FragmentChangePinBinding
import com.brarario.feature.cardmanagement.databinding.FragmentEnterCurrentPinBinding
import com.brarario.feature.cardmanagement.databinding.FragmentManageCardActionsBinding
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment
import com.brarario.feature.dashboard.AccountsTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import driver.Device
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sheet.FTDSBottomSheetDialogFragment

/**
 * Card management's screens as the app opens them: the checking account's summary and its
 * "Manage Card" quick action (sent with the account by the stand-in server), the card list, the
 * card's actions, then a PIN change (current PIN, new PIN twice) that ends on the success sheet; a lost card's report
 * and its replacement's activation and first PIN. Signed in on the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class ManageCardScreensTest : AccountsTestSupport() {

    /** The fragments shown, from MainActivity's nav host down to the innermost screen. */
    private fun MainActivity.screens(): List<Fragment> = generateSequence(supportFragmentManager.primaryNavigationFragment) {
        it.childFragmentManager.primaryNavigationFragment ?: it.childFragmentManager.fragments.lastOrNull()
    }.toList()

    private fun MainActivity.screen(): Fragment? = screens().lastOrNull()

    private inline fun <reified T : Fragment> MainActivity.await(what: String): T {
        waitUntil(what) { screens().filterIsInstance<T>().singleOrNull()?.view != null }
        return screens().filterIsInstance<T>().single()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** A finger on the shown text's view (or its nearest parent that takes taps), if it is shown. */
    private fun tap(activity: MainActivity, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val target = views(activity.window.decorView).firstOrNull { it.isShown && (it as? TextView)?.text?.toString() == text }
            ?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } } ?: return false
        tap(target)
        return true
    }

    /** The texts shown under [view], top to bottom (fields by their labels). */
    private fun shown(view: View): List<String> = views(view).filter { it.isShown && it is TextView && it !is EditText }
        .sortedBy { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }.map { (it as TextView).text.toString() }

    /** A PIN form's title, what to do, labels and buttons, as they show top to bottom. */
    private fun pinForm(title: String, words: String) = listOf(title, words, "New PIN", "Confirm new PIN", "Submit", "Cancel")

    /** A PIN field's input: digits, hidden. */
    private val pinInput = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

    /** A finger's tap (scrolled into view), and what it posts run. */
    private fun tap(view: View) {
        Device.tap(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun quickActionOpensTheCardAndItsPinIsChanged() {
        val activity = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.declineBiometricReminder(activity)
        // The checking account's summary, then its "Manage Card" quick action.
        waitUntil("the checking account on the dashboard") { tap(activity, "Essential Checking 4417") }
        waitUntil("the summary's Manage Card quick action") { tap(activity, "Manage Card") }
        waitUntil("the card list") { activity.screen()?.view?.findViewById<RecyclerView>(R.id.listItemRecyclerView)?.adapter?.itemCount == 1 }
        // A tap on the card's name reaches the card view that listens for it.
        waitUntil("the debit card") { tap(activity, "Debit Card") }

        waitUntil("the card's actions") { activity.screen()?.view?.findViewById<View>(R.id.changePin) != null }
        assertEquals("Change PIN", FragmentManageCardActionsBinding.bind(activity.screen()!!.view!!).textChangePinHeader.text.toString())
        // The card's actions read top to bottom: the heading, the card's status under its label, each action's title above its words.
        val actions = listOf(R.string.manage_card, R.string.card_status, R.string.change_pin_header, R.string.change_pin_number_sub_content, R.string.report_lost_stolen_header, R.string.report_card_lost_stolen_sub_content)
            .map { activity.getString(it) }
        assertEquals(actions, shown(activity.screen()!!.requireView()).filter { it in actions })
        assertTrue(tap(activity, "Change PIN"))

        val current = FragmentEnterCurrentPinBinding.bind(activity.await<EnterCurrentPinFragment>("current PIN").requireView())
        val currentForm = listOf(activity.getString(R.string.enter_current_pin_title), activity.getString(R.string.current_pin_sub_content), "Current PIN",
            activity.getString(R.string.current_pin_helper_content), "Next", "Cancel")
        assertEquals(currentForm, shown(current.root).filter { it in currentForm })
        assertEquals(pinInput, current.textInputEditTextCurrentPin.inputType)
        current.textInputEditTextCurrentPin.setText("1234")
        tap(current.nextBtn)

        val changePin = activity.await<ChangePinFragment>("new PIN")
        val changeForm = pinForm(activity.getString(R.string.change_pin_header), activity.getString(R.string.change_pin_sub_content))
        assertEquals(changeForm, shown(changePin.requireView()).filter { it in changeForm })
        with(FragmentChangePinBinding.bind(changePin.requireView())) {
            assertEquals(listOf(pinInput, pinInput), listOf(textInputEditTextNewPin.inputType, textInputEditTextConfirmPin.inputType))
            textInputEditTextNewPin.setText("5678")
            textInputEditTextConfirmPin.setText("5678")
            tap(submitBtn)
        }
        waitUntil("PIN changed") { changePin.childFragmentManager.fragments.any { it is FTDSBottomSheetDialogFragment } }
        // A card screen's close goes back to the card list, which keeps its account.
        changePin.gotoCardListScreen()
        waitUntil("the card list again") { activity.screen()?.view?.findViewById<RecyclerView>(R.id.listItemRecyclerView)?.adapter?.itemCount == 1 }
    }

    /**
     * A card billed by invoice (sam.rivera's Momentum Visa): its summary's automatic payments read their label, the
     * payment due, then the action, each on a line of its own.
     */
    @Test
    fun aCardSummaryReadsItsAutomaticPaymentsApart() {
        val activity = LoginTestSupport.signInToMainActivity("sam.rivera", "Harbor!Light7")
        LoginTestSupport.declineBiometricReminder(activity)
        waitUntil("the card on the dashboard") { tap(activity, "Momentum Visa 2214") }
        val ids = listOf(R.id.automatic_payments_action_label, R.id.automatic_payments_action_value, R.id.automatic_payments_action)
        waitUntil("the card's automatic payments") {
            ids.all { activity.findViewById<TextView>(it)?.takeIf { v -> v.isShown }?.text?.isNotEmpty() == true }
        }
        val parts = ids.map { activity.findViewById<TextView>(it) }
        val spans = parts.map { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1].let { it until it + v.height } }
        assertTrue(spans.toString(), spans.all { it.count() > 0 } && spans.zipWithNext().all { (a, b) -> a.last < b.first })
        assertEquals(listOf("Automatic payments: Off", activity.getString(R.string.automatic_payments_set_up)),
            listOf(parts[0], parts[2]).map { it.text.toString() })
    }

    /** Taps the button [id] of the bottom sheet that shows over the screens. */
    private fun tapSheetButton(activity: MainActivity, id: Int) {
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        waitUntil("the sheet's button") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            all(activity.supportFragmentManager).filterIsInstance<DialogFragment>()
                .firstNotNullOfOrNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView?.findViewById<View>(id) }?.let { tap(it); true } == true
        }
    }

    /**
     * A lost debit card's replacement activated on its screens (last six digits, expiry, then its first PIN): the
     * set-PIN sheet's "Back to accounts" lands on the card's actions, which now say Active.
     */
    @Test
    fun anActivatedReplacementIsActiveOnItsActions() {
        val activity = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.declineBiometricReminder(activity)
        waitUntil("the checking account on the dashboard") { tap(activity, "Essential Checking 4417") }
        waitUntil("the summary's Manage Card quick action") { tap(activity, "Manage Card") }
        val cards = { (activity.screen()?.view?.findViewById<RecyclerView>(R.id.listItemRecyclerView)?.adapter as? ListItemsRecyclerViewAdapter)?.items.orEmpty() }
        waitUntil("the card list") { cards().size == 1 }
        val lost = cards().single()
        // The debit card reported lost on its screens (the reason, the delivery, the review's submit), which orders an inactive replacement.
        waitUntil("the debit card") { tap(activity, "Debit Card") }
        waitUntil("Report lost or stolen") { activity.screen()?.view?.findViewById<View>(R.id.reportCardLostStolen)?.let { tap(it); true } == true }
        with(activity.await<CardLostStolenSecurityQnsFragment>("the reason").requireView()) {
            // The headings, the reasons, then Next and Back last.
            val reasons = listOf(R.string.report_lost_stolen_header, R.string.security_questions_header, R.string.card_lost_stolen_question_one,
                R.string.card_lost_stolen_question_two, R.string.card_lost_stolen_question_three, R.string.next, R.string.back).map { activity.getString(it) }
            assertEquals(reasons, shown(this).filter { it in reasons })
            tap(findViewById<View>(R.id.securityQTwo))
            tap(findViewById<View>(R.id.nextBtn))
        }
        with(FragmentCardLostStolenDeliveryMethodBinding.bind(activity.await<CardLostStolenDeliveryMethodFragment>("the delivery").requireView())) {
            waitUntil("the delivery options") { nextBtn.isShown && nextBtn.isEnabled }
            val texts = shown(root).filter { it.isNotBlank() }
            assertEquals(listOf(activity.getString(R.string.replacement_card_header), "Next"), listOf(texts.first(), texts.last()))
            // The address, then the three choices (Back is not in the form).
            val form = listOf(activity.getString(R.string.not_correct_address)) +
                listOf(deliveryOptionOne, deliveryOptionTwo, deliveryOptionThree).map { it.binding.title.text.toString() }
            assertEquals(form, texts.filter { it in form || it == activity.getString(R.string.back) })
            assertEquals(activity.getString(R.string.i_do_not_want_replacement_card), deliveryOptionThree.binding.title.takeIf { it.isShown }?.text?.toString())
            tap(deliveryOptionTwo)
            assertEquals(listOf(false, true, false), listOf(deliveryOptionOne, deliveryOptionTwo, deliveryOptionThree).map { it.isChecked })
            tap(nextBtn)
        }
        with(activity.await<CardLostStolenReviewSubmitFragment>("the review").requireView()) {
            assertEquals("Arrives in 1 to 2 business days", findViewById<TextView>(R.id.estimatedDeliveryTv).text.toString()) // as the confirmation's "1-2"
            tap(findViewById<View>(R.id.submitBtn))
        }
        tapSheetButton(activity, R.id.backToManageBtn)

        waitUntil("the summary's Manage Card quick action") { tap(activity, "Manage Card") }
        waitUntil("the card list") { cards().size == 2 }
        val replacement = cards().single { it.id != lost.id }
        waitUntil("the replacement card") { tap(activity, replacement.displayAccountNumber!!.lowercase()) }
        waitUntil("Activate card") { tap(activity, "Activate card") }

        val lastSix = "0" + "%05d".format(replacement.displayAccountNumber!!.takeLast(4).toInt())
        with(FragmentActivateCardNumberBinding.bind(activity.await<ActivateCardNumberFragment>("the card number").requireView())) {
            val numberForm = listOf(R.string.activate_card, R.string.activate_card_enter_card_number, R.string.card_num_sub_content,
                R.string.activate_card_card_number_last_six_digits, R.string.button_continue, R.string.cancel).map { activity.getString(it) }
            assertEquals(numberForm, shown(root).filter { it in numberForm })
            // The first digit deleted from a whole number: the rest shows without its space.
            LoginTestSupport.type(R.id.textInputEditTextCardNumber, "123456")
            textInputEditTextCardNumber.setSelection(1)
            textInputEditTextCardNumber.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            assertEquals("23456", textInputEditTextCardNumber.text.toString())
            LoginTestSupport.type(R.id.textInputEditTextCardNumber, lastSix)
            tap(buttonContinue)
        }
        with(FragmentActivateCardExpirationBinding.bind(activity.await<ActivateCardExpirationFragment>("the expiry").requireView())) {
            val expiryForm = listOf(R.string.activate_card_enter_card_expiration, R.string.activate_card_expiration_date).map { activity.getString(it) }
            assertEquals(expiryForm, shown(root).filter { it in expiryForm })
            // The first digit deleted from a whole date: the rest shows without its slash.
            LoginTestSupport.type(R.id.textInputEditTextCardExpiration, "1230")
            textInputEditTextCardExpiration.setSelection(1)
            textInputEditTextCardExpiration.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            assertEquals("230", textInputEditTextCardExpiration.text.toString())
            LoginTestSupport.type(R.id.textInputEditTextCardExpiration, "12" + "%02d".format((LocalDate.now().year + 4) % 100))
            tap(buttonActivateCard)
        }
        tapSheetButton(activity, R.id.setUpPinBtn)
        with(FragmentSetupPinBinding.bind(activity.await<SetUpPinFragment>("the PIN set-up").requireView())) {
            val setupForm = pinForm(activity.getString(R.string.set_up_pin_title), activity.getString(R.string.setup_pin_sub_header))
            assertEquals(setupForm, shown(root).filter { it in setupForm })
            assertEquals(listOf(pinInput, pinInput), listOf(textInputEditTextNewPin.inputType, textInputEditTextConfirmPin.inputType))
            LoginTestSupport.type(R.id.textInputEditTextNewPin, "4321")
            LoginTestSupport.type(R.id.textInputEditTextConfirmPin, "4321")
            tap(submitBtn)
        }
        tapSheetButton(activity, R.id.backToAccountsButton)

        waitUntil("the card's actions, active") {
            activity.screen()?.view?.findViewById<TextView>(R.id.cardstatusTV)?.text?.toString() == activity.getString(R.string.card_status_active)
        }
    }
}
