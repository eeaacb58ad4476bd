package com.brarario.core.contract.push

import com.brarario.core.contract.push.models.PushEnrollmentAction
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Every Robolectric run (robolectric.properties): handleEnrollmentAction asks FirebaseMessaging (a
 * FirebaseApp and Google Play services, which the test device lacks) for the device's push token and
 * hands it to EnrollmentCompletionListener; here that listener gets a completed token task at once, as
 * on a device with Play services.
 */
@Implements(FirebaseEnrollmentManager::class)
class ShadowDeviceToken {
    @RealObject
    private lateinit var manager: FirebaseEnrollmentManager

    @Implementation
    fun handleEnrollmentAction(action: PushEnrollmentAction, encodedUser: String?, callback: ((Boolean, String?) -> Unit)?) {
        EnrollmentCompletionListener(manager, action, encodedUser, callback).onComplete(Tasks.forResult("fcm-device-token-7"))
    }
}
