package com.brarario.feature.zelle

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brarario.feature.movemoney.MoveMoneyScreenSupport
import com.brarario.feature.zelle.network.MnoRepository
import com.brarario.feature.zelle.network.ZelleProfileRepository
import com.brarario.feature.zelle.usecases.GetProfileUseCase
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Enrolling in Zelle as a new customer does it: signed in on the login screen, MainActivity's Move
 * Money tab, the Zelle card, the terms read to their end, the contact method, the account and the code.
 */
@RunWith(RobolectricTestRunner::class)
class ZelleEnrolmentScreenTest : MoveMoneyScreenSupport() {

    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }

    /** The shown view [id] of the activity or of a sheet over it, once it shows. */
    private fun <T : View> MainActivity.shownView(id: Int): T {
        var view: T? = null
        // the app's clock moves on as it waits (the dashboard loads the profile after a delay)
        LoginTestSupport.waitFor(resources.getResourceEntryName(id), java.time.Duration.ofMillis(100)) {
            view = (listOf(window.decorView) + dialogs(supportFragmentManager).mapNotNull { it.dialog?.window?.decorView })
                .mapNotNull { it.findViewById<T>(id) }.firstOrNull { it.isShown }
            view != null
        }
        return view!!
    }

    private fun MainActivity.tap(id: Int) = Device.tap(shownView(id))

    @Test
    fun aNewCustomerEnrolsFromTheMoveMoneyTab() {
        val main = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        LoginTestSupport.declineBiometricReminder(main)
        main.tap(com.dalvenia.mobilebanking.R.id.mobile_nav_move_money)
        Device.tap(main.shownView<View>(com.brarario.feature.movemoney.R.id.actionSendMoneyWithZelle).findViewById(R.id.cardView))
        main.tap(R.id.getStarted)
        Device.scroll(main.shownView(R.id.terms_and_conditions_content), true)
        main.tap(R.id.lower_drawer_right_button)
        waitUntil("the contact methods") { main.shownView<View>(R.id.radioGroup).let { it as android.view.ViewGroup }.childCount > 0 }
        main.tap(R.id.lower_drawer_right_button)
        waitUntil("the accounts") { main.shownView<android.view.ViewGroup>(R.id.accountsRecyclerView).childCount > 0 }
        main.tap(R.id.lower_drawer_right_button)
        main.shownView<EditText>(R.id.textFieldEnterCode).setText("123456")
        main.tap(R.id.lower_drawer_right_button)

        assertEquals(app.getString(R.string.send_or_request_money), main.shownView<TextView>(R.id.sendOrRequestMoneyButton).text.toString())
        val profile = onMain("profile") { GetProfileUseCase(ZelleProfileRepository(), MnoRepository()).execute() }!!
        assertEquals(CHECKING, profile.paymentProfile!!.paymentAccount!!.accountId)
        assertEquals("ACTIVE", profile.paymentProfile!!.token!!.status.toString())
    }

}
