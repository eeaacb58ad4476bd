/*
 * Creates an EC signing key in the Android Keystore that can only be used after user
 * authentication and exports its public key as URL-safe Base64. It also signs Base64 challenges
 * with a Signature that the caller has already initialized.
 */
package com.brarario.core.authnetwork.auth2.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import logging.Logger
import java.security.KeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Signature

class AndroidBiometricKeyManager : SignatureSigner {
    @Throws(KeyException::class)
    override fun getKeyId(): String? {

        val keyPairGenerator =
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")
        val parametersBuilder = KeyGenParameterSpec.Builder(
            "tots_bio_key",
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setUserAuthenticationRequired(true)

        parametersBuilder.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
        val parameters = parametersBuilder.build()

        keyPairGenerator.initialize(parameters)
        keyPairGenerator.generateKeyPair()

        val keystore = KeyStore.getInstance("AndroidKeyStore")
        // The Android Keystore must be loaded with a null parameter before its entries can be
        // read.
        keystore.load(null)

        val androidKeyStorePublicKey = keystore.getCertificate("tots_bio_key").publicKey
        var publicKeyString: String? = null
        if (androidKeyStorePublicKey != null) {
            Logger.log("PublicKey (Base64 URL)",
                String(Base64.encode(androidKeyStorePublicKey.encoded, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            Logger.log("PublicKey(Original) ",
                String(Base64.encode(androidKeyStorePublicKey.encoded, Base64.DEFAULT)))
            // A default 256-bit EC key encodes to 91 bytes, which gives 122 unpadded characters.
            publicKeyString =
                String(Base64.encode(androidKeyStorePublicKey.encoded, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        }

        return publicKeyString
    }

    /**
     * The challenge is decoded as URL-safe Base64. Any exception, including one from a null or not
     * yet authenticated signature, yields null.
     */
    override fun signChallenge(signature: Signature?, challengeData: String): String? {
        return try {
            signature!!.update(Base64.decode(challengeData, Base64.URL_SAFE))
            val signedData = signature.sign()
            Base64.encodeToString(signedData, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        } catch (e: Exception) {
            null
        }
    }
}
