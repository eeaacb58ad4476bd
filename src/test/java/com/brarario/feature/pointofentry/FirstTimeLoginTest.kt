package com.brarario.feature.pointofentry

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.TestAndroidKeyStore
import com.brarario.feature.pointofentry.firsttimelogin.activity.FirstTimeLoginActivity
import com.brarario.feature.pointofentry.firsttimelogin.fragment.FirstTimeLoginFragment
import drawer.FTDSLowerDrawer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import java.io.File

/**
 * First-time login (user ID + 4-digit PIN) against the stand-in server: a PIN the bank does not
 * know shows the "cannot find account" dialog; the right one signs in and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class FirstTimeLoginTest : StandInServerSupport() {
    companion object {
        private const val PIN = "2468"

        /** In place of StandInServerSupport's (which stops it). */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestAndroidKeyStore.install()
            val seed = File(System.getProperty("bank.server.seed") ?: "stubs/server/seed.json").readText()
            server = StandInServer.start(0, seed.replace("\"${LoginTestSupport.PASSWORD}\"", "\"$PIN\""))
            System.setProperty("bank.server", server.url())
        }
    }

    @Test
    fun wrongPinShowsErrorAndRightPinClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, FirstTimeLoginActivity::class.java)
            .putExtra(FirstTimeLoginActivity.OLB_BASE_URL_EXTRA, server.url())
        val activity = Robolectric.buildActivity(FirstTimeLoginActivity::class.java, intent).setup().get()
        val fragment = FirstTimeLoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        assertTrue(LoginTestSupport.texts(view).contains(activity.getString(R.string.poe_first_time_login_help_text)))
        assertEquals(activity.getString(R.string.poe_debit_atm_card_number_or_ssn), view.findViewById<EditText>(R.id.firstTimeUserName).hint?.toString())
        assertTrue(view.findViewById<EditText>(R.id.firstTimePassword).transformationMethod is PasswordTransformationMethod)

        fun signIn(pin: String) {
            view.findViewById<EditText>(R.id.firstTimeUserName).setText(LoginTestSupport.USER)
            view.findViewById<EditText>(R.id.firstTimePassword).setText(pin)
            view.findViewById<FTDSLowerDrawer>(R.id.lowerDrawer).rightButton!!.performClick()
            LoginTestSupport.idle()
        }

        signIn("1357")
        var dialog: DialogFragment? = null
        LoginTestSupport.waitFor("the cannot-find-account dialog") {
            dialog = activity.supportFragmentManager.findFragmentByTag("ErrorDialog") as? DialogFragment
            dialog?.dialog?.isShowing == true
        }
        val texts = LoginTestSupport.texts(dialog!!.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.poe_cannot_find_account)))
        assertFalse(activity.isFinishing)
        dialog!!.dismiss()

        signIn(PIN)
        LoginTestSupport.waitFor("the screen to close after signing in") { activity.isFinishing }
    }
}
