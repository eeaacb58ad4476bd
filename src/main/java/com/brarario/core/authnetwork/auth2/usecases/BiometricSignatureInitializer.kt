/*
 * Creates a Signature for the configured algorithm and initializes it for signing with the given
 * private key. Any exception, such as an unknown algorithm or an unusable key, becomes a Failure.
 */
package com.brarario.core.authnetwork.auth2.usecases

import com.brarario.core.contract.util.Either
import java.security.PrivateKey
import java.security.Signature

class BiometricSignatureInitializer(private val signatureAlgorithm: String) :
    (PrivateKey) -> Either<AuthOutcome, Signature> {

    override operator fun invoke(privateKey: PrivateKey): Either<AuthOutcome, Signature> {
        return try {
            val signature = Signature.getInstance(signatureAlgorithm).apply {
                initSign(privateKey)
            }
            Either.Success(signature)
        } catch (e: Exception) {
            Either.Failure(AuthOutcome.Failed())
        }
    }
}
