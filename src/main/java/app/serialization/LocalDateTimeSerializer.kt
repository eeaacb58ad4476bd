/*
 * Converts nullable LocalDateTime values to and from a string primitive, where an empty string
 * stands for null in both directions.
 */
package app.serialization

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalDateTimeSerializer : KSerializer<LocalDateTime?> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LocalDateTime?) {
        // A null value writes an empty string.
        encoder.encodeString(value?.toString() ?: "")
    }

    override fun deserialize(decoder: Decoder): LocalDateTime? {
        val dateStr = decoder.decodeString()
        // Blank input, including the empty string written for null, decodes to null without trying
        // to parse.
        if (dateStr.isBlank()) return null
        return try {
            // ISO_DATE_TIME also accepts an offset or zone suffix, which LocalDateTime.from then
            // drops.
            LocalDateTime.from(DateTimeFormatter.ISO_DATE_TIME.parse(dateStr))
        } catch (e: Exception) {
            // Any parse failure yields null instead of throwing, so malformed text is
            // indistinguishable from a missing value.
            null
        }
    }
}
