/*
 * Requests the server clock with a "GetClock" message whose body is empty. The nested response
 * class holds the returned time as a long.
 */
package evdedex.request;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponse;

public final class ClockRequest extends AbstractRequest {
   @Override
   public String getType() {
      return "GetClock";
   }

   @Override
   public void writeBody(JSONObject msg) throws JSONException {
      // Sends an empty object, so the "body" key is always present.
      msg.put("body", new JSONObject());
   }

   public static final class ClockResponse extends JsonResponse<ClockResponse.ClockTime> {
      public ClockTime clockTime;

      public ClockResponse(JSONObject request) {
         super(request);
      }

      public static final class ClockTime {
         public long time;
      }
   }
}
