/*
 * Offers suspending string get and set over encrypted shared preferences that are built once in
 * the background. The constructor starts the setup on the IO dispatcher in the transact scope and
 * completes the deferred field with either the preferences or the failure. Both get and set await
 * that deferred. Calls made before setup ends therefore suspend until it resolves, and after a
 * failure they rethrow it.
 */
package financial.atomic.support

import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import androidx.security.crypto.MasterKeys
import financial.atomic.transact.Transact
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Storage(val transact: Transact) {

    /**
     * Completed only once, either with the preferences or with the setup exception.
     */
    val scope = CompletableDeferred<SharedPreferences>()

    init {
        transact.scope.launch(Dispatchers.IO) {
            try {
            val appContext = transact.context.applicationContext
            appContext.applicationContext

            val scheme = MasterKey.KeyScheme.AES256_GCM
            val keyScheme = when (scheme) {
                MasterKey.KeyScheme.AES256_GCM -> {
                    // Returns the alias of a 256-bit AES-GCM key in the Android Keystore and
                    // creates the key only if none exists under that alias.
                    MasterKeys.getOrCreate(
                        KeyGenParameterSpec.Builder(
                            "_financial_atomic_transact_storage_mk_",
                            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                        ).setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setKeySize(256)
                            .build()
                            ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")
                    )
                }
                else ->{ throw IllegalArgumentException("Unsupported scheme: $scheme") }
            }

            // Key names are encrypted deterministically with AES-SIV so that lookups by name still
            // match, and values are encrypted with AES-GCM.
            val preferences = EncryptedSharedPreferences.create(
                    "financial.atomic.transact.storage",
                    keyScheme,
                    appContext,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)

            scope.complete(preferences)
            } catch (e: Exception) {
                // Fails waiting get and set calls instead of leaving them suspended.
                scope.completeExceptionally(e)
            }
        }
    }

    suspend fun get(key: String, default: String?): String? {
        return (scope.await() as SharedPreferences).getString(key, default);
    }

    suspend fun set(key: String, value: String?) {
        return (scope.await() as SharedPreferences).let {
            synchronized(it) {
                it.edit().apply {
                    // A null value removes the key instead of storing null, and apply updates
                    // memory at once and writes to disk asynchronously.
                    if (value != null) putString(key, value) else remove(key)
                }.apply()
            }
        }
    }
}
