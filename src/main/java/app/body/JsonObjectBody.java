package app.body;

import org.json.JSONObject;

public final class JsonObjectBody implements RequestBody2 {
    public final JSONObject json;

    @Override // app.body.RequestBody2
    public final String getContentType() {
        return "application/json";
    }

    public JsonObjectBody(JSONObject value) {
        this.json = value;
    }

    @Override // app.body.RequestBody2
    public final boolean isRepeatable() {
        return true;
    }

    @Override // app.body.RequestBody2
    public final Object get() {
        JSONObject object = this.json;
        return object != null ? object.toString() : "";
    }
}
