package com.brarario.feature.pushregistration

import android.content.Context
import com.brarario.core.SignedInAppSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import driver.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push registration after a first sign-in: the app asks for the notification permission; allowed, it
 * registers the device's Firebase token for the user with the stand-in server and remembers it, then
 * offers biometric sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest : SignedInAppSupport() {

    @Test
    fun theDeviceTokenIsRegisteredAfterSignIn() {
        val main = LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD)
        waitFor("the permission request") { shadowOf(main).lastRequestedPermission != null }
        Device.answerPermissions(main, true)
        waitFor("the registration") { server.requests().any { it.startsWith("POST /alerts-bff/registerPush") && it.endsWith("-> 200") } }
        LoginTestSupport.declineBiometricReminder(main)
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        assertEquals(listOf("POST /alerts-bff/registerPush"), server.requests().filter { "registerPush" in it && it.startsWith("POST") }.map { it.substringBefore(" -> ").substringBefore("?") })
        assertEquals(true, prefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", null)?.isNotEmpty())
    }
}
