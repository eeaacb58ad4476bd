/*
 * Turns a JSON array into MessageItem objects in order. Any element that raises
 * BadMessageException is logged and skipped, so one bad entry does not drop the rest.
 */
package evdedex.request;

import com.evdedex.api.exception.BadMessageException;

import java.util.ArrayList;

import messages.MessageItem;

import response.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;

import logging.Logger;

public final class QueryMessagesResponse extends JsonResponse {
   public final ArrayList<MessageItem> messages;

   public QueryMessagesResponse(JSONArray body) throws JSONException {
      // Passes null to the base constructor, so only the messages list is filled here.
      super(null);
      this.messages = new ArrayList<>(body.length());

      for (int i = 0; i < body.length(); i++) {
         try {
            // getJSONObject throws JSONException for an element that is not an object. That
            // exception is not caught, so it ends the whole constructor.
            this.messages.add(new MessageItem(body.getJSONObject(i)));
         } catch (BadMessageException e) {
            Logger.warnWithException("QueryMessagesResponse", "Bad message.", e);
         }
      }
   }
}
