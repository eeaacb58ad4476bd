/*
 * Handles the accept button of the biometric enrollment prompt. It runs the enrollment action from
 * the auth adapter, opens the security screen with a flag marking this prompt as the origin, and
 * closes the dialog.
 */
package com.dalvenia.mobilebanking.digital

import android.os.Bundle
import android.widget.Button
import com.brarario.core.authnetwork.AuthAdapter
import app.torrevio.TorreVio as AppDialog

class BiometricEnrollAcceptHandler(
    private val activity: MainActivity
) : ((Button, AppDialog) -> Unit) {

    override fun invoke(acceptButton: Button, dialog: AppDialog) {
        // The cast throws ClassCastException if getAuthentication() returns anything other than an
        // AuthAdapter.
        val flowAction = (activity.getAuthentication() as AuthAdapter).getBiometricEnrollmentAction()
        flowAction.invoke()

        val navController = activity.navController
        val bundle = Bundle().apply {
            putBoolean("CAME_FROM_BIO_ENROLL_PROMPT", true)
        }
        // The security screen is a destination of the profile's graph, reached through the profile.
        navController.navigate(R.id.profile_navigation)
        navController.navigate(R.id.security, bundle, null)
        dialog.dismiss()
    }
}
