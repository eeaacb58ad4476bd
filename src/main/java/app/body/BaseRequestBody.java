/*
 * Abstract base for request bodies. By default a body reports itself repeatable, and every append
 * and resolve method throws UnsupportedOperationException. The class also holds one error callback
 * and one response callback that are shared across the whole program.
 */
package app.body;

import errors.ErrorHandling.ErrorCallback;

import kotlin.reflect.jvm.internal.impl.types.e0_2;

import org.json.JSONArray;
import org.json.JSONObject;

import request.RequestContext;

import responses.ResponseHandling.ResponseCallback;

public abstract class BaseRequestBody implements RequestBody2 {
    /**
     * Static, so all subclasses and instances share the same callback, and setting it anywhere
     * replaces it everywhere.
     */
    public static ErrorCallback errorCallback;
    public static ResponseCallback responseCallback;

    public BaseRequestBody() {
    }

    /**
     * The int is ignored; it lets subclasses such as JsonArrayBody call super(0).
     */
    public BaseRequestBody(int i) {
    }

    // Not supported by default; subclasses that need these override them.
    public e0_2 resolveType(RequestContext context) {
        throw new UnsupportedOperationException();
    }

    @Override // app.body.RequestBody2
    public boolean isRepeatable() {
        // Subclasses inherit true unless they override this.
        return true;
    }

    public void appendArrayField(JSONArray content, String key) {
        throw new UnsupportedOperationException();
    }

    public void appendJsonArray(JSONArray content, String key) {
        throw new UnsupportedOperationException();
    }

    public void appendJsonObject(JSONObject content) {
        throw new UnsupportedOperationException();
    }

    public void appendNamedJsonArray(String name, String key, JSONArray content) {
        throw new UnsupportedOperationException();
    }
}
