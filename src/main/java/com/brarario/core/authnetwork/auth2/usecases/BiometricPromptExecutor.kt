/*
 * Adapts biometric prompting into a suspend function of a CryptoObject, so the prompt can be
 * composed with other function-typed steps. Each call delegates to the prompt use case with the
 * weakly held host, which may already be cleared.
 */
package com.brarario.core.authnetwork.auth2.usecases

import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.util.Either
import java.lang.ref.WeakReference
import androidx.biometric.BiometricPrompt

class BiometricPromptExecutor(private val useCase: BiometricAuthPromptUseCase,
                                       private val promptHost: WeakReference<BiometricPromptHost>
) : suspend (BiometricPrompt.CryptoObject) -> Either<AuthOutcome, BiometricPrompt.AuthenticationResult> {
    override suspend operator fun invoke(cryptoObject: BiometricPrompt.CryptoObject): Either<AuthOutcome, BiometricPrompt.AuthenticationResult> {
        return useCase.promptUserForBiometrics(promptHost, cryptoObject)
    }
}
