/*
 * Defines an abstract kotlinx.serialization decoder that also acts as a RequestBody2 and a
 * TypedDecoder. It uses itself for every structure and inline value. Each element-level read is
 * routed to the matching value-level read, so a subclass supplies only decodeLong, decodeInt,
 * decodeShort, decodeByte and getNode. Boolean, char, double, float, string and enum reads all
 * fail through throwUntyped. The companion object holds a one-time migration that wipes legacy
 * "LaunchDarkly-" preference files, keeps one id and writes a marker.
 */
package app.body

import android.content.Context
import app.decoding.TypedDecoder
import app.logging.LdLogger
import app.socket.ResponseHandler
import com.launchdarkly.sdk.android.Y_2
import com.launchdarkly.sdk.android.d0_2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder

abstract class AbstractDecoder : RequestBody2, Decoder, CompositeDecoder, TypedDecoder {
    /**
     * Returning this means nested structures are read by the same decoder, and endStructure keeps
     * no per-level state to unwind.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this
    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    @ExperimentalSerializationApi
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    /**
     * With false, generated deserializers loop over decodeElementIndex instead of reading elements
     * in declaration order.
     */
    override fun decodeSequentially(): Boolean = false

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?,
    ): T? {
        // previousValue is ignored. With the default decodeNotNullMark the condition is always
        // true, so the deserializer always runs and null comes back only if it returns one.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer) else null
    }

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?,
    ): T = decodeSerializableValue(deserializer)

    /**
     * The deserializer drives the read by calling back into this decoder's decode methods.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    abstract override fun decodeLong(): Long
    abstract override fun decodeInt(): Int
    abstract override fun decodeShort(): Short
    abstract override fun decodeByte(): Byte

    abstract fun getNode(key: String?): ResponseHandler

    /* element decoders dispatch to the matching value decoders */

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    /**
     * This is open so a subclass can change the failure. The message names the runtime class of
     * the decoder that was asked.
     */
    open fun throwUntyped(): Nothing =
        throw SerializationException("${this::class} can't retrieve untyped values")

    override fun decodeBoolean(): Boolean = throwUntyped()
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeChar(): Char = throwUntyped()
    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeDouble(): Double = throwUntyped()
    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    /**
     * Enums fail as well unless a subclass overrides this, because there is no element-level
     * variant to reroute.
     */
    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntyped()

    override fun decodeFloat(): Float = throwUntyped()
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeString(): String = throwUntyped()
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    companion object {
        @JvmStatic
        fun migrateLegacyPrefs(prefs: d0_2, logger: LdLogger) {
            // The same name is used both as the marker key and as its stored value in the final
            // write.
            val earliestSchemaName = "v4.0.0"
            // A non-null result for the marker means the migration already ran, so nothing is
            // touched again.
            if (prefs.a("LaunchDarkly-migrations", earliestSchemaName) != null) {
                // we are initialized properly and this marker exists
                return
            }

            // this snippet pulls the list of all preference keys from the local store by
            // listing out the shared preference xml files.
            val ldPrefsKeys = mutableListOf<String>()
            // The shared_prefs directory is the sibling of filesDir. If listFiles returns null,
            // for example when the directory is missing, the list stays empty. dropLast(4) strips
            // ".xml", so "LaunchDarkly-id.xml" becomes "LaunchDarkly-id".
            File(prefs.a.filesDir.parent + "/shared_prefs/")
                .listFiles()
                ?.filter { it.isFile }
                ?.filter { it.name.endsWith(".xml") }
                ?.forEach { ldPrefsKeys.add(it.name.dropLast(4)) }

            // filter all LD keys and for the one that will be kept, preserve the value

            val ldKeysComponentOfClientSecret = mutableListOf<String>()
            var nodeIdValueToPreserve: String? = null
            // Only files whose names start with "LaunchDarkly-" are collected. Of these, only
            // "LaunchDarkly-id" has its "instanceId" value read, and it must be read before the
            // clearing loop below wipes that file.
            ldPrefsKeys.forEach { fileKey ->
                if (fileKey.startsWith("LaunchDarkly-")) {
                    ldKeysComponentOfClientSecret.add(fileKey)
                    if (fileKey == "LaunchDarkly-id") {
                        nodeIdValueToPreserve = prefs.a(fileKey, "instanceId")
                    }
                }
            }

            // clear each LD preference file and delete its xml file

            ldKeysComponentOfClientSecret.forEach { fileKey ->
                prefs.a.getSharedPreferences(fileKey, Context.MODE_PRIVATE).edit().clear().apply()
                // The contents are cleared first and then the xml file itself is removed.
                File(prefs.a.filesDir.parent + "/shared_prefs/" + fileKey + ".xml").delete()
            }

            // store the preserved id as the anonymous user key; a failure is logged only once
            nodeIdValueToPreserve?.let { nodeId ->
                val lock = Any()
                HashMap<String, String>()
                // getAndSet(true) returns false only on the first failure, so at most one log
                // entry is written for this store attempt.
                val nodeIdSetFailure = AtomicBoolean(false)
                try {
                    synchronized(lock) {
                        prefs.b("LaunchDarkly",
                            "anonKey_user",
                            nodeId)
                    }

                } catch (e: Exception) {
                    if (!nodeIdSetFailure.getAndSet(true)) {
                        Y_2.a(
                            logger,
                            e,
                            true,
                            "Failure in persistent data store"
                        )
                    }
                }
            }

            // The info line is logged only when at least one "LaunchDarkly-" file was found and
            // cleared.
            if (ldKeysComponentOfClientSecret.size != 0) {
                logger.info("initialized $earliestSchemaName store schema and removed earlier SDK data")
            }

            // set the marker so this isn't run anymore
            prefs.b("LaunchDarkly-migrations", earliestSchemaName, earliestSchemaName)
        }
    }
}
