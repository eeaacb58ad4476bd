/*
 * Turns a serialized Tink AES-EAX key record into an AesEaxKey, and separately concatenates blob
 * rows from a database cursor into one byte array. Key parsing checks the type URL first, then
 * decodes the protobuf and validates version, key length and IV length before it builds the
 * parameters and the key. The cursor function keeps no state between calls. The companion holds
 * small static helpers for hashing, Compose state, fragment view-model factories and string
 * building.
 */
package androidx.camera.camera2.internal

import aead.AesEaxKey
import aead.AesEaxParameters
import aead.AesEaxSerialization
import android.database.Cursor
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import keys.Key
import persistence.SqlEventStore
import protos.AesEaxKeyProto
import secrets.SecretBytes
import state.StateSupport
import util.Bytes
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList

class M_2 : SqlEventStore.Function, com.google.crypto.tink.internal.c_2.a_2 {
    @Throws(GeneralSecurityException::class)
    override fun d(serialization: com.google.crypto.tink.internal.v_2): Key {
        // The cast assumes the caller passes a t_2, so any other v_2 subtype throws
        // ClassCastException before any check runs.
        val proto = serialization as com.google.crypto.tink.internal.t_2
        val amd = AesEaxSerialization.parser
        // A mismatched type URL is rejected before parsing, so a record for another key type never
        // reaches the AES-EAX protobuf decoder.
        if (proto.a != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
        }
        try {
            val key = AesEaxKeyProto.parseFrom(proto.c, com.google.crypto.tink.shaded.protobuf.n_2.a())
            if (key.version != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            val keySize = key.keyValue.size()
            if (keySize != 16 && keySize != 24 && keySize != 32) {
                throw InvalidAlgorithmParameterException(
                    String.format(
                        "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported",
                        keySize,
                    ),
                )
            }
            val parameters = key.params
            val ivSize = parameters.ivSize
            if (ivSize != 12 && ivSize != 16) {
                throw GeneralSecurityException(
                    String.format(
                        "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes",
                        ivSize,
                    ),
                )
            }
            val variant = AesEaxSerialization.toVariant(proto.e)
            // The tag size is fixed at 16 bytes and only the key and IV sizes come from the
            // record. For example, a 32-byte key with a 12-byte IV yields AesEaxParameters(32, 12,
            // 16, variant).
            val eaxParameters = AesEaxParameters(keySize, ivSize, 16, variant)
            val builder = AesEaxKey.Builder()
            builder.keyBytes = null
            builder.idRequirement = null
            builder.parameters = eaxParameters
            val keyBytes = key.keyValue.toByteArray()
            builder.keyBytes = SecretBytes(3, Bytes.copyFrom(keyBytes))
            // The id requirement comes from the serialization record rather than the protobuf,
            // just as the output variant came from proto.e.
            builder.idRequirement = proto.f
            return builder.build()
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesEaxcKey failed")
        }
    }

    // Joins the first-column blobs of all rows into one array.
    override fun apply(o: Any?): Any {
        val cursor: Cursor = o as Cursor
        val encoding = SqlEventStore.defaultEncoding
        val bytes: MutableList<ByteArray> = ArrayList<ByteArray>()
        var totalSize: Int = 0
        // Reads from the cursor's current position onward. This first pass collects the blobs and
        // sums their sizes so that the result can be allocated once.
        while (cursor.moveToNext()) {
            val buffer: ByteArray = cursor.getBlob(0)
            bytes.add(buffer)
            totalSize += buffer.size
        }
        val keyBytes = ByteArray(totalSize)
        var currentIndex = 0
        for (i in bytes.indices) {
            val array: ByteArray = bytes.get(i)
            // Each blob lands right after the previous one. Blobs of 3 and 5 bytes give an 8-byte
            // array, with the second copied at offset 3, and a cursor with no remaining rows
            // yields an empty array.
            System.arraycopy(array, 0, keyBytes, currentIndex, array.size)
            currentIndex += array.size
        }
        return keyBytes
    }

    companion object {
        @JvmStatic
        fun a(value: Long, offset: Int, multiplier: Int): Int {
            // Long.hashCode folds the high and low halves with xor, and the sum and product wrap
            // on Int overflow. For example, value 5, offset 1 and multiplier 31 give (5 + 1) * 31
            // = 186.
            return (value.hashCode() + offset) * multiplier
        }

        @JvmStatic
        fun b(color: Long, composer: androidx.compose.runtime.e_2): androidx.compose.runtime.Z_2 {
            // The raw color is wrapped in D_2 first, so the returned state holds that wrapper
            // rather than the Long.
            val state = StateSupport.rememberUpdatedState(androidx.compose.ui.graphics.D_2(color), composer)
            composer.E()
            return state
        }

        @JvmStatic
        fun c(fragment: Fragment, message: String): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this may only be called while it is attached.
            val defaultViewModelProviderFactory = fragment.requireActivity()
                .defaultViewModelProviderFactory
            kotlin.jvm.internal.p_2.e(defaultViewModelProviderFactory, message)
            return defaultViewModelProviderFactory
        }

        @JvmStatic
        fun e(first: String, second: String, third: String, fourth: String, fifth: String): String {
            // Concatenates the five strings in argument order, so "a", "b", "c", "d", "e" gives
            // "abcde".
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun f(builder: StringBuilder, value: Int, first: String, second: String, third: String) {
            // Mutates the caller's builder in place and returns nothing, with the Int appended as
            // decimal text first.
            builder.append(value)
            builder.append(first)
            builder.append(second)
            builder.append(third)
        }
    }
}
