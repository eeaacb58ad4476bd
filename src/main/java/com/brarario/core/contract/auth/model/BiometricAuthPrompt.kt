package com.brarario.core.contract.auth.model

import com.brarario.core.authnetwork.AuthenticationViewModel
import n.q_2

/**
 * Bundles the callback and prompt text; cryptoObject may be null.
 */
data class BiometricAuthPrompt(
    val callback: AuthenticationViewModel.AuthenticationCallback,
    val info: BiometricPromptInfoResources,
    val cryptoObject: q_2.c_2?
)
