package com.brarario.core.network.interceptors

import app.auth.AuthProvider
import com.brarario.core.network.providers.ClientHeaders
import com.brarario.feature.security.rsa.RSAUtil

import java.util.concurrent.CountDownLatch
import java.util.concurrent.locks.ReentrantLock

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Attaches the device fingerprint to every outbound request as an `X-Device-Fingerprint` header,
 * fetching it while none is known yet.
 */
internal class DeviceFingerprintInterceptor(
    private val networkApplication: AuthProvider
) : Interceptor {

    /**
     * Blank means no fingerprint has been fetched yet.
     */
    var deviceFingerprint = ""
    var fingerprintLatch: CountDownLatch? = null
    private val fingerprintLock = ReentrantLock()

    override fun intercept(chain: Interceptor.Chain): Response {
        // Block until any in-flight fingerprint fetch completes.
        fingerprintLatch?.await()

        val original: Request = chain.request()
        // If the header is absent, the suffixed value below starts with "null".
        val newNetworkHeaderValue = original.header("X-New-Network")
        val requestBuilder = original.newBuilder()

        // The fetch callback stores the value and releases the latch; the lock guards starting the fetch.
        if (deviceFingerprint.isBlank()) {
            fingerprintLock.lock()
            try {
                RSAUtil().fingerprint(
                    networkApplication.authApplication,
                    { fingerprint ->
                        // Stores the fingerprint here and for the headers, then releases the waiters.
                        deviceFingerprint = fingerprint
                        ClientHeaders.fingerprint = fingerprint
                        fingerprintLatch?.countDown()
                    }
                )
            } finally {
                fingerprintLock.unlock()
            }
        }


        // Sends whatever fingerprint is held at this point, which is still blank if nothing has
        // been delivered yet.
        requestBuilder.header("X-Device-Fingerprint", deviceFingerprint)
            .header("X-New-Network", "$newNetworkHeaderValue-with-fp-fix")

        return chain.proceed(requestBuilder.build())
    }
}
