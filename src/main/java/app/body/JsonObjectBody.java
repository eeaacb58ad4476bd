/*
 * JSON-object request body that implements HttpRequestBody directly instead of extending
 * BaseRequestBody, so it carries none of the base class's shared callbacks.
 */
package app.body;

import org.json.JSONObject;

public final class JsonObjectBody implements HttpRequestBody {
    public final JSONObject json;

    @Override // app.body.HttpRequestBody
    public final String getContentType() {
        return "application/json";
    }

    public JsonObjectBody(JSONObject value) {
        this.json = value;
    }

    @Override // app.body.HttpRequestBody
    public final boolean isRepeatable() {
        return true;
    }

    @Override // app.body.HttpRequestBody
    public final Object get() {
        JSONObject object = this.json;
        // A null object gives an empty body, the same as in JsonArrayBody.
        return object != null ? object.toString() : "";
    }
}
