package com.dalvenia.mobilebanking.digital

import android.widget.Button
import app.torrevio.TorreVio

class BiometricEnrollmentDismissalLambda(private val activity: MainActivity) :
    ((Button, TorreVio) -> Unit) {
    override fun invoke(button: Button, dialog: TorreVio) {
        // Runs the authentication dismiss action first, then closes the dialog.
        activity.authentication.dismissAction.invoke()
        dialog.dismiss()
    }
}
