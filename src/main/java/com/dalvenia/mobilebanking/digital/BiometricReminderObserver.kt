package com.dalvenia.mobilebanking.digital

import event.Event
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.torrevio.TorreVio
import com.brarario.core.contract.push.models.PushEnrollmentAction
import util.ViewVisibilityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BiometricReminderObserver(private val activity: MainActivity) :
    ((Event<Int>?) -> Unit) {
    override fun invoke(event: Event<Int>?) {
        // Proceeds only when the event yields content; a null event or null content does nothing.
        event?.getContentIfNotHandled()?.let {
            activity.lifecycleScope.launch {
                // Without a directory id there is no push check and no prompt.
                activity.authentication.authenticationProvider.value?.directoryId?.let { directoryId ->
                    val formattedDirectoryId =
                        directoryId.let { ViewVisibilityUtils.formatDirectoryId(directoryId) }
                    // The prompt is shown from the completion callback, whatever the two result
                    // arguments hold.
                    activity.enrollPush(
                        action = PushEnrollmentAction.CHECK_IF_REGISTERED_THEN_REGISTER_IF_NEEDED,
                        directoryId = formattedDirectoryId
                    ) { _, _ ->
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            // The callback can arrive after the activity has stopped. Showing a
                            // fragment once state is saved can throw, so the prompt is skipped
                            // then.
                            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                TorreVio.Builder(activity).apply {
                                    title = activity.getString(R.string.biometrics_enroll_title)
                                    message =
                                        activity.getString(R.string.biometrics_enroll_message)
                                    addButton(
                                        R.string.biometrics_enroll_positive_button,
                                        BiometricEnrollmentPromptPositive(activity)
                                    )
                                    addButton(
                                        R.string.biometrics_enroll_negative_button,
                                        BiometricEnrollmentPromptNegative(activity)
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
