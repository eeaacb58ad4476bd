/*
 * Maps an index to the JSONObject at that position of the wrapped array. getJSONObject throws
 * JSONException when the element is missing or is not an object.
 */
package com.evdedex.messaging.wm

import org.json.JSONArray
import org.json.JSONObject

internal class JsonObjectAtIndex(private val array: JSONArray) : Function1<Int, JSONObject> {

    inline override fun invoke(index: Int): JSONObject {
        return array.getJSONObject(index)
    }
}
