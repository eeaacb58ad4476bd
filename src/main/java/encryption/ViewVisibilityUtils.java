package encryption;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evdedex.infra.Infra;
import com.evdedex.infra.utils.EncryptionVersion;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import logging.Logger;

/**
 * Encrypts texts that the messaging SDK stores on the device. VERSION_1 is AES-GCM with a random
 * key kept in the SDK's private preferences; the stored form is Base64 of nonce and cipher text.
 * NONE (and a null text) passes the text through unchanged.
 */
public final class ViewVisibilityUtils {
    private static final String PREFS = "evdedex_messaging_keys";
    private static final String KEY = "local_text_key";
    private static final int NONCE_BYTES = 12;
    private static SecretKeySpec key;

    private ViewVisibilityUtils() {
    }

    public static String encrypt(EncryptionVersion version, String text) {
        if (version != EncryptionVersion.VERSION_1 || text == null) {
            return text;
        }
        try {
            byte[] nonce = new byte[NONCE_BYTES];
            new SecureRandom().nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, out, 0, nonce.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.warn("ViewVisibilityUtils", "encrypt failed: " + e);
            return null;
        }
    }

    /** A text that does not decrypt gives null. */
    public static String decrypt(EncryptionVersion version, String text) {
        if (version != EncryptionVersion.VERSION_1 || text == null) {
            return text;
        }
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, in, 0, NONCE_BYTES));
            byte[] plain = cipher.doFinal(in, NONCE_BYTES, in.length - NONCE_BYTES);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.warn("ViewVisibilityUtils", "decrypt failed: " + e);
            return null;
        }
    }

    private static synchronized SecretKeySpec key() {
        if (key == null) {
            SharedPreferences prefs = Infra.instance.getApplicationContext()
                    .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY, null);
            byte[] raw;
            if (stored == null) {
                raw = new byte[32];
                new SecureRandom().nextBytes(raw);
                prefs.edit().putString(KEY, Base64.encodeToString(raw, Base64.NO_WRAP)).apply();
            } else {
                raw = Base64.decode(stored, Base64.NO_WRAP);
            }
            key = new SecretKeySpec(raw, "AES");
        }
        return key;
    }
}
