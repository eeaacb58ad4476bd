package com.brarario.feature.accountsecurity

import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.contract.auth.AuthenticationProvider
import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import driver.Device
import java.time.Duration
import listitem.FTDSListItemViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * Login management, opened from the profile's security list after signing in on the login screen: the biometrics row turns sign-in with
 * biometrics on and off; the user ID row changes the
 * sign-in ID, after which the session ends.
 * (Biometrics first: the ID change renames the stand-in's user.)
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LoginManagementScreenTest : AccountsTestSupport() {

    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The shown row titled [title] of the list [listId]. */
    private fun row(activity: MainActivity, listId: Int, title: Int): FTDSListItemViewHolder {
        val text = activity.getString(title)
        var row: FTDSListItemViewHolder? = null
        waitUntil("the row $text") {
            frame()
            val list = activity.findViewById<RecyclerView>(listId)
            row = (0 until (list?.childCount ?: 0)).mapNotNull { list!!.getChildViewHolder(list.getChildAt(it)) as? FTDSListItemViewHolder }
                .firstOrNull { it.binding.titleText.text.toString() == text }
            row != null
        }
        return row!!
    }

    private fun openRow(activity: MainActivity, listId: Int, title: Int) = Device.tap(row(activity, listId, title).itemView)

    /** Signed in on the login screen; the profile, Security & SmartShield, then Login Management. */
    private fun loginManagement(): MainActivity {
        val activity = LoginTestSupport.signInToProfile()
        LoginTestSupport.tapWhenShown("Security & SmartShield")
        openRow(activity, R.id.accountSecurityRecyclerView, R.string.management_login_list_item)
        return activity
    }

    private fun destination(activity: MainActivity) = activity.navController.currentDestination?.id

    @Test
    fun biometricsRowTurnsBiometricSignInOffAndOn() {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val activity = loginManagement()
        val auth = (app as AuthenticationProvider).getAuthentication() as AuthAdapter
        // The row tells whether sign-in with biometrics is on (as the switch does), not whether the session is valid.
        fun rowSays(on: Boolean) = LoginTestSupport.texts(row(activity, R.id.loginManagementRecyclerView, R.string.biometrics_title).itemView)
            .contains(activity.getString(if (on) R.string.item_enabled else R.string.item_disabled))
        val before = auth.isBiometricsEnabled()
        assertTrue(rowSays(before))
        openRow(activity, R.id.loginManagementRecyclerView, R.string.biometrics_title)
        waitUntil("the biometrics screen") { frame(); destination(activity) == R.id.biometricsFragment }

        // The switch shows the session's setting; each tap hands the other one to the session.
        assertEquals(before, activity.findViewById<android.widget.CompoundButton>(R.id.biometricsSwitch).isChecked)
        Device.tap(activity.findViewById(R.id.biometricsSwitch))
        waitUntil("biometrics switched") { frame(); auth.isBiometricsEnabled() == !before }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil("login management again") { frame(); destination(activity) == R.id.loginManagementFragment }
        assertTrue(rowSays(!before))
        openRow(activity, R.id.loginManagementRecyclerView, R.string.biometrics_title)
        waitUntil("the biometrics screen again") { frame(); destination(activity) == R.id.biometricsFragment }
        Device.tap(activity.findViewById(R.id.biometricsSwitch))
        waitUntil("biometrics switched back") { frame(); auth.isBiometricsEnabled() == before }
    }

    @Test
    fun userIdErrorGoesOnceTheIdIsCorrected() {
        val activity = loginManagement()
        openRow(activity, R.id.loginManagementRecyclerView, R.string.user_id)
        waitUntil("the user ID screen") { frame(); destination(activity) == R.id.userIdResetFragment }
        val refusal = activity.getString(R.string.user_id_error_begin_with_x)
        LoginTestSupport.type(R.id.new_user_id_value, "xquill.morgan")
        LoginTestSupport.type(R.id.confirm_user_id_value, "xquill.morgan")
        Device.tap(activity.findViewById(R.id.save_change_button))
        waitUntil("the refusal") { frame(); LoginTestSupport.texts(activity.window.decorView).contains(refusal) }
        // The confirmation is corrected first, then the new ID: the refusal goes.
        LoginTestSupport.type(R.id.confirm_user_id_value, "alex.morgan.2")
        LoginTestSupport.type(R.id.new_user_id_value, "alex.morgan.2")
        frame()
        assertFalse(LoginTestSupport.texts(activity.window.decorView).contains(refusal))
    }

    @Test
    fun userIdRefusalIsNotShownAgainWhenThePhoneIsTurned() {
        val activity = loginManagement()
        openRow(activity, R.id.loginManagementRecyclerView, R.string.user_id)
        waitUntil("the user ID screen") { frame(); destination(activity) == R.id.userIdResetFragment }
        // Another customer's ID: the server refuses it, and the refusal is closed.
        LoginTestSupport.type(R.id.new_user_id_value, "sam.rivera")
        LoginTestSupport.type(R.id.confirm_user_id_value, "sam.rivera")
        Device.tap(activity.findViewById(R.id.save_change_button))
        val taken = activity.getString(R.string.user_id_update_exits)
        waitUntil("the refusal") { frame(); LoginTestSupport.shownText(taken) != null }
        (activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
            .findFragmentByTag("user_id_update_failed") as DialogFragment).dialog!!.cancel()
        waitUntil("the refusal closed") { frame(); LoginTestSupport.shownText(taken) == null }
        // Turned sideways, the screen is built again: the refusal does not come back.
        activity.recreate()
        repeat(20) { frame() }
        assertEquals(null, LoginTestSupport.shownText(taken))
    }

    @Test
    fun userIdRowChangesTheSignInId() {
        val activity = loginManagement()
        openRow(activity, R.id.loginManagementRecyclerView, R.string.user_id)
        waitUntil("the user ID screen") { frame(); destination(activity) == R.id.userIdResetFragment }
        val texts = LoginTestSupport.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(R.string.user_id_new_field, R.string.user_id_confirm_field, R.string.user_id_list_item_one).map { activity.getString(it) }))
        // An ID that starts with x is refused: the field is outlined in red on a light fill, so its red text stays readable.
        LoginTestSupport.type(R.id.new_user_id_value, "xquill.morgan")
        LoginTestSupport.type(R.id.confirm_user_id_value, "xquill.morgan")
        Device.tap(activity.findViewById(R.id.save_change_button))
        val refused = activity.findViewById<TextView>(R.id.new_user_id_value)
        waitUntil("the refusal") { frame(); LoginTestSupport.texts(activity.window.decorView).contains(activity.getString(R.string.user_id_error_begin_with_x)) }
        assertTrue("the refused ID's text is the colour of its box", (refused.background as GradientDrawable).color!!.defaultColor != refused.currentTextColor)
        LoginTestSupport.type(R.id.new_user_id_value, "alex.morgan.2")
        LoginTestSupport.type(R.id.confirm_user_id_value, "alex.morgan.2")
        Device.tap(activity.findViewById(R.id.save_change_button))

        var dialog: DialogFragment? = null
        waitUntil("the log-out notice") {
            frame()
            dialog = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
                .findFragmentByTag("user_id_update_logging_out") as? DialogFragment
            dialog?.dialog?.isShowing == true
        }
        assertEquals(activity.getString(R.string.user_id_current_value, "alex.morgan.2"),
            activity.findViewById<TextView>(R.id.user_id_current).text.toString())
        dialog!!.dialog!!.cancel()
        val authentication = (app as AuthenticationProvider).getAuthentication()
        waitUntil("signed out") { frame(); !authentication.isAuthenticated() }
    }
}
