package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes an enum by its serial name (its @SerialName, else its name). A value that
 * matches no constant, as a server may add new ones, reads as [default].
 */
open class EnumSerializer<T : Enum<T>>(
    private val values: Array<T>,
    private val default: T,
) : KSerializer<T> {

    private val byName: Map<String, T> = values.associateBy { serialName(it) }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        default.declaringJavaClass.name,
        PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(serialName(value))
    }

    override fun deserialize(decoder: Decoder): T = byName[decoder.decodeString()] ?: default

    private fun serialName(value: T): String =
        value.declaringJavaClass.getField(value.name).getAnnotation(SerialName::class.java)?.value
            ?: value.name
}
