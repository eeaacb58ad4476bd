/*
 * JSON-array request body built on BaseRequestBody, serialized lazily in get().
 */
package app.body;

import org.json.JSONArray;

public final class JsonArrayBody extends BaseRequestBody {
    public final JSONArray json;

    @Override // app.body.RequestBody2
    public final String getContentType() {
        return "application/json";
    }

    public JsonArrayBody(JSONArray value) {
        super(0);
        this.json = value;
    }

    @Override // app.body.RequestBody2
    public final Object get() {
        JSONArray array = this.json;
        // A null array yields an empty string rather than the text "null".
        return array != null ? array.toString() : "";
    }
}
