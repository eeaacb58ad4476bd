package com.brarario.core.authnetwork.auth2.usecases

import com.brarario.core.contract.auth.model.BiometricPromptHost
import com.brarario.core.contract.util.Either
import java.lang.ref.WeakReference
import n.q_2

/**
 * Holds the prompt host only weakly, so it can be collected while the prompt is pending.
 */
class BiometricPromptExecutor(private val useCase: BiometricAuthPromptUseCase,
                                       private val promptHost: WeakReference<BiometricPromptHost>
) : suspend (q_2.c_2) -> Either<AuthOutcome, q_2.b_2> {
    override suspend operator fun invoke(cryptoObject: q_2.c_2): Either<AuthOutcome, q_2.b_2> {
        return useCase.promptUserForBiometrics(promptHost, cryptoObject)
    }
}
