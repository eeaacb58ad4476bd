/*
 * Builds the message that asks for an upload token for a secure form. The dialog, form and
 * invitation ids are wrapped in an "uploadable" object. The nested response holds a pair of
 * readOtk and writeOtk strings.
 */
package evdedex.request;

import org.json.JSONException;
import org.json.JSONObject;

import response.JsonResponse;

public final class GenerateUploadTokenRequest extends ServerRequest {
   public String dialogId;
   public String formId;
   public String invitationId;

   @Override
   public String getType() {
      return "ms.GenerateUploadToken";
   }

   @Override
   public void writeBody(JSONObject msg) throws JSONException {
      JSONObject uploadable = new JSONObject();
      uploadable.put("type", "ms.GenerateUploadToken");
      uploadable.put("type", "SecureForm");
      uploadable.put("dialogId", this.dialogId);
      uploadable.put("formId", this.formId);
      uploadable.put("invitationId", this.invitationId);
      // Uses the shared payload, so any keys a caller already put there are sent next to
      // "uploadable".
      JSONObject body = this.payload;
      body.put("uploadable", uploadable);
      msg.put("body", body);
   }

   public static final class UploadTokenResponse extends JsonResponse<UploadTokenResponse.TokenPair> {
      public UploadTokenResponse.TokenPair token;

      public UploadTokenResponse(JSONObject request) {
         super(request);
      }

      public static final class TokenPair {
         public String readOtk;
         public String writeOtk;
      }
   }
}
