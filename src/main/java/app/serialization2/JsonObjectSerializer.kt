/*
 * Lets kotlinx.serialization read and write org.json JSONObject values by passing them through
 * JSON text. Decoding renders the current element to a string and parses it into a JSONObject,
 * while encoding prints the JSONObject and reparses it for the encoder.
 */
package app.serialization2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject

import org.json.JSONObject

object JsonObjectSerializer : KSerializer<JSONObject> {
    // Same structure as JsonObject, exposed under the serial name "JSONObject"
    @OptIn(ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        SerialDescriptor("JSONObject", JsonObject.serializer().descriptor)

    /**
     * The cast only succeeds under the Json format, and a non-object element such as [1] makes the
     * JSONObject constructor throw JSONException.
     */
    override fun deserialize(decoder: Decoder): JSONObject =
        JSONObject((decoder as JsonDecoder).decodeJsonElement().toString())

    override fun serialize(
        encoder: Encoder,
        value: JSONObject,
    ) {
        // Reparsing the text keeps nesting intact, so {"a":[1]} is encoded as an object holding an
        // array.
        val jsonElement = Json.parseToJsonElement(value.toString())
        (encoder as JsonEncoder).encodeJsonElement(jsonElement)
    }
}
