/*
 * Wraps a Gson JsonObject as a repeatable application/json request body, rebuilding its string
 * from the object on each get call.
 */
package app.telemetry.export

import app.body.HttpRequestBody
import com.nimbusds.jose.shaded.gson.JsonObject

class JsonBody(private val jsonObject: JsonObject) : HttpRequestBody {
    override fun get(): String {
        return jsonObject.toString()
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun isRepeatable(): Boolean {
        return true
    }

}
