/*
 * Converts java.util.Date values to and from a year-month-day string primitive for
 * kotlinx.serialization, dropping any time of day on encode.
 */
package app.serialization

import com.dalvenia.mobilebanking.ftbcore.extensions.parseDateWithPattern
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Date) {
        // A new formatter is built on each call rather than shared, because SimpleDateFormat keeps
        // mutable state between calls.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        encoder.encodeString(df.format(value))
    }

    override fun deserialize(decoder: Decoder): Date {
        // A null result from the pattern parse is turned into an exception, so this never returns
        // a missing date.
        return decoder.decodeString().parseDateWithPattern("yyyy-MM-dd")
            ?: throw Exception("Failed to deserialize date: ${decoder.decodeString()}")
    }
}
