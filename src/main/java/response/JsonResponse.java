package response;

import org.json.JSONObject;

/**
 * A reply read from the messaging socket: its status code (200 when absent), type and the id of
 * the request it answers. T is the type of the parsed body that subclasses keep.
 */
public class JsonResponse<T> {
    public JSONObject json;
    public int code;
    public int statusCode;
    public String type;
    public long reqId;

    public JsonResponse(JSONObject json) {
        this.json = json;
        if (json != null) {
            this.code = json.optInt("code", 200);
            this.type = json.optString("type");
            this.reqId = json.optLong("reqId", -1L);
        } else {
            this.code = 200;
        }
        this.statusCode = this.code;
    }
}
