/*
 * Small helpers with no state of their own. Key events are turned into a packed Long and an action
 * number, and kotlinx decoders and encoders are narrowed to their Json variants. A cipher wrapper
 * is built and initialized in one call, and a Gson object constructor hands out concurrent maps.
 * Each function works only on its arguments or receiver.
 */
package app.input

import android.view.KeyEvent
import com.google.gson.internal.ObjectConstructor
import app.crypto.CipherWrapper
import factory.InstanceFactory
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import java.util.concurrent.ConcurrentHashMap
import keys.KeyCodes
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * The packing is done by KeyCodes.fromNativeKeyCode, and isKeyCodeMatch reads back only the upper
 * half of the result.
 */
fun KeyEvent.keyCodeToLong(): Long = KeyCodes.fromNativeKeyCode(keyCode)

// The key code sits in the upper 32 bits of the packed value.
fun isKeyCodeMatch(keyCode: Int, event: KeyEvent) = (event.keyCodeToLong() shr 32).toInt() == keyCode

// Down maps to 2, up to 1, anything else to 0.
fun KeyEvent.toActionType() = when (action) {
    KeyEvent.ACTION_DOWN -> 2
    KeyEvent.ACTION_UP -> 1
    else -> 0
}

/**
 * A non-Json decoder makes this throw IllegalStateException instead of returning null, so a
 * serializer used with another format stops at its first call.
 */
fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: throw IllegalStateException(
        "This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got " + this::class
    )

fun Encoder.asJsonEncoder(): JsonEncoder = this as? JsonEncoder
    ?: throw IllegalStateException(
        "This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got " + this::class
    )

/**
 * The parameter spec is assigned before initialize() is called, so it is already in place when
 * initialization runs. Null arguments are passed through unchanged.
 */
fun createCipher(
    transformation: String?,
    mode: Int,
    key: Key?,
    parameterSpec: AlgorithmParameterSpec?
): CipherWrapper {
    val cipher = CipherWrapper(transformation, mode, key)
    cipher.parameterSpec = parameterSpec
    cipher.initialize()
    return cipher
}

/**
 * Each construct() call returns a new, empty ConcurrentHashMap, so the maps it yields reject null
 * keys and null values.
 */
class ConcurrentMapConstructor : InstanceFactory, ObjectConstructor<Any> {
    override fun construct(): Any = ConcurrentHashMap<Any, Any>()
}
