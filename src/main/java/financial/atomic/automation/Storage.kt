package financial.atomic.automation

import financial.atomic.support.Storage
import financial.atomic.transact.Transact
import org.json.JSONException
import org.json.JSONObject

internal suspend fun storageGet(transact: Transact, message: JSONObject) {
    val key = message.getString("key")
    val jsonStr = (transact.eventHandler.value as Storage).get(key, null)
    // Stored values are returned as JSON objects when they parse, otherwise as the raw string
    val value = try {
        // A missing key parses as an empty string, fails, and so reports a null value; arrays and
        // scalars come back as raw strings.
        JSONObject(jsonStr ?: "")
    } catch (e: JSONException) {
        jsonStr
    }
    transact.emitEnum(
        Transact.Event.STORAGE_RESPONSE,
        JSONObject()
            .put("key", key)
            .put("value", value)
    )
}
