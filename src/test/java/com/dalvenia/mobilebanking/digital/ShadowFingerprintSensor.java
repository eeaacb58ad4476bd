package com.dalvenia.mobilebanking.digital;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Every Robolectric run (robolectric.properties): the device's fingerprint sensor behind the system's
 * biometric prompt. A recognised finger hands back the CryptoObject the prompt was shown with, now
 * unlocked, as on a device (Robolectric's own prompt answers a success without it, so no key could
 * sign); an unrecognised one leaves the prompt up; an error closes it.
 */
@Implements(value = BiometricPrompt.class, minSdk = 28)
public class ShadowFingerprintSensor {
    private static BiometricPrompt.CryptoObject crypto;
    private static Executor executor;
    private static BiometricPrompt.AuthenticationCallback callback;

    @Resetter
    public static void reset() {
        crypto = null;
        executor = null;
        callback = null;
    }

    @Implementation
    protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback) {
        authenticate(null, cancel, executor, callback);
    }

    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        ShadowFingerprintSensor.crypto = crypto;
        ShadowFingerprintSensor.executor = executor;
        ShadowFingerprintSensor.callback = callback;
    }

    /** True while a biometric prompt shows. */
    public static boolean prompting() {
        return callback != null;
    }

    /** A finger on the sensor: a recognised one closes the prompt with its CryptoObject. */
    public static void touch(boolean recognised) {
        BiometricPrompt.AuthenticationCallback to = callback;
        if (!recognised) {
            executor.execute(to::onAuthenticationFailed);
            return;
        }
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        Executor on = executor;
        reset();
        on.execute(() -> to.onAuthenticationSucceeded(result));
    }

    /** The prompt closes with this error (e.g. too many attempts). */
    public static void error(int code, String message) {
        BiometricPrompt.AuthenticationCallback to = callback;
        Executor on = executor;
        reset();
        on.execute(() -> to.onAuthenticationError(code, message));
    }
}
