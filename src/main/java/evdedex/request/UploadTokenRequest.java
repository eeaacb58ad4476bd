/*
 * Sends an upload-token request over the socket and reports the result through the HttpCallback.
 * getMessage serializes a GenerateUploadTokenRequest built from this object's ids. The response
 * handler parses a "ms.UploadToken" reply into a token pair and passes it to onSuccess. A
 * "StringResponse" reply is handed to a StringResponseHandler that reports bad status codes.
 */
package evdedex.request;

import android.text.TextUtils;

import app.socket.ResponseHandler;

import com.evdedex.infra.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class UploadTokenRequest extends TypedRequest<GenerateUploadTokenRequest.UploadTokenResponse, UploadTokenRequest> {
   public HttpCallback<Object, Throwable> callback;
   public String dialogId;
   public String formId;
   public String invitationId;

   public UploadTokenRequest(String type) {
      super(type);
   }

   @Override
   public String getMessage() {
      // A new message object is built on every call, copying the three ids and using this
      // request's id as the envelope id.
      GenerateUploadTokenRequest req = new GenerateUploadTokenRequest();
      req.dialogId = this.dialogId;
      req.formId = this.formId;
      req.invitationId = this.invitationId;
      return req.toJson(this.id);
   }

   @Override
   public String getRequestName() {
      return "GenerateUploadTokenRequest";
   }

   @Override
   public ResponseHandler<GenerateUploadTokenRequest.UploadTokenResponse, UploadTokenRequest> getResponseHandler() {
      return new ResponseHandler() {
         @Override
         public ResponseHandler adaptToType(String id) {
            // A "StringResponse" type gets a handler bound to this request. Any other id keeps
            // this handler.
            StringResponseHandler handler = null;
            if (TextUtils.equals(id, "StringResponse")) {
               handler = new StringResponseHandler(UploadTokenRequest.this);
            }

            if (handler != null) {
               return handler;
            } else {
               return this;
            }
         }

         @Override
         public String getMessageType() {
            return "ms.UploadToken";
         }

         @Override
         public boolean isComplete(Object data) {
            GenerateUploadTokenRequest.UploadTokenResponse response = (GenerateUploadTokenRequest.UploadTokenResponse)data;
            Logger.debug("GenerateUploadTokenRequest", "Got resolve response: " + Logger.mask(response.token));
            // callback must be set before a reply arrives. The token pair is passed on and true
            // marks the exchange complete.
            UploadTokenRequest.this.callback.onSuccess(response.token);
            return true;
         }

         @Override
         public void onSent() {
            Logger.debug("GenerateUploadTokenRequest", "Giving up - socket closed");
            UploadTokenRequest.this.callback.onError(new Exception());
         }

         @Override
         public Object parseResponse(JSONObject msg) throws JSONException {
            Logger.debug("GenerateUploadTokenRequest", "Got resolve response: " + msg.optString("code"));
            GenerateUploadTokenRequest.UploadTokenResponse response = null;
            // Only code "200", compared ignoring case, is parsed. Any other code, such as "201",
            // returns null.
            if (msg.optString("code").equalsIgnoreCase("200")) {
               response = new GenerateUploadTokenRequest.UploadTokenResponse(msg);
               GenerateUploadTokenRequest.UploadTokenResponse.TokenPair pair = new GenerateUploadTokenRequest.UploadTokenResponse.TokenPair();
               response.token = pair;
               // Both "body" and its "token" object must be present, or JSONException is thrown.
               JSONObject bodyToken = msg.getJSONObject("body").getJSONObject("token");
               // The result is discarded, but getString still throws JSONException if "type" is
               // missing.
               bodyToken.getString("type");
               pair.readOtk = bodyToken.getString("readOtk");
               pair.writeOtk = bodyToken.getString("writeOtk");
            }

            return response;
         }
      };
   }
}
