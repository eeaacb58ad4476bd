/*
 * Models one dialog of a conversation, built from a server JSON object or derived from a stored
 * Conversation. The JSON constructor reads every field with opt lookups, so missing keys yield
 * empty strings, -1 timestamps or enum defaults instead of exceptions. It fills both the flat
 * participantIds array and the role-grouped Participants. fromConversation hands back a
 * conversation's own dialogs when it has some, and otherwise builds a single MAIN messaging dialog
 * from the conversation's fields.
 */
package com.evdedex.api.response.model;

import app.messaging.db.CoBrowseMetadata;
import app.messaging.db.Conversation;

import android.text.TextUtils;

import androidx.camera.camera2.internal.O_2;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.infra.errors.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

public class DialogData extends MultiDialog {
    public CloseReason closeReason;
    public String conversationId;
    public String dialogId;
    public DialogState state;
    public long creationTs;
    public long endTs;
    public long metaDataLastUpdateTs;
    public DialogType dialogType;
    public boolean open;
    public CoBrowseMetadata metaData;
    @Deprecated
    public String[] participantIds;
    public Participants participants;

    public DialogData() {
    }

    public DialogData(String conversationId, JSONObject json) {
        this.channelType = MultiDialog.ChannelType.MESSAGING;
        MultiDialog.ChannelType parsedType = MultiDialog.ChannelType.parse(json.optString("channelType"));
        MultiDialog.ChannelType coBrowseType = MultiDialog.ChannelType.COBROWSE;
        if (coBrowseType == parsedType) {
            this.channelType = coBrowseType;
        }
        JSONArray participantsArray = json.optJSONArray("participants");
        if (participantsArray == null) {
            participantsArray = new JSONArray();
        }
        // The array keeps the JSON length and positions, and empty entries stay null, so
        // ["a","","b"] yields {"a", null, "b"}.
        this.participantIds = new String[participantsArray.length()];
        for (int i = 0; i < participantsArray.length(); i++) {
            String participantId = participantsArray.optString(i);
            if (!TextUtils.isEmpty(participantId)) {
                this.participantIds[i] = participantId;
            }
        }
        JSONArray participantsDetails = json.optJSONArray("participantsDetails");
        if (participantsDetails != null && participantsDetails.length() > 0) {
            this.participants = new Participants();
            // Ids are gathered per role in JSON order, so each role gets a single addParticipants
            // call below.
            HashMap<Participants.ParticipantRole, ArrayList<String>> idsByRole = new HashMap<>();
            for (int i = 0; i < participantsDetails.length(); i++) {
                JSONObject details = participantsDetails.optJSONObject(i);
                if (details != null) {
                    String participantId = details.optString("id");
                    // Roles are upper-cased before parsing, so "agent" and "AGENT" reach the same
                    // role; entries lacking an id, or whose role parses to null, are dropped.
                    String roleName = details.optString("role").toUpperCase();
                    if (!TextUtils.isEmpty(participantId)) {
                        Participants.ParticipantRole role = Participants.ParticipantRole.parse(roleName);
                        if (role != null) {
                            if (idsByRole.get(role) == null) {
                                idsByRole.put(role, new ArrayList<>());
                            }
                            idsByRole.get(role).add(participantId);
                        }
                    }
                }
            }
            // The order between roles follows HashMap iteration and is not fixed; only the order
            // within a role is kept.
            for (Participants.ParticipantRole role : (Set<Participants.ParticipantRole>) idsByRole.keySet()) {
                Participants participants = this.participants;
                ArrayList<String> ids = idsByRole.get(role);
                participants.addParticipants(ids.toArray(new String[0]), role);
            }
        } else {
            // Here participants stays null and only participantIds is filled; the empty JSON
            // object that fromConversation passes always reaches this log.
            Logger.e("DialogData", ErrorCode.ERR_0000005D,
                    "The 'participantsDetails' is empty / missing, is the server's version too old?");
        }
        // metaData is only set when the JSON carries that object, and otherwise it stays null.
        JSONObject metaDataJson = json.optJSONObject("metaData");
        if (metaDataJson != null) {
            this.metaData = new CoBrowseMetadata(metaDataJson);
        }
        String dialogId = json.optString("dialogId");
        this.dialogId = dialogId;
        // closedBy goes through CloseReason.parse, so a missing value reads as SYSTEM.
        this.closeReason = CloseReason.parse(json.optString("closedBy"));
        // Absent timestamps are stored as -1, which keeps them apart from a real zero.
        this.creationTs = json.optLong("creationTs", -1L);
        this.metaDataLastUpdateTs = json.optLong("metaDataLastUpdateTs", -1L);
        this.endTs = json.optLong("endTs", -1L);
        json.optString("closedCause");
        // A missing dialogType reads as MAIN, because DialogType.parse returns MAIN for an empty
        // string.
        this.dialogType = DialogType.parse(json.optString("dialogType"));
        this.channelType = MultiDialog.ChannelType.parse(json.optString("channelType"));
        // open is true only when state parses to OPEN, and the parsed state is stored as well.
        this.open = (this.state = DialogState.parse(json.optString("state"))) == DialogState.OPEN;
        // Without a given conversation id, use the JSON's one, then the dialog id
        if (TextUtils.isEmpty(conversationId)) {
            conversationId = json.optString("convId");
            if (TextUtils.isEmpty(conversationId)) {
                conversationId = dialogId;
            }
        }
        this.conversationId = conversationId;
        // A dialog without its own id borrows the conversation id, so a null id argument with
        // {"convId":"c1"} sets both ids to c1.
        if (TextUtils.isEmpty(dialogId)) {
            this.dialogId = conversationId;
        }
    }

    /**
     * Returns the conversation's existing dialogs array itself when it has entries. Otherwise it
     * logs whether the array was null or empty and builds one MAIN messaging dialog from an empty
     * JSON object, so its timestamps are -1. It then copies participants, close reason and state
     * from the conversation, whose participants must be non-null, and calls refresh on the
     * conversation before returning a one-element array.
     */
    public static DialogData[] fromConversation(Conversation conversation) {
        DialogData[] dialogDataArr = conversation.dialogs;
        if (dialogDataArr != null && dialogDataArr.length != 0) {
            return dialogDataArr;
        }
        if (dialogDataArr == null) {
            Logger.e("DialogData", ErrorCode.ERR_0000005E, "Missing dialogs array! Creating a new one from the conversation's data.");
        } else {
            Logger.e("DialogData", ErrorCode.ERR_0000005F, "Dialogs array is empty! Creating a new one from the conversation's data.");
        }
        DialogData dialogData = new DialogData(conversation.conversationId, new JSONObject());
        Participants participants = conversation.participants;
        dialogData.participantIds = participants.getAllParticipantIds();
        dialogData.participants = participants;
        dialogData.dialogType = DialogType.MAIN;
        dialogData.channelType = MultiDialog.ChannelType.MESSAGING;
        dialogData.closeReason = conversation.closeReason;
        DialogState parse = DialogState.parse(conversation.state);
        dialogData.state = parse;
        dialogData.open = parse == DialogState.OPEN;
        conversation.refresh();
        return new DialogData[]{dialogData};
    }

    /**
     * Builds the text from dialogId, creationTs and endTs only, and leaves every other field out.
     */
    @Override
    public final String toString() {
        StringBuilder t9 = new StringBuilder("{ dialogId: ");
        t9.append(this.dialogId);
        t9.append(", creationTs: ");
        t9.append(this.creationTs);
        t9.append(", endTs: ");
        return O_2.b(t9, this.endTs, " }");
    }
}
