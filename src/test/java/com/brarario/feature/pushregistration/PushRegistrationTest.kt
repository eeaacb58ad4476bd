package com.brarario.feature.pushregistration

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.brarario.core.CoreTestSupport
import com.brarario.core.contract.push.EnrollmentCompletionListener
import com.brarario.core.contract.push.FirebaseEnrollmentManager
import com.brarario.core.contract.push.models.PushEnrollmentAction
import com.dalvenia.mobilebanking.digital.pushnotification.PushRegistrationNetworkRepo
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push-token registration as the app's FirebaseEnrollmentManager runs it once Firebase hands over the
 * device token: the signed-in user's token is registered with the stand-in server and remembered, the
 * server then reports it registered, and unregistering removes it again.
 */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest : CoreTestSupport() {

    private fun run(manager: FirebaseEnrollmentManager, action: PushEnrollmentAction, token: String): Boolean {
        var answer: Boolean? = null
        // What FirebaseMessaging's token task calls when the token is ready.
        EnrollmentCompletionListener(manager, action, "user-hash-1", { ok, _ -> answer = ok })
            .onComplete(Tasks.forResult(token))
        waitUntil("$action") { answer != null }
        return answer!!
    }

    @Test
    fun deviceTokenIsRegisteredThenUnregistered() {
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = FirebaseEnrollmentManager(activity, activity.lifecycleScope, PushRegistrationNetworkRepo())
        val token = "fcm-device-token-1"

        assertEquals(false, run(manager, PushEnrollmentAction.CHECK_IF_REGISTERED, token))
        assertEquals(true, run(manager, PushEnrollmentAction.CHECK_IF_REGISTERED_THEN_REGISTER_IF_NEEDED, token))
        assertEquals(token, manager.prefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", null))
        assertEquals(true, run(manager, PushEnrollmentAction.CHECK_IF_REGISTERED, token))

        assertEquals(true, run(manager, PushEnrollmentAction.UNREGISTER, token))
        assertNull(manager.prefs.getString("PUSH_REGISTRATION_DEVICE_TOKEN", null))
        assertEquals(false, run(manager, PushEnrollmentAction.CHECK_IF_REGISTERED, token))
    }
}
