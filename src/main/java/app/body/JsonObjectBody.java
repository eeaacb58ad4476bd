package app.body;

import org.json.JSONObject;

public final class JsonObjectBody extends BaseRequestBody {
    public final JSONObject json;

    @Override // app.body.RequestBody2
    public final String getContentType() {
        return "application/json";
    }

    public JsonObjectBody(JSONObject value) {
        super(0);
        this.json = value;
    }

    @Override // app.body.RequestBody2
    public final Object get() {
        JSONObject object = this.json;
        return object != null ? object.toString() : "";
    }
}
