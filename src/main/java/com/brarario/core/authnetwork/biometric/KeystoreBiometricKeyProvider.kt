/*
 * Creates an EC key pair in the Android keystore under the alias tots_bio_key and signs server
 * challenges with its private key. getKeyName generates the pair and returns the public key as
 * URL-safe Base64. createSignature loads that alias's private key into a SHA256withECDSA
 * Signature, and signChallenge feeds the decoded challenge into that Signature and returns the
 * encoded signature. The shared alias ties the methods together, so getKeyName must have run
 * before createSignature can find a key.
 */
package com.brarario.core.authnetwork.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.brarario.core.network.logging.NetworkLogger
import logging.Logger
import java.security.InvalidKeyException
import java.security.KeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature

/**
 *
 *  Uses a Signature object and the Android keystore directly for Biometric Login.
 *
 *  This class has implementations for Signing a Challenge with Private Key
 *
 *  Steps to usage
 *
 *  1.   Generate an Asymmetric keystore Private and Public Key
 *  2.   Get Public Key as a URL safe Base64 Encoded string
 *  3.   Sign the Base64 Encoded Challenge with Private Key
 *
 * */

class KeystoreBiometricKeyProvider : BiometricSigner {

    /**
     * Each call generates a fresh key pair under the same alias and replaces any earlier key, so
     * the returned public key must be registered again. Returns null only when the certificate
     * yields no public key.
     */
    @Throws(KeyException::class)
    override fun getKeyName(): String? {
        var publicKey: String? = null
        val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore")

        val builder = KeyGenParameterSpec.Builder(
            "tots_bio_key",
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setUserAuthenticationRequired(true)

        builder.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)

        val spec = builder.build()

        kpg.initialize(spec)
        kpg.generateKeyPair()

        val mKeyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded with null before its entries can be read.
        mKeyStore.load(null)
        val publicStuff = mKeyStore.getCertificate("tots_bio_key").publicKey
        publicStuff?.let {
            // The URL safe Base64 form is returned to the caller
            Logger.log(
                "PublicKey (Base64 URL)",
                String(Base64.encode(publicStuff.encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
            )
            Logger.log(
                "PublicKey(Original) ",
                String(Base64.encode(publicStuff.encoded, Base64.DEFAULT))
            )
            publicKey =  String(Base64.encode(publicStuff.encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
        }
        return publicKey
    }


    override fun signChallenge(
        signature: Signature,
        challenge: String,
        logger: NetworkLogger?
    ): String? {
        val encodedDummy  = try {

            // The challenge must be URL-safe Base64; a malformed one throws, and the catch turns
            // that into a null result.
            signature.update(Base64.decode(challenge, Base64.URL_SAFE))
            Base64.encodeToString(signature.sign(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        } catch (e: Exception) {

            logger?.logError(
                3,
                "AUTH",
                "LOGIN_BIOMETRICS",
                mapOf("failure reason" to "Sign challenge exception thrown", "logDetails" to " ${e.localizedMessage}")
            )
            null
        }

        return encodedDummy
    }

    override fun createSignature(): Signature? {

        return try {
            val signature: Signature = Signature.getInstance("SHA256withECDSA")
            val mKeyStore = KeyStore.getInstance("AndroidKeyStore").also { it.load(null) }
            // A missing alias yields null here, which becomes InvalidKeyException so that the
            // catch below returns null.
            val privateKey = mKeyStore.getKey("tots_bio_key", null) as PrivateKey? ?: throw InvalidKeyException()
            signature.initSign(privateKey)
            signature
        } catch (e: Exception) {
            // Failures are logged without the exception details and reported to the caller as
            // null.
            Logger.log("BIOMETRICS ERROR", "Signature Encryption Failed")
            null
        }
    }

}
