/*
 * When an unhandled event arrives, this checks push enrolment for the signed-in user and, once
 * that completes, offers a dialog inviting biometric enrolment. The event content is consumed
 * through getContentIfNotHandled, so a redelivered event does nothing. The work runs in the
 * activity's lifecycle scope. The enrolment callback switches to the main dispatcher before it
 * builds and shows the dialog.
 */
package com.dalvenia.mobilebanking.digital

import event.Event
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.torrevio.TorreVio
import com.brarario.core.authnetwork.AuthAdapter
import com.brarario.core.contract.push.models.PushEnrollmentAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BiometricReminderObserver(private val activity: MainActivity) :
    ((Event<Int?>?) -> Unit) {
    override fun invoke(event: Event<Int?>?) {
        // The content value itself is unused; only whether it was still unhandled matters.
        event?.getContentIfNotHandled()?.let {
            // The completion can come twice (a notification prompt asked while the new-user check's is open
            // ends at once as a denial, then the user's answer): the reminder shows once.
            var reminded = false
            activity.lifecycleScope.launch {
                val authentication = activity.getAuthentication() as? AuthAdapter
                // With no authentication adapter, session or directory id, there is no enrolment
                // check and no dialog.
                authentication?.getSessionState()?.value?.directoryId?.let { directoryId ->
                    // The user hash for push enrolment, as AuthClaimsListener hands it on.
                    val formattedDirectoryId =
                        directoryId.let { authentication.viewModel.biometricUtil.hashDirectoryId(directoryId) }
                    // The callback's two arguments are ignored, so the dialog is offered whatever
                    // the enrolment outcome.
                    activity.enroll(
                        action = PushEnrollmentAction.CHECK_IF_REGISTERED_THEN_REGISTER_IF_NEEDED,
                        userHashId = formattedDirectoryId
                    ) { _, _ ->
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            // Below STARTED the dialog is skipped, because a fragment transaction
                            // after the activity's state is saved can throw.
                            if (!reminded && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                reminded = true
                                TorreVio.Builder(activity).apply {
                                    title = activity.getString(R.string.biometrics_enroll_title)
                                    message =
                                        activity.getString(R.string.biometrics_enroll_message)
                                    addButton(
                                        R.string.biometrics_enroll_positive_button,
                                        BiometricEnrollAcceptHandler(activity)
                                    )
                                    addButton(
                                        R.string.biometrics_enroll_negative_button,
                                        BiometricEnrollDismissHandler(activity)
                                    )
                                    cancelable = true
                                }.build()
                                    .show(activity.supportFragmentManager, "BIOMETRIC_REMINDER")
                            }
                        }
                    }
                }
            }
        }
    }
}
