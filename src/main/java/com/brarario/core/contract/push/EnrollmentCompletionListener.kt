package com.brarario.core.contract.push

import com.brarario.core.contract.push.models.PushEnrollmentAction
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * Completion listener for the Firebase device token request. Once a non-blank token is
 * available, the enrollment action is run in the manager's scope.
 */
internal class EnrollmentCompletionListener(
    @JvmField val enrollmentManager: FirebaseEnrollmentManager,
    @JvmField val action: PushEnrollmentAction,
    @JvmField val encodedUser: String?,
    @JvmField val callback: ((Boolean, String?) -> Unit)?
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            // A null result becomes empty and is then skipped below.
            val deviceToken = task.result ?: ""
            // isBlank already covers empty; on task failure or a blank token, the callback is
            // invoked with false below.
            if (deviceToken.isNotEmpty() && !deviceToken.isBlank()) {
                enrollmentManager.scope.launch {
                    enrollmentManager.runEnrollmentAction(action, deviceToken, encodedUser, callback)
                }
                return
            }
        }
        callback?.invoke(false, null)
    }
}
