/*
 * Builds a message that changes one conversation field, chosen by the field string. Each branch
 * reads only the members its field needs, such as conversation state, CSAT values, participants,
 * TTR or dialog data. The result goes under conversationField, next to the conversation id, in the
 * shared payload.
 */
package evdedex.request;

import app.messaging.db.Participant;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.CsatStatus;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.TTRType;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateConversationFieldRequest extends AbstractRequest {
   public String conversationId;
   public ConversationState conversationState;
   public int csatRate;
   public int csatResolutionConfirmation;
   public CsatStatus csatStatus;
   public String dialogId;
   public String dialogType;
   public DialogState dialogState;
   public String field;
   public ArrayList participants;
   public TTRType ttrType;
   public int ttrValue;

   @Override
   public String getType() {
      return "cm.UpdateConversationField";
   }

   @Override
   public void writeBody(JSONObject msg) throws JSONException {
      JSONObject body = this.payload;
      String conversationId = this.conversationId;
      body.put("conversationId", conversationId);
      JSONObject conversationField = new JSONObject();
      JSONArray participantsJSONArray = new JSONArray();
      String field = this.field;
      int fieldIndex;
      // Maps the field name to a branch. An unknown name gets -1 and reaches the default branch,
      // so an empty object is sent. A null field throws NullPointerException here.
      switch (field) {
         case "ConversationStateField":
            fieldIndex = 0;
            break;
         case "CSATRate":
            fieldIndex = 1;
            break;
         case "ParticipantsChange":
            fieldIndex = 2;
            break;
         case "TTRField":
            fieldIndex = 3;
            break;
         case "Stage":
            fieldIndex = 4;
            break;
         case "DialogChange":
            fieldIndex = 5;
            break;
         default:
            fieldIndex = -1;
            break;
      }

      ConversationState conversationState = this.conversationState;
      switch (fieldIndex) {
         case 0:
            conversationField.put("field", field);
            // conversationState must be set for this branch and the Stage branch, because name()
            // is called on it.
            conversationField.put("conversationState", conversationState.name());
            break;
         default:
            break;
         case 1:
            conversationField.put("field", field);
            // A negative value leaves the key out. 1 is sent as true, and any other non-negative
            // value, such as 0 or 2, is sent as false.
            if (this.csatResolutionConfirmation > -1) {
               conversationField.put("csatResolutionConfirmation", this.csatResolutionConfirmation == 1);
            }

            // -1 is sent as JSON null and any other rate as its number. So a rate of 5 with
            // confirmation 0 gives csatResolutionConfirmation false and csatRate 5.
            if (this.csatRate == -1) {
               conversationField.put("csatRate", JSONObject.NULL);
            } else {
               conversationField.put("csatRate", this.csatRate);
            }

            // csatStatus must be set, because name() is called on it.
            conversationField.put("status", this.csatStatus.name());
            break;
         case 2:
            // participants must not be null, and each element is cast to Participant. Every entry
            // repeats the field name "ParticipantsChange".
            Iterator<Participant> iterator = this.participants.iterator();

            while (iterator.hasNext()) {
               Participant participant = (Participant) iterator.next();
               JSONObject participants = new JSONObject();
               participants.put("field", "ParticipantsChange");
               participants.put("type", participant.type);
               participants.put("userId", participant.userId);
               participants.put("role", participant.role);
               participantsJSONArray.put(participants);
            }
            break;
         case 3:
            conversationField.put("field", field);
            conversationField.put("ttrType", this.ttrType.name());
            conversationField.put("value", this.ttrValue);
            break;
         case 4:
            conversationField.put("field", field);
            conversationField.put("stage", conversationState.name());
            break;
         case 5:
            conversationField.put("field", field);
            JSONObject dialog = new JSONObject();
            dialog.put("dialogId", this.dialogId);
            DialogState ds = this.dialogState;
            dialog.put("state", ds.name());
            // Only a closing dialog gets a closedBy value, and it is always CONSUMER.
            if (ds == DialogState.CLOSE) {
               dialog.put("closedBy", CloseReason.CONSUMER.name());
            }

            // A dialog change carries the conversation id a second time, inside the field object
            // as well as in the body.
            conversationField.put("conversationId", conversationId);
            conversationField.put("type", this.dialogType);
            conversationField.put("dialog", dialog);
            break;
      }

      // Participant changes are sent as an array, every other field as a single object
      if (field.equals("ParticipantsChange")) {
         body.put("conversationField", participantsJSONArray);
      } else {
         body.put("conversationField", conversationField);
      }

      msg.put("body", body);
   }
}
