/*
 * Loads the private key stored under a fixed alias in the Android keystore and returns it as
 * Success. If the key is missing, the entry is not a PrivateKey, or keystore access throws, it
 * returns Failure instead of propagating the error.
 */
package com.brarario.core.authnetwork.auth2.usecases

import com.brarario.core.contract.util.Either
import java.security.KeyStore
import java.security.PrivateKey

object BiometricKeyLoader : (Unit) -> Either<AuthOutcome, PrivateKey> {
    override operator fun invoke(unit: Unit): Either<AuthOutcome, PrivateKey> {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val entry = keyStore.getKey("tots_bio_key", null) as? PrivateKey
            if (entry == null) {
                Either.Failure(AuthOutcome.Authenticated())
            } else {
                Either.Success(entry)
            }
        } catch (e: Exception) {
            Either.Failure(AuthOutcome.Authenticated())
        }
    }
}
