/*
 * Response whose body is read as a plain string. The constructor throws JSONException if "body" is
 * missing, and toString returns that string.
 */
package evdedex.request;

import response.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringResponse extends JsonResponse<String> {
   public final String body;

   public StringResponse(JSONObject request) throws JSONException {
      super(request);
      this.body = request.getString("body");
   }

   @Override
   public String toString() {
      return this.body;
   }
}
