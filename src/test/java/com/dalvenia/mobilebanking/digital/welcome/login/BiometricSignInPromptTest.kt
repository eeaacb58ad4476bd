package com.dalvenia.mobilebanking.digital.welcome.login

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.view.View
import androidx.biometric.BiometricPrompt
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.model.AuthError
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.R
import com.dalvenia.mobilebanking.digital.ShadowFingerprintSensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * Biometric enrolment from the app: after a password sign-in the enrolment reminder shows; Turn On
 * enrols through the biometric prompt that MainActivity hosts (a finger on the sensor, the key
 * registered with the stand-in's key service) and opens the security screen; after a sign-out the
 * login screen prompts at once: an unrecognised finger leaves the prompt up for another try, and its
 * lockout ends that sign-in with its error dialog. Declining the reminder leaves the user unenrolled.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricSignInPromptTest : StandInServerSupport() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val auth get() = (app as AuthApplication).getAuthentication() as AuthAdapter

    /** The device has a fingerprint sensor with a finger enrolled; the user signs in with the password. */
    private fun signInWithPassword(): MainActivity {
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val welcome = LoginTestSupport.launchWelcome()
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(welcome.get()), LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        var next: Intent? = null
        LoginTestSupport.waitFor("MainActivity to start") { shadowOf(welcome.get()).nextStartedActivity?.also { next = it } != null }
        welcome.pause().stop()
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun theReminderEnrolsAndTheNextLoginScreenPrompts() {
        val main = signInWithPassword()
        driver.Device.tap(LoginTestSupport.dialogButton(main, "BIOMETRIC_REMINDER", R.string.biometrics_enroll_positive_button))
        LoginTestSupport.waitFor("the enrolment prompt") { ShadowFingerprintSensor.prompting() }
        ShadowFingerprintSensor.touch(true)
        LoginTestSupport.waitFor("the enrolment") { auth.biometricEnabled }
        assertEquals(R.id.security, main.navController.currentDestination?.id)

        // Sign out from the profile: MainActivity closes, and the next login screen prompts at once.
        LoginTestSupport.openProfile(main)
        LoginTestSupport.tapWhenShown(main.getString(R.string.button_log_out))
        LoginTestSupport.waitFor("the sign-out") { !auth.isAuthenticated() && main.isFinishing }
        val login = LoginTestSupport.loginFragment(LoginTestSupport.launchWelcome().get())
        LoginTestSupport.waitFor("the biometric prompt") { ShadowFingerprintSensor.prompting() }
        // An unrecognised finger leaves the prompt up; its lockout report ends the sign-in.
        ShadowFingerprintSensor.touch(false)
        ShadowFingerprintSensor.error(BiometricPrompt.ERROR_LOCKOUT_PERMANENT, "Too many attempts")
        LoginTestSupport.waitFor("the error dialog") { LoginTestSupport.dialogTexts(login, "AUTH_ERROR") != null }
        assertEquals(AuthError.BiometricAuth.BlockedUntilDeviceUnlock, auth.eventLiveData().value?.peekContent())
        assertFalse(auth.isAuthenticated())
    }

    @Test
    fun aSecondScanAfterAnUnrecognisedFingerSignsIn() {
        val main = signInWithPassword()
        driver.Device.tap(LoginTestSupport.dialogButton(main, "BIOMETRIC_REMINDER", R.string.biometrics_enroll_positive_button))
        LoginTestSupport.waitFor("the enrolment prompt") { ShadowFingerprintSensor.prompting() }
        ShadowFingerprintSensor.touch(true)
        LoginTestSupport.waitFor("the enrolment") { auth.biometricEnabled }
        LoginTestSupport.openProfile(main)
        LoginTestSupport.tapWhenShown(main.getString(R.string.button_log_out))
        LoginTestSupport.waitFor("the sign-out") { !auth.isAuthenticated() && main.isFinishing }
        val login = LoginTestSupport.loginFragment(LoginTestSupport.launchWelcome().get())
        LoginTestSupport.waitFor("the biometric prompt") { ShadowFingerprintSensor.prompting() }
        ShadowFingerprintSensor.touch(false)
        ShadowFingerprintSensor.touch(true)
        LoginTestSupport.waitFor("the sign-in or its error") { auth.isAuthenticated() || LoginTestSupport.dialogTexts(login, "AUTH_ERROR") != null }
        assertTrue(auth.isAuthenticated())
    }

    @Test
    fun decliningTheReminderLeavesTheUserUnenrolled() {
        val main = signInWithPassword()
        LoginTestSupport.declineBiometricReminder(main)
        assertFalse(ShadowFingerprintSensor.prompting())
        assertFalse(auth.biometricEnabled)
    }
}
