/*
 * Decline-button handler for a dialog: runs the auth adapter's enrolment-decline handler when one
 * is set, then dismisses the dialog.
 */
package com.dalvenia.mobilebanking.digital

import android.widget.Button
import app.torrevio.TorreVio
import com.brarario.core.authnetwork.AuthAdapter

class BiometricEnrollmentDismissalLambda(private val activity: MainActivity) :
    ((Button, TorreVio) -> Unit) {
    override fun invoke(button: Button, dialog: TorreVio) {
        (activity.getAuthentication() as? AuthAdapter)?.biometricEnrollmentPromptDeclineHandler?.invoke()
        dialog.dismiss()
    }
}
