/*
 * Asks the server for an upload URL for a file of a given type and size. The body is a new object
 * holding fileType and fileSize.
 */
package evdedex.request;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadUrlRequest extends ServerRequest {
   public String fileType;
   public int fileSize;

   @Override
   public String getType() {
      return "ms.GenerateURLForUploadFile";
   }

   @Override
   public void writeBody(JSONObject msg) throws JSONException {
      JSONObject body = new JSONObject();
      body.put("fileType", this.fileType);
      // The size is sent as a decimal string, so 2048 becomes "2048" rather than a JSON number.
      body.put("fileSize", String.valueOf(this.fileSize));
      msg.put("body", body);
   }
}
