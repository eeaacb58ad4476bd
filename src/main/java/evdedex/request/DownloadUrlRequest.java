/*
 * Asks the server for a download URL for one relative file path. The body is a new object holding
 * only relativePath, and the reply type comes from ServerRequest.
 */
package evdedex.request;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadUrlRequest extends ServerRequest {
   public String relativePath;

   @Override
   public String getType() {
      return "ms.GenerateURLForDownloadFile";
   }

   @Override
   public void writeBody(JSONObject msg) throws JSONException {
      JSONObject body = new JSONObject();
      body.put("relativePath", this.relativePath);
      msg.put("body", body);
   }
}
