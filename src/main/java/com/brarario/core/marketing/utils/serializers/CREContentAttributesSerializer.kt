/*
 * Picks the CREContentAttributes subtype by which keys the JSON object has rather than by a type
 * tag. A "color" key means Urgent; otherwise an "imageSource" key means General; otherwise the
 * object decodes as Invalid.
 */
package com.brarario.core.marketing.utils.serializers

import com.brarario.core.marketing.cre.model.CREContentAttributes
import com.brarario.core.marketing.cre.model.CREContentAttributes.General
import com.brarario.core.marketing.cre.model.CREContentAttributes.Invalid
import com.brarario.core.marketing.cre.model.CREContentAttributes.Urgent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class CREContentAttributesSerializer
    : JsonContentPolymorphicSerializer<CREContentAttributes>(CREContentAttributes::class) {

    /**
     * Choose which type should be deserialized.
     */
    override fun selectDeserializer(element: JsonElement): KSerializer<out CREContentAttributes> {
        return when {
            // This check runs first, so an object carrying both "color" and "imageSource" decodes
            // as Urgent.
            element.jsonObject.containsKey("color") ->
                Urgent.serializer()
            element.jsonObject.containsKey("imageSource") ->
                General.serializer()
            else -> Invalid.serializer()
        }
    }
}
