/*
 * Decodes a CREOfferAction as UrlLink only when the JSON object's "type" string equals UrlLink's
 * serial name. Every other value, including a missing "type", falls back to InvalidAction.
 */
package com.brarario.core.marketing.utils.serializers

import com.brarario.core.marketing.cre.model.offers.CREOfferAction
import com.brarario.core.marketing.cre.model.offers.CREOfferAction.InvalidAction
import com.brarario.core.marketing.cre.model.offers.CREOfferAction.UrlLink
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class CREOfferActionSerializer
    : JsonContentPolymorphicSerializer<CREOfferAction>(CREOfferAction::class) {

    /**
     * Choose which type should be deserialized.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CREOfferAction> {
        // A "type" of JSON null yields the string "null", which also takes the InvalidAction path.
        val actionType = element.jsonObject["type"]?.jsonPrimitive?.content

        return if (actionType == UrlLink.serializer().descriptor.serialName) UrlLink.serializer()
        else InvalidAction.serializer()
    }
}
