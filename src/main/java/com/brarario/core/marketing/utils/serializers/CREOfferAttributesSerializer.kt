/*
 * Chooses the CREOfferAttributes subtype from the JSON object's "type" field. Only a value equal
 * to Standard's serial name decodes as Standard, and anything else, including a missing field,
 * decodes as Invalid.
 */
package com.brarario.core.marketing.utils.serializers

import com.brarario.core.marketing.cre.model.offers.CREOfferAttributes
import com.brarario.core.marketing.cre.model.offers.CREOfferAttributes.Invalid
import com.brarario.core.marketing.cre.model.offers.CREOfferAttributes.Standard
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class CREOfferAttributesSerializer
    : JsonContentPolymorphicSerializer<CREOfferAttributes>(CREOfferAttributes::class) {

    /**
     * Choose which type should be deserialized.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CREOfferAttributes> {
        // This throws if the element is not a JSON object, or if "type" is an array or object,
        // since jsonObject and jsonPrimitive reject other element kinds.
        val attributesType = element.jsonObject["type"]?.jsonPrimitive?.content

        return if (attributesType == Standard.serializer().descriptor.serialName) Standard.serializer()
        else Invalid.serializer()
    }
}
