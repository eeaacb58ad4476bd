package com.dalvenia.mobilebanking.digital

import android.os.Bundle
import android.widget.Button
import app.torrevio.TorreVio as AppDialog

class BiometricEnrollAcceptHandler(
    private val activity: MainActivity
) : ((Button, AppDialog) -> Unit) {

    override fun invoke(acceptButton: Button, dialog: AppDialog) {
        val flowAction = activity.authentication.getBiometricEnrollmentAction()
        // The enrollment action runs before the app moves to the security screen.
        flowAction.invoke()

        val navController = activity.navController
        val bundle = Bundle().apply {
            // Tells the security screen it was opened from the enrollment prompt.
            putBoolean("CAME_FROM_BIO_ENROLL_PROMPT", true)
        }
        navController.navigate(R.id.security, bundle, null)
        dialog.dismiss()
    }
}
