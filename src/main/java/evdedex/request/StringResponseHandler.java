/*
 * Handles a "StringResponse" reply on behalf of an UploadTokenRequest. parseResponse wraps the raw
 * message, and isComplete checks its status code against the owner's callback.
 */
package evdedex.request;

import app.socket.ResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class StringResponseHandler extends ResponseHandler {
   public final UploadTokenRequest owner;

   public StringResponseHandler(UploadTokenRequest owner) {
      this.owner = owner;
   }

   @Override
   public String getMessageType() {
      return "StringResponse";
   }

   @Override
   public boolean isComplete(Object data) {
      StringResponse response = (StringResponse)data;
      Logger.debug("GenerateUploadTokenRequest", "Received String response (" + response.code + ").");
      // For example, code 404 calls onError and returns true, while 200 or 201 returns false and
      // the callback is not touched here.
      boolean handled;
      // Any status above 201 is reported to the callback as a failure
      if (response.code > 201) {
         Logger.warn("GenerateUploadTokenRequest", "Received bad response (" + response.code + ").");
         ((UploadTokenRequest)this.owner).callback.onError(new Exception());
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public Object parseResponse(JSONObject msg) throws JSONException {
      return new StringResponse(msg);
   }
}
