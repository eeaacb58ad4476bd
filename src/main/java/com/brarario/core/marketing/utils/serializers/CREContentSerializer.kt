/*
 * Reads a CREContent entry field by field through a hand-built class descriptor, keeping defaults
 * for absent fields. Decoding errors and incomplete entries both become null instead of an
 * exception. Attributes go through CREContentAttributes.serializer(). The result is kept only when
 * identifier and variant are non-blank and the attributes exist and report isValid().
 */
package com.brarario.core.marketing.utils.serializers

import com.brarario.core.marketing.cre.model.CREContent
import com.brarario.core.marketing.cre.model.CREContentAttributes
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import okhttp3.internal.toNonNegativeInt

// Indices for each of the properties of CREContent
private const val I_IDENTIFIER = 0
private const val I_SORT_ORDER = 1
private const val I_VARIANT = 2
private const val I_ATTRIBUTES = 3
private const val I_DISPLAY_COUNT = 4
private const val I_REC_ID = 5

/**
 * Custom serializer for CREContent instances.  Yields null instead of throwing when an entry
 * can't be deserialized or is incomplete.
 */
class CREContentSerializer : KSerializer<CREContent?> {

    /**
     * decodeElementIndex returns positions in this descriptor, so element order must match the I_
     * constants above. Reordering one without the other sends values into the wrong fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("CREContent") {
        element<String>("identifier")
        element<Int>("sortOrder")
        element<String>("variant")
        element<CREContentAttributes>("attributes")
        element<Int>("displayCount")
        element<String>("recommendationID")
    }

    override fun deserialize(decoder: Decoder): CREContent? {
        return decoder.beginStructure(descriptor).run {
            // These defaults stand for fields absent from the input. Blank strings and null
            // attributes fail the check below, while sortOrder -1, displayCount 0 and a null
            // recommendationID pass through.
            var identifier = ""
            var sortOrder = -1
            var variant = ""
            var attributes: CREContentAttributes? = null
            var displayCount = 0
            var recommendationID: String? = null

            try {
                while (true) {
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        I_IDENTIFIER -> identifier = decodeStringElement(descriptor, i)
                        I_SORT_ORDER -> sortOrder = decodeIntElement(descriptor, i)
                        I_VARIANT -> variant = decodeStringElement(descriptor, i)
                        I_ATTRIBUTES -> attributes =
                            decodeSerializableElement(descriptor, i, CREContentAttributes.serializer(), null)
                        I_DISPLAY_COUNT -> {
                            // displayCount arrives as a string: "3" gives 3, and a non-numeric
                            // string gives the default 0.
                            displayCount = decodeStringElement(descriptor, i).toNonNegativeInt(0)
                        }
                        I_REC_ID -> recommendationID = decodeStringElement(descriptor, i)
                    }
                }
            } catch (e: Exception) {
                // Any exception while decoding elements ends the structure and returns null, so a
                // malformed entry becomes null rather than a thrown error.
                endStructure(descriptor)
                return null
            }

            // Example: {"identifier":"a","variant":" ","attributes":{...}} yields null because the
            // variant is blank.
            val content = if (identifier.isNotBlank() && variant.isNotBlank() && attributes != null && attributes.isValid()) {
                CREContent(
                    identifier = identifier,
                    sortOrder = sortOrder,
                    attributes = attributes,
                    displayCount = displayCount,
                    recommendationID = recommendationID
                )
            } else null
            endStructure(descriptor)
            content
        }
    }

    override fun serialize(encoder: Encoder, value: CREContent?) {
    }
}
