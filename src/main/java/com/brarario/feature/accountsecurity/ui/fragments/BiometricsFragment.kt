/*
 * A biometrics screen that takes all its behaviour from BaseBiometricEnrollmentFragment; its
 * onViewCreated only calls the parent.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.os.Bundle
import android.view.View

internal class BiometricsFragment : BaseBiometricEnrollmentFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
