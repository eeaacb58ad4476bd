/*
 * Base for requests whose reply is a ServerResponse, a JSON response that carries a UrlResult in
 * its data field.
 */
package evdedex.request;

import response.JsonResponse;
import response.UrlResult;

import org.json.JSONObject;

public abstract class ServerRequest extends AbstractRequest {
   public static final class ServerResponse extends JsonResponse<UrlResult> {
      public UrlResult data;

      public ServerResponse(JSONObject request) {
         super(request);
      }
   }
}
