package com.dalvenia.mobilebanking.digital.welcome.login

import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import androidx.biometric.BiometricPrompt
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.auth.Authentication
import com.brarario.core.contract.auth.model.AuthError
import com.brarario.core.contract.auth.model.BiometricAuthPromptInfo
import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.auth.model.BiometricPromptResult
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import java.lang.ref.WeakReference
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import server.StandInServer

/**
 * A user enrolled in biometric sign-in (key registered with the stand-in's key service, auto scan
 * on) is prompted as soon as the login screen shows; a failed scan ends that sign-in with the
 * login screen's error dialog.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricSignInPromptTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LoginTestSupport.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /** The enrolment's prompt: the user touches the sensor, which unlocks the signature it was given. */
    private object SensorTouched : BiometricPromptHost {
        override suspend fun promptForBiometrics(promptInfo: BiometricAuthPromptInfo): BiometricPromptResult =
            BiometricPromptResult.AuthenticationSuccess(
                ReflectionHelpers.callConstructor(
                    BiometricPrompt.AuthenticationResult::class.java,
                    ClassParameter.from(BiometricPrompt.CryptoObject::class.java, promptInfo.cryptoObject),
                    ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC),
                )
            )
    }

    @Test
    fun enrolledUserIsPromptedAndAFailedScanShowsTheErrorDialog() {
        val app = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val first = LoginTestSupport.launchWelcome()
        LoginTestSupport.signIn(LoginTestSupport.loginFragment(first.get()), LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        val auth = (app as AuthApplication).getAuthentication() as AuthAdapter
        LoginTestSupport.waitFor("the sign-in") { auth.isAuthenticated() }
        // Enrolment through the app's use case (the stand-in's key service keeps the public key),
        // then auto scan on, as the profile's biometrics switch sets it; MainActivity hides the
        // first login screen.
        auth.toggleBiometricEnrollment(WeakReference(SensorTouched))
        LoginTestSupport.waitFor("the enrolment") { auth.biometricEnabled }
        auth.setBiometricSettingChecked(true)
        first.pause().stop()
        auth.setLoginStatus(Authentication.LoginStatus.DIRECT_LOGOUT)
        LoginTestSupport.waitFor("the sign-out") { !auth.isAuthenticated() }

        val login = LoginTestSupport.loginFragment(LoginTestSupport.launchWelcome().get())
        LoginTestSupport.waitFor("the biometric prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // An unrecognised finger ends the sign-in; the prompt's later lockout report changes nothing.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_LOCKOUT_PERMANENT, "Too many attempts")
        LoginTestSupport.waitFor("the error dialog") { LoginTestSupport.dialogTexts(login, "AUTH_ERROR") != null }
        assertEquals(AuthError.BiometricAuth.UserFailedScan, auth.eventLiveData().value?.peekContent())
        assertFalse(auth.isAuthenticated())
    }
}
