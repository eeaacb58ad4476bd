package com.evdedex.infra.messaging_ui.uicomponents

import android.content.Context
import android.os.Bundle
import com.evdedex.infra.model.PushMessage
import org.json.JSONObject

/** Reads a chat push (its data entries as strings) into a PushMessage. */
object PushMessageParser {

    /** The "payload" entry is JSON with brandId and conversationId; the text is the "message" entry. */
    @JvmStatic
    fun parse(context: Context, extras: Bundle): PushMessage {
        val payload = JSONObject(extras.getString("payload") ?: "{}")
        val pushMessage = PushMessage(
            payload.optString("brandId"),
            extras.getString("from") ?: payload.optString("originatorId"),
            extras.getString("message") ?: ""
        )
        pushMessage.setConversationId(payload.optString("conversationId"))
        pushMessage.setBackendService(payload.optString("backendService").ifEmpty { null })
        pushMessage.setCollapseKey(extras.getString("collapse_key"))
        pushMessage.setTitle(extras.getString("title"))
        return pushMessage
    }
}
