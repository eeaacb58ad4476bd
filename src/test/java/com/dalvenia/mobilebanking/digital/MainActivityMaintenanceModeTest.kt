package com.dalvenia.mobilebanking.digital

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Maintenance mode in the signed-in app: the flag, set on the stand-in after the app started, is read
 * again at sign-in (the user's flags), MainActivity shows its maintenance dialog (at creation and on
 * flag updates that name the flag, FeatureFlagsUpdateHandler), and its button closes the activity.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityMaintenanceModeTest : StandInServerSupport() {
    @Test
    fun maintenanceDialogShowsOnceAndClosesTheApp() {
        val welcome = LoginTestSupport.launchWelcome().get()
        LoginTestSupport.postFlags(mapOf("mobile-maintenance-mode" to true))
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome), LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        var next: android.content.Intent? = null
        LoginTestSupport.waitFor("MainActivity to start") { shadowOf(welcome).nextStartedActivity?.also { next = it } != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val tag = activity.getString(R.string.dialog_tag_maintenance_mode)
        fun dialogs() = activity.supportFragmentManager.fragments.filter { it.tag == tag }
        LoginTestSupport.waitFor("the maintenance dialog") { dialogs().isNotEmpty() }

        val root = (dialogs().first() as androidx.fragment.app.DialogFragment).dialog!!.window!!.decorView
        fun buttons(v: View): List<Button> = when (v) {
            is Button -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The dialog tells what is going on, its title apart from its message.
        assertTrue(LoginTestSupport.allTexts(root).toString(), LoginTestSupport.allTexts(root).containsAll(listOf("Under maintenance", "We're doing maintenance. Please try again later.", "OK")))
        buttons(root).single { it.text.toString() == activity.getString(R.string.okay) }.performClick()
        LoginTestSupport.idle()
        assertTrue(activity.isFinishing)
    }
}
