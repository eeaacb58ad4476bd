/*
 * Base for JSON socket messages. toJson writes an envelope holding the caller's id, the subclass
 * type and kind "req", then calls the subclass's writeBody to add the body.
 */
package evdedex.request;

import com.evdedex.infra.errors.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public abstract class AbstractRequest {
   /**
    * Body object that several subclasses fill and attach under "body". It belongs to the instance,
    * so each toJson call on the same request writes into the same object again.
    */
   public final JSONObject payload = new JSONObject();

   public abstract String getType();

   public final String toJson(long id) {
      JSONObject msg = new JSONObject();

      try {
         msg.put("id", id);
         msg.put("type", this.getType());
         msg.put("kind", "req");
         this.writeBody(msg);
      } catch (JSONException e) {
         Logger.error("AbstractRequest", ErrorCode.ERR_00000058, "JSON Exception while parsing AbstractRequest!", e);
      }

      return msg.toString();
   }

   public abstract void writeBody(JSONObject msg) throws JSONException;
}
