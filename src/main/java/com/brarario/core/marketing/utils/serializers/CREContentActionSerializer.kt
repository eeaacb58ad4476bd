/*
 * Picks the concrete CREContentAction subtype for a JSON object by reading its "type" field as a
 * string and comparing it with each subtype's serial name. The chosen serializer then decodes that
 * same object. An unknown value or a missing field falls back to InvalidAction.
 */
package com.brarario.core.marketing.utils.serializers

import com.brarario.core.marketing.cre.model.CREContentAction
import com.brarario.core.marketing.cre.model.CREContentAction.DeepLink
import com.brarario.core.marketing.cre.model.CREContentAction.InvalidAction
import com.brarario.core.marketing.cre.model.CREContentAction.Offer
import com.brarario.core.marketing.cre.model.CREContentAction.ProductOffer
import com.brarario.core.marketing.cre.model.CREContentAction.UrlLink
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class CREContentActionSerializer
    : JsonContentPolymorphicSerializer<CREContentAction>(CREContentAction::class) {

    /**
     * Choose which type should be deserialized.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CREContentAction> {
        // A missing key gives null, which matches no serial name and reaches the else branch. A
        // JSON null "type" gives the string "null", which is also unmatched. jsonObject throws if
        // the element is not an object.
        val actionType =
            element.jsonObject["type"]?.jsonPrimitive?.content


        // Serial names are compared exactly and case-sensitively. The first matching branch wins.
        return when (actionType) {
            DeepLink.serializer().descriptor.serialName -> DeepLink.serializer()
            UrlLink.serializer().descriptor.serialName -> UrlLink.serializer()
            ProductOffer.serializer().descriptor.serialName -> ProductOffer.serializer()
            Offer.serializer().descriptor.serialName -> Offer.serializer()
            else -> InvalidAction.serializer()
        }
    }
}
