/*
 * Base receiver that turns Transact event broadcasts into callbacks for subclasses. onReceive
 * reads the event name from the "type" extra and a JSON string from "data". For the
 * financial.atomic.transact.EVENT action it sends each of five event kinds to two open methods in
 * turn: first the raw JSON, then values pulled out of it. Every open method does nothing by
 * default except onOpenURL(Uri, Context), which launches a viewer for the URL.
 */
package financial.atomic.transact.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import financial.atomic.transact.Transact
import org.json.JSONArray
import org.json.JSONObject

/**
 * Abstract class for handling Transact SDK events via BroadcastReceiver.
 */
abstract class TransactBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val bundle = intent.extras ?: return
        val eventType: Transact.Event
        try {
            // valueOf matches the enum constant name, so "type" must hold a name such as "FINISH";
            // unknown names are logged and dropped.
            eventType = Transact.Event.valueOf(bundle.getString("type")!!)
        } catch (e: IllegalArgumentException) {
            Log.e("TBR", "Invalid Event Type", e)
            return
        }
        // Missing data becomes an empty object; a string that isn't valid JSON makes the
        // JSONObject constructor throw.
        val dataJSONString = bundle.getString("data") ?: "{}"
        val dataJSON = JSONObject(dataJSONString)
        if (intent.action == "financial.atomic.transact.EVENT") {
            // Events other than these five reach no callback.
            when(eventType) {
                Transact.Event.FINISH -> {
                    // optString gives an empty string when taskId is absent; in each branch the
                    // JSON overload runs before the typed one.
                    val taskId = dataJSON.optString("taskId")
                    onFinish(dataJSON)
                    onFinish(taskId)
                }
                Transact.Event.DATA_REQUEST -> {
                    val fields = mutableListOf<String>()
                    // A missing or non-array fields entry is treated as an empty list.
                    val jsonArray = dataJSON.optJSONArray("fields") ?: JSONArray()
                    for (i in 0 until jsonArray.length()) {
                        fields.add(jsonArray.getString(i))
                    }
                    onDataRequest(dataJSON)
                    val taskId = dataJSON.optString("taskId")
                    val userId = dataJSON.optString("userId")
                    val identifier = dataJSON.optString("identifier")
                    onDataRequest(fields, taskId, userId, identifier)
                }
                Transact.Event.CLOSE -> {
                    val reason = dataJSON.optString("reason")
                    onClose(dataJSON)
                    onClose(reason)
                }
                Transact.Event.INTERACTION -> {
                    val name = dataJSON.optString("name")
                    // A missing or non-object value becomes an empty JSONObject.
                    val value = dataJSON.optJSONObject("value") ?: JSONObject()
                    onInteraction(dataJSON)
                    onInteraction(name, value)
                }
                Transact.Event.OPEN_URL -> {
                    onOpenURL(dataJSON, context)
                    onOpenURL(Uri.parse(dataJSON.optString("url")), context)
                }
                else -> {

                }
            }
        } else {
            Log.e("TBR", "Invalid Intent Action: ${intent.action}")
        }
    }

    // --------------------------------------------------
    // Open Methods
    // --------------------------------------------------
    open fun onClose(data: JSONObject) {
    }

    open fun onInteraction(data: JSONObject) {
    }

    open fun onDataRequest(data: JSONObject) {
    }

    open fun onFinish(data: JSONObject) {
    }

    open fun onOpenURL(data: JSONObject, context: Context?) {
    }

    open fun onClose(reason: String) {
    }

    open fun onInteraction(name: String, value: JSONObject) {
    }

    open fun onDataRequest(
        fields: List<String>,
        taskId: String,
        userId: String,
        identifier: String
    ) {
    }

    open fun onFinish(taskId: String) {
    }

    /**
     * With a non-null context, opens the URL in whatever activity handles ACTION_VIEW; NEW_TASK
     * lets startActivity run from a non-activity context such as a receiver's, and a null context
     * does nothing.
     */
    open fun onOpenURL(url: Uri, context: Context?) {
        if (context != null) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                url
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val bundle = Bundle()
            bundle.putBoolean("new_window", true)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
