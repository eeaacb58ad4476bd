/*
 * Handles the decline button of the biometric enrollment prompt by building a second dialog from
 * string resources, showing it, and then closing the prompt.
 */
package com.dalvenia.mobilebanking.digital

import android.widget.Button
import app.torrevio.TorreVio as AppDialog

class BiometricEnrollDismissHandler(
    private val activity: MainActivity
) : ((Button, AppDialog) -> Unit) {

    override fun invoke(dismissButton: Button, dialog: AppDialog) {
        // Declining shows a follow-up dialog that cannot be cancelled. Its Done button runs
        // BiometricEnrollmentDismissalLambda.
        val dialogBuilder = AppDialog.Builder(activity).apply {
            // The title and message use different format strings but fill both with the same
            // delayed-enrollment description.
            this.title = activity.getString(R.string.secondary_header_delayed_format_with_name, activity.getString(R.string.biometric_delayed_enrollment_arrival_description))
            this.message = activity.getString(R.string.long_text_double_secondary_delayed_format_with_name, activity.getString(R.string.biometric_delayed_enrollment_arrival_description))
            this.addButton(R.string.done, BiometricEnrollmentDismissalLambda(activity))
            this.isCancelable = false
        }
        // The follow-up is shown under its own tag before the prompt is dismissed.
        dialogBuilder.build().show(activity.supportFragmentManager, "BIOMETRIC_ENROLL_DISMISS")
        dialog.dismiss()
    }
}
