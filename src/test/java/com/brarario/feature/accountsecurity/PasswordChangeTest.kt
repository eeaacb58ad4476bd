package com.brarario.feature.accountsecurity

import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import com.brarario.feature.accountsecurity.viewstate.UpdatePasswordErrorState
import com.brarario.feature.profile.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.tap
import com.dalvenia.mobilebanking.digital.LoginTestSupport.texts
import com.dalvenia.mobilebanking.digital.LoginTestSupport.waitFor
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Profile -> Security & SmartShield -> Login Management -> Password: a confirmation that does not
 * match is refused with its message on Save; with a matching one the stand-in takes the new password.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest : StandInServerSupport() {

    private val frame = Duration.ofMillis(100)

    @Test
    fun aMismatchedConfirmationIsRefusedOnSaveAndAMatchingOneChangesThePassword() {
        val activity = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        val root = activity.window.decorView
        // The toolbar's button on the dashboard (it keeps the back button's description) opens the profile.
        waitFor("the dashboard", frame) { "Essential Checking 4417" in texts(root) }
        for (row in listOf("Back", "Security & SmartShield", "Login Management", "Password")) {
            waitFor(row, frame) { tap(root, row) }
        }
        fun type(id: Int, text: String) = activity.findViewById<TextView>(id).run { requestFocus(); setText(text) }
        waitFor("the password screen", frame) { activity.findViewById<TextView>(R.id.current_password_value)?.isShown == true }
        val labels = listOf(R.string.login_management_update_password_current_password, R.string.login_management_update_password_new_password,
            R.string.login_management_update_password_reenter_new_password, R.string.login_management_update_password_bullet_1,
            R.string.login_management_update_password_description, R.string.login_management_update_password_requirements).map { activity.getString(it) }
        assertTrue(texts(root).toString(), texts(root).containsAll(labels))
        // Read top to bottom: the description, the fields, the requirements heading over its rule lines, the re-entry.
        fun top(id: Int) = IntArray(2).also { activity.findViewById<android.view.View>(id).getLocationOnScreen(it) }[1]
        val order = listOf(R.id.update_password_description, R.id.current_password, R.id.new_password, R.id.password_requirements_text,
            R.id.lengthPolicyTextView, R.id.reenter_new_password)
        assertTrue(order.map { activity.resources.getResourceEntryName(it) to top(it) }.toString(), order.zipWithNext().all { (a, b) -> top(a) < top(b) })
        assertTrue(activity.findViewById<TextView>(R.id.new_password_value).transformationMethod is PasswordTransformationMethod)
        type(R.id.current_password_value, LoginTestSupport.PASSWORD)
        type(R.id.new_password_value, "Meadow#2025!")
        type(R.id.reenter_new_password_value, "Meadow#2026!")
        assertTrue(tap(root, activity.getString(R.string.save)))
        val mismatch = activity.getString(UpdatePasswordErrorState.UPDATE_PASSWORD_MISMATCH.errorResource)
        waitFor("the mismatch message", frame) { mismatch in texts(root) }

        type(R.id.reenter_new_password_value, "Meadow#2025!")
        assertTrue(tap(root, activity.getString(R.string.save)))
        waitFor("back on login management", frame) { activity.findViewById<TextView>(R.id.current_password_value) == null }
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("POST /security-bff/password") && it.endsWith("-> 200") })
    }
}
