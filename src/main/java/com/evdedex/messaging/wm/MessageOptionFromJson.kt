/*
 * Converts one JSON action entry into a MessageOption. Dotted names such as "action.text" are read
 * as literal flat keys, not as nested paths, and a missing text or value becomes an empty string.
 */
package com.evdedex.messaging.wm

import com.evdedex.infra.model.MessageOption
import com.evdedex.infra.model.QuickReplyStyle
import org.json.JSONArray
import org.json.JSONObject

internal object MessageOptionFromJson : Function1<JSONObject, MessageOption> {

    inline override fun invoke(json: JSONObject): MessageOption {
        val text = json.optString("action.text")
        val value = json.optString("action.value")
        val metadata =
            json.optJSONArray("action.metadata").takeIf { it != null } ?: JSONArray()

        val style =
            json.optJSONObject("action.style")?.let { styleJson ->
                QuickReplyStyle(
                    styleJson.optBoolean("bold", false),
                    styleJson.optBoolean("italic", false),
                    styleJson.optString("color"),
                    styleJson.optString("border-color"),
                    styleJson.optInt("border-radius", -1).takeIf { it >= 0 },
                    styleJson.optString("background-color")
                )
            }

        return MessageOption(text, value, metadata, style)
    }
}
