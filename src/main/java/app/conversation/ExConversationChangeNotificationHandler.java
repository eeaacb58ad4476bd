/*
 * Processes a conversation-change notification for one brand subscription. parseResponse turns the
 * JSON into a sorted list of Conversation objects. Along the way it updates the brand's stored
 * last-update time, the hide-closed preference, the open and closed counters and co-browse state.
 * handle then either passes that list straight to processConversations or first starts a history
 * request for a time window, with a callback holding the list. On a first fetch,
 * processConversations saves everything through FetchConversationManager; otherwise
 * updateConversation applies each conversation to the local conversation and dialog stores.
 * Completion is tracked by numUpdatedConversations and queryMessageRequestCounter, which
 * onConversationCompleted checks before reporting the connection online.
 */
package app.conversation;

import messaging.response.AppComponent;
import messaging.response.ConversationCloseAction;
import messaging.ConversationEventListener;
import messaging.response.MessagingComponents;

import messaging.send.DialogTask;
import messaging.send.MessageQuery;
import messaging.send.UmsMessageQuery;

import app.messaging.db.BrandConnection;
import app.messaging.db.ClearClosedConversationsTask;
import app.messaging.db.CoBrowseMetadata;
import app.messaging.db.Conversation;
import app.messaging.db.ConversationData;
import app.messaging.db.ConversationRepository;
import app.messaging.db.ConversationStore;
import app.messaging.db.DialogInfo;
import db.SubscribeToDialogTask;
import app.messaging.db.UpdateTempDialogIdTask;

import app.messaging.AgentAvailableCallback;
import app.messaging.ChatMetadataLoader;

import app.requests2.MessageData;

import pending.PendingMessageQueue;
import parsing.ConversationParser;
import app.socket.ResponseHandler;
import app.socket.SocketManager;
import tasks.AsyncTask;
import tasks.TaskExecutor;
import utils.AppUtils;
import app.auth2.PreferenceStore;
import logging.Logger;
import tasks2.SocketTaskCallback;
import updates.ConversationUpdateRunnable;
import runnables.FetchFinishedRunnable;
import listeners.SubscribedDialogListener;

import androidx.activity.n_2;
import androidx.activity.o_2;
import androidx.camera.camera2.internal.D_2;
import androidx.camera.camera2.internal.E_2;
import androidx.camera.camera2.internal.d0_2;
import androidx.camera.camera2.internal.g0_2;
import androidx.camera.camera2.internal.h1_2;
import androidx.camera.core.r_2;
import androidx.room.s_2;

import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.model.Participants;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.model.g_2;
import com.evdedex.api.response.model.j_2;
import com.evdedex.api.response.model.k_2;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.api.response.types.DialogType;
import com.evdedex.api.response.types.TTRType;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.infra.Infra;
import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.x_2;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.MessageTimeoutQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Handler keyed by the string from getMessageType. Its public fields carry state from
 * parseResponse into handle and the later processing calls, and every parseResponse call
 * overwrites most of them. Code that calls methods out of order sees the values left by the
 * previous notification.
 */
public final class ExConversationChangeNotificationHandler extends ResponseHandler {

    private static final String TAG = "ExConversationChangeNotificationResponseHandler";

    /**
     * Set in parseResponse to true when the brand's stored KEY_PREF_LAST_UPDATE_TIME is 0 or a
     * fetch is pending for that brand; false when no BrandConnection is returned.
     * processConversations uses it to choose between the bulk-save path and the per-conversation
     * update path.
     */
    public boolean firstFetch;

    /**
     * Copied from the brand connection's recentOnly flag in parseResponse, which then sets the
     * connection's flag back to false, so the request applies to a single notification. handle
     * reads it to decide whether a history request over a time window is needed.
     */
    public boolean recentOnly;

    /**
     * Incremented in parseResponse for each OPEN entry and not reset anywhere in this class, so it
     * accumulates across notifications handled by the same instance; it only appears in the log
     * line of the closing path.
     */
    public int numOpenConversations = 0;

    /**
     * Incremented in parseResponse for each CLOSE or LOCKED entry, for both UPSERT and DELETE
     * events. Like the open counter, it is not reset in this class and is only logged.
     */
    public int numCloseConversations = 0;

    /**
     * Set in handle to the size of the UMS list, then decremented once per call to
     * onConversationCompleted; the call that brings it to zero or below triggers the final
     * bookkeeping.
     */
    public int numUpdatedConversations = 0;
    /**
     * Raised in queryUnreadMessages before each message query and lowered in that query's success
     * or error callback. Being atomic keeps the count consistent if those callbacks run on another
     * thread than the one that started the query.
     */
    public final AtomicInteger queryMessageRequestCounter = new AtomicInteger();
    /**
     * Starts true and is set to false by the first conversation taking the closing path in
     * updateConversation, which alone closes with clearInca true. In the open path it also decides
     * the close-conversation flag passed when a dialog turns CLOSE.
     */
    public boolean firstClosedConversation = true;

    /**
     * Subscription id from the last parsed response. It is the key into the connections map that
     * yields the brand id, and saveLastUpdateTime resolves the connection through it.
     */
    public String subscriptionId;

    /**
     * Brand resolved from the subscription id in parseResponse. A null value, or one with no
     * BrandConnection, makes handle and processConversations log and return without doing
     * anything.
     */
    public String brandId;

    /**
     * Last-update time read from preferences in parseResponse before it is overwritten with the
     * current time. handle falls back to it when no closed conversation is stored, so it holds the
     * time of the previous notification, not the current one.
     */
    public long lastUpdateTime = 0L;

    /**
     * Both models are built from the same components as the handler. They are used here to
     * register agents and controllers against a dialog or a conversation and to compute and apply
     * TTR values.
     */
    public final com.evdedex.messaging.model.b_2 conversationModel;
    public final com.evdedex.messaging.model.c_2 participantModel;
    public final MessagingComponents components;

    /**
     * Keeps the components and builds both models; no notification state is set here, so brandId
     * stays null until parseResponse has run.
     */
    public ExConversationChangeNotificationHandler(MessagingComponents components) {
        this.components = components;
        this.conversationModel = new com.evdedex.messaging.model.b_2(components);
        this.participantModel = new com.evdedex.messaging.model.c_2(components);
    }

    @Override
    public final String getMessageType() {
        return "cqm.ExConversationChangeNotification";
    }

    // # ------------------------------------------------------------- #
    //  Handling
    // # ------------------------------------------------------------- #

    @Override
    public final boolean handle(Object response) {
        // The response object is the list returned by parseResponse, so the unchecked cast holds
        // when the two are called in that order on the same handler.
        List<Conversation> umsConversations = (List<Conversation>) response;
        String brandId = this.brandId;
        // Returns true even when it exits early, so the notification counts as handled and none of
        // the processing or completion bookkeeping runs for it.
        if (brandId == null || components.connections.b(brandId) == null) {
            Logger.warn(TAG, "handle: Cannot get connection for brand " + this.brandId + ". Exit handle");
            return true;
        }
        // Seeds the completion counter with the UMS count only; INCA conversations added later do
        // not raise it.
        numUpdatedConversations = umsConversations.size();
        Logger.debug(TAG, "umsConversations: " + umsConversations.toString());

        // Last closed conversation of this brand, if there is exactly one match
        ConversationRepository conversations = components.conversations;
        // The state column stores the enum ordinal, so the query argument must be CLOSE.ordinal()
        // and not its name.
        Object[] args = new Object[2];
        args[0] = this.brandId;
        args[1] = ConversationState.CLOSE.ordinal();
        // Orders closed conversations of this brand by end time, newest first, and keeps one row:
        // the most recently ended closed conversation.
        Cursor cursor = conversations.database.rawQuery(
                "select * from conversations where target_id = ? and state = ? order by end_timestamp DESC limit 1",
                args);
        ConversationData lastClosedConversation = null;
        if (cursor != null) {
            try {
                // With LIMIT 1, the count check only rejects an empty cursor; moveToFirst already
                // fails when there are no rows.
                if (cursor.moveToFirst() && cursor.getCount() == 1) {
                    lastClosedConversation = new ConversationData(cursor);
                }
            } finally {
                // The cursor is closed in finally so it is released even if building
                // ConversationData from the row throws.
                cursor.close();
            }
        }

        boolean hasPendingFetch = components.conversations.isFetchPending(this.brandId);
        // Uses the end time of the last closed conversation when one exists, otherwise the stored
        // previous update time. Example: with no closed rows and lastUpdateTime 0, lastUpdate is 0
        // and the recent-only check below fails.
        long lastUpdate = lastClosedConversation == null ? lastUpdateTime : lastClosedConversation.endTimestamp;
        // The window starts at the last closed conversation's start time, but falls back to 0 (the
        // whole history) when nothing is stored or a fetch is already pending for the brand.
        long fromTimestamp = lastClosedConversation != null && !hasPendingFetch ? lastClosedConversation.startTimestamp : 0L;
        // The window ends at the start time of the first conversation in the list as sorted by
        // parseResponse, or at the current time when the list is empty.
        long toTimestamp = umsConversations.isEmpty() ? System.currentTimeMillis() : umsConversations.get(0).startTimestamp;

        // Without a pending fetch, the UMS list alone is processed unless only recent conversations
        // are wanted and the last closed one ended a day (86400000 ms) or more ago.
        if (!recentOnly || System.currentTimeMillis() - 86400000L < lastUpdate) {
            // A pending fetch always forces the history request, even when the time checks above
            // would allow direct processing.
            if (!hasPendingFetch) {
                processConversations(umsConversations, null);
                return true;
            }
        }

        // Logs each UMS conversation with its start and end times before the history request, to
        // help compare the two sources later.
        for (Conversation conversation : umsConversations) {
            Logger.debug("ums conversation list: ", conversation.conversationId + " startTs: "
                    + new Date(conversation.startTimestamp) + " ,  endTs: " + new Date(conversation.endTimestamp));
        }
        // The callback keeps a reference to this handler and to the UMS list, so the list must not
        // be changed after this point while the request is running.
        IncaConversationsCallback callback = new IncaConversationsCallback(this, umsConversations);
        // The constructed object gets the brand and the from and to timestamps computed above and
        // is executed at once; handle returns without waiting for it.
        new com.evdedex.messaging.network.http.c_2(components, this.brandId, fromTimestamp, toTimestamp, callback).execute();
        return true;
    }

    @Override
    public final Object parseResponse(JSONObject json) throws JSONException {
        // A JSON error from the parser is logged and swallowed, so a malformed message gives an
        // empty list and leaves every field below unchanged.
        ConversationParser parser;
        try {
            parser = new ConversationParser(json);
        } catch (JSONException e) {
            Logger.error(TAG, "Exception parsing JSON: ", e);
            parser = null;
        }
        // Array to contain the parsed conversations.
        ArrayList<Conversation> umsConversations = new ArrayList<>();

        if (parser == null)
            return umsConversations;

        ConversationParser.ParsedResponse response = parser.response;

        // Stored before anything else, because the brand lookups below and saveLastUpdateTime
        // later all go through this subscription id.
        subscriptionId = response.subscriptionId;

        // check if firstFetch
        String subscribedBrandId = (String) components.connections.b.get(subscriptionId);
        BrandConnection brandConnection = components.connections.b(subscribedBrandId);
        boolean hasPendingFetch = components.connections.c.conversations.isFetchPending(subscribedBrandId);
        if (brandConnection != null) {
            // Example: a brand that never stored an update time reads the default 0L, so
            // firstFetch is true; one with a stored time is a first fetch only while a fetch is
            // pending for it.
            firstFetch = brandConnection.preferences.getLong("KEY_PREF_LAST_UPDATE_TIME", 0L,
                    brandConnection.brandId) == 0L || hasPendingFetch;
        } else {
            firstFetch = false;
        }

        // get lastUpdateTime
        long lastUpdate = 0L;
        // The brand id is resolved again and kept in the field, and the stored update time is read
        // before the write below replaces it.
        brandId = (String) components.connections.b.get(response.subscriptionId);
        BrandConnection connection = components.connections.b(brandId);
        if (connection != null) {
            lastUpdate = connection.preferences.getLong("KEY_PREF_LAST_UPDATE_TIME", 0L, connection.brandId);
        }
        lastUpdateTime = lastUpdate;

        com.evdedex.messaging.controller.c_2 connections = components.connections;
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the current time as the new last-update time right away, before any conversation
        // is processed; saveLastUpdateTime writes it again once processing finishes.
        BrandConnection subscribedConnection = connections.b((String) connections.b.get(response.subscriptionId));
        if (subscribedConnection != null) {
            subscribedConnection.preferences.putLong("KEY_PREF_LAST_UPDATE_TIME", currentTimeMillis,
                    subscribedConnection.brandId);
        }

        // read recentOnly, then reset it on the connection
        BrandConnection brandConnect = components.connections.b(brandId);
        // The flag is read and then cleared on the connection, so a recent-only request covers
        // only the first notification after it was set.
        recentOnly = brandConnect != null && brandConnect.recentOnly;
        brandConnect = components.connections.b(brandId);
        if (brandConnect != null) {
            brandConnect.recentOnly = false;
        }

        for (com.evdedex.api.response.model.a_2 conversationEntry : response.conversations) {
            com.evdedex.api.response.model.c_2 conversationDetails = conversationEntry.b.b;

            if (conversationDetails != null) {
                g_2[] dialogs = conversationDetails.h;
                // A null dialog array is replaced by an empty one, so entries without dialogs skip
                // the broadcast loop.
                for (MultiDialog dialogWithMessage : dialogs != null ? dialogs : new g_2[0]) {
                    // Each co-browse dialog in the entry is broadcast with its message, even if
                    // the entry is later skipped for missing data or an unsupported event type.
                    if (MultiDialog.ChannelType.COBROWSE.equals(dialogWithMessage.a)) {
                        Bundle arguments = new Bundle();
                        arguments.putString("message", ((com.evdedex.api.response.model.b_2) dialogWithMessage).n);
                        AppUtils.sendBroadcast(arguments, "LPMessagingDialog\\COBROWSE");
                    }
                }
            }
            j_2 conversationEntry2 = conversationEntry.b;
            // Entries without a details object or with an empty conversation id are skipped and
            // add nothing to the list or the counters.
            if (conversationEntry2 == null || conversationEntry2.b == null || TextUtils.isEmpty(conversationEntry2.a)) {
                continue;
            }
            String eventType = conversationEntry.a;
            // Only UPSERT and DELETE events are turned into conversations; any other event type is
            // ignored.
            if (!TextUtils.equals("UPSERT", eventType) && !TextUtils.equals("DELETE", eventType)) {
                continue;
            }
            com.evdedex.api.response.model.e_2 details = conversationEntry2.b;
            // The state comes from field c when it is set, otherwise from field b; an entry with
            // neither is skipped.
            ConversationState state = details.c != null ? details.c : details.b;
            if (state == null) {
                continue;
            }
            switch (state) {
                case OPEN:
                    numOpenConversations++;
                    break;
                // LOCKED is rewritten to CLOSE and falls through on purpose, so a locked
                // conversation is counted, stored and processed as closed.
                case LOCKED:
                    state = ConversationState.CLOSE;
                case CLOSE:
                    // A DELETE of a closed conversation turns on hiding of closed conversations
                    // for the brand; a later UPSERT of a closed conversation removes that key
                    // again, but only if it exists.
                    if (TextUtils.equals("DELETE", eventType)) {
                        Logger.debug(TAG, "Parsing CLOSE event with type DELETE - Setting PREF_HIDE_CLOSED_CONVERSATIONS shared preferences key to TRUE");
                        PreferenceStore.getInstance().putBoolean("hide_closed_conversations", brandId, true);
                    } else if (TextUtils.equals("UPSERT", eventType)) {
                        boolean prefHiddenClosedsExists = PreferenceStore.getInstance().sharedPreferences
                                .contains(PreferenceStore.buildKey("hide_closed_conversations", brandId));
                        if (prefHiddenClosedsExists) {
                            Logger.debug(TAG, "Parsing CLOSE event with type UPSERT - Clearing PREF_HIDE_CLOSED_CONVERSATIONS key from shared preferences");
                            PreferenceStore.getInstance().remove("hide_closed_conversations", brandId);
                        }
                    }

                    numCloseConversations++;
                    break;
                default:
                    break;
            }

            String currentBrandId = brandId;
            // The conversation is built from scratch for each entry, with both brand and target
            // set to the current brand id.
            Conversation conversation = new Conversation(0);
            conversation.conversationId = conversationEntry2.a;
            conversation.brandId = currentBrandId;
            conversation.targetId = currentBrandId;

            Conversation.normalizeParticipants(details.a);

            k_2 ttrInfo = details.j;
            // An entry without TTR information defaults to NORMAL. Otherwise valueOf needs the
            // exact constant name, and any other string throws an IllegalArgumentException out of
            // parseResponse.
            conversation.ttrType = ttrInfo != null ? TTRType.valueOf(ttrInfo.a) : TTRType.NORMAL;
            conversation.state = state;
            conversation.participants = details.a;

            // Conversations from the server carry no local request id, so -1 is used here.
            conversation.requestId = -1L;
            conversation.sourceId = details.f;
            conversation.sourceType = details.g;
            conversation.endTimestamp = details.e;
            conversation.startTimestamp = details.d;
            // The value is multiplied by 1000, for example 600 becomes 600000. Without TTR
            // information the type is NORMAL and the value stays unset.
            if (ttrInfo != null) {
                conversation.ttrValue = ttrInfo.b * 1000;
            }
            conversation.createdTimestamp = details.l;
            com.evdedex.api.response.model.f_2 ref = details.k;
            if (ref != null) {
                conversation.refId = ref.a;
            }
            // Every conversation built here is marked as coming from UMS; queryUnreadMessages uses
            // this source to choose the query type.
            conversation.dataSource = FetchConversationManager.DATA_SOURCE.UMS;
            g_2[] detailsDialogs = details.h;
            conversation.dialogs = detailsDialogs;
            // When the server sends no dialogs, dialogs built by g_2.a from the conversation
            // itself are used instead, so the array below is never null.
            if (detailsDialogs == null) {
                Logger.logError("ConversationData", ErrorCode.ERR_00000061, "The data from server did not include any dialog, injecting an inducted dialog from the conversation's data");
                conversation.dialogs = g_2.a(conversation);
            }
            g_2[] conversationDialogs = conversation.dialogs;
            // A closed conversation whose only dialog is still OPEN gets the same rebuilt dialogs
            // as one without dialogs, so its stored dialog state does not contradict the
            // conversation state.
            if (conversationDialogs.length == 1 && conversationDialogs[0].b == DialogState.OPEN && conversation.state == ConversationState.CLOSE) {
                conversation.dialogs = g_2.a(conversation);
            }
            umsConversations.add(conversation);

            // Every co-browse dialog of the stored conversation triggers metadata saving, an
            // optional invitation message, an optional notification and a broadcast; any other
            // dialog is skipped.
            for (g_2 data1 : conversation.dialogs) {
                if (data1.a == MultiDialog.ChannelType.COBROWSE) {
                    //actually handle the coBrowse event
                    String coBrowseBrandId = brandId;
                    String agentId = conversation.getAssignedAgentId();

                    g_2 mainDialog = null;
                    // If several MAIN dialogs are listed, the last one wins. The search uses the
                    // dialogs as sent, not the rebuilt ones.
                    for (g_2 candidate : detailsDialogs) {
                        if (candidate.g == DialogType.MAIN) {
                            mainDialog = candidate;
                        }
                    }

                    // Without a MAIN dialog whose l flag is true, only this co-browse dialog is
                    // skipped; the rest of the entry is still processed.
                    if (mainDialog == null || !mainDialog.l) {
                        Logger.logError("CoBrowseManager", ErrorCode.ERR_00000159, "main dialog missing or closed");
                        continue;
                    }

                    String automaticMessageKey = details.m;
                    String dialogId = data1.c;

                    final CoBrowseMetadata metaDataByDialogId = ChatMetadataLoader.loadMetadata(automaticMessageKey, dialogId);
                    final CoBrowseMetadata metaData = data1.h;
                    // The dialog's own metadata is kept, and only a missing callLink is filled
                    // from metadata loaded by the automatic message key and dialog id.
                    if (metaDataByDialogId != null && metaData != null && metaData.callLink == null) {
                        metaData.callLink = metaDataByDialogId.callLink;
                    }

                    if (metaData == null) {
                        Logger.logError("CoBrowseManager", ErrorCode.ERR_00000159, "metadata is missing");
                        continue;
                    }

                    String sessionState = metaData.sessionState;
                    String notificationKey = metaData.notificationKey;
                    String coBrowseDialog = metaData.dialogId;

                    /*
                        preferences save file
                     */
                    final PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    String key = o_2.c("cobrowse_metadata", dialogId);
                    JSONObject metaDataJson;
                    // The metadata is written as JSON under a key built from the dialog id, with
                    // the automatic message key as the second store argument.
                    try {
                        metaDataJson = new JSONObject();
                        metaDataJson.put("serviceId", metaData.serviceId);
                        metaDataJson.put("expires", metaData.expires);
                        metaDataJson.put("sessionState", sessionState);
                        metaDataJson.put("dialogId", coBrowseDialog);
                        metaDataJson.put("mode", metaData.mode);
                        metaDataJson.put("notificationKey", notificationKey);
                        metaDataJson.put("callLink", metaData.callLink);
                    } catch (JSONException e) {
                        Logger.warn("CoBrowseMetadata", "getJsonString: error parsing quick reply json", e);
                        metaDataJson = null;
                    }
                    String metaDataAsJsonString = metaDataJson.toString();
                    preferenceStore.putString(key, automaticMessageKey, metaDataAsJsonString);

                    /*
                        add message
                     */
                    final AtomicBoolean newMessagesAdded = new AtomicBoolean(false);
                    String mainDialogId = mainDialog.c;
                    // Only an INVITED session creates a chat message; other session states just
                    // update the stored metadata and broadcast.
                    if ("INVITED".equals(metaData.sessionState)) {
                        ArrayList coBrowseMessages = components.messages.z(AmsMessages.MessagesSortedBy.DialogId,
                                mainDialogId, -1, -1L, -1L);
                        ArrayList filteredList = new ArrayList<>();
                        if (coBrowseMessages != null) {
                            Logger.debug("CoBrowseManager", "CoBrowse messages retrieved: " + coBrowseMessages.size() + "   for mainDialogId: " + mainDialogId);
                            // When the metadata names a co-browse dialog, only messages of that
                            // dialog count; without one, every message of the main dialog counts.
                            if (coBrowseDialog != null) {
                                for (com.evdedex.messaging.model.e_2 message : (ArrayList<com.evdedex.messaging.model.e_2>) coBrowseMessages) {
                                    if (message.a.b.equals(coBrowseDialog)) {
                                        filteredList.add(message);
                                    }
                                }
                            } else {
                                filteredList.addAll(coBrowseMessages);
                            }
                        }

                        Logger.debug("CoBrowseManager", "CoBrowse INVITATION intercepted!! callLink: " + metaData.callLink);

                        Logger.debug("CoBrowseManager", "CoBrowse found " + filteredList.size() + " messages on mainDialogId " + mainDialogId + " with coBrowseDialog " + coBrowseDialog);

                        // A message is created only when none exists yet, so repeated
                        // notifications for the same invitation do not add duplicates.
                        if (filteredList.size() == 0) {
                            Logger.debug("CoBrowseManager", "CoBrowse INVITATION intercepted!! creating a message for dialogId: " + dialogId);
                            String messageId = x_2.a();
                            MessagingChatMessage chatMessage =
                                    new MessagingChatMessage(
                                            agentId,
                                            data1.c,
                                            data1.j,
                                            mainDialog.c,
                                            messageId,
                                            MessagingChatMessage.MessageType.COBROWSE,
                                            MessagingChatMessage.MessageState.RECEIVED, EncryptionVersion.NONE);

                            // The new message is passed true unless history is set to show only
                            // closed conversations.
                            LPConversationsHistoryStateToDisplay shoWHistoryState =
                                    components.configuration.getHistoryConversationsStateToDisplay();
                            // Add the message to UI.
                            components.messages.j(
                                    chatMessage,
                                    shoWHistoryState != LPConversationsHistoryStateToDisplay.CLOSE)
                                    .execute();
                            newMessagesAdded.set(true);

                            // Remembered on the dialog store as the current co-browse dialog only
                            // when a new invitation message was created.
                            components.dialogs.coBrowseDialogId = dialogId;
                        } else {
                            Logger.debug("CoBrowseManager", "CoBrowse has already a message. Updated only the CoBrowse metadata");
                        }
                    }

                    // This app-level preference defaults to true, so the notification below needs
                    // only a notification key unless the preference was stored as false.
                    boolean forceCoBrowsePreference = preferenceStore.getBoolean("enable_transcendent_messages_preference_key", "appLevelPreferences", true);

                    if (notificationKey != null && (AppComponent.getInstance().components.features.isCoBrowseEnabled(coBrowseBrandId) || forceCoBrowsePreference)) {
                        Infra instance = Infra.instance;
                        String packageName = instance.getApplicationContext().getPackageName();
                        // The notification text is a string resource named "cobrowse_" plus the
                        // automatic message key, looked up at runtime in the app package.
                        int resId = instance.getApplicationContext().getResources().getIdentifier("cobrowse_" + metaData.getAutomaticMessageKey(), "string", packageName);
                        String message = instance.getApplicationContext().getString(resId);

                        // The first id in participant array b is used as the agent both for the
                        // profile request and for the broadcast below.
                        String participantAgentId = details.a.b[0];
                        AsyncTask asyncTask = AppComponent.getInstance().components.users.getUserProfile(participantAgentId);
                        asyncTask.errorCallback = new AgentAvailableCallback(message, mainDialog, data1, participantAgentId, coBrowseBrandId, newMessagesAdded);
                        asyncTask.execute();
                    }

                    Logger.debug("CoBrowseManager", "CoBrowse intercepted!! " + sessionState + "  dialog.metaDataLastUpdateTs: " + data1.j + "   dialogId: " + coBrowseDialog + "  getAutomaticMessageKey: " + metaData.getAutomaticMessageKey());

                    final Bundle arguments = new Bundle();
                    arguments.putString("dialogId", coBrowseDialog);
                    arguments.putString("brandId", coBrowseBrandId);
                    arguments.putString("agentId", details.a.b[0]);
                    arguments.putString("sessionState", sessionState);
                    arguments.putString("automaticMessageKey", metaData.getAutomaticMessageKey());
                    arguments.putBoolean("newMessages", newMessagesAdded.get());
                    arguments.putString("mainDialogId", mainDialogId);
                    // The broadcast is sent for every co-browse dialog that passed the main-dialog
                    // and metadata checks, whatever the session state.
                    AppUtils.sendBroadcast(arguments, "BROADCAST_COBROWSE_RECEIVED");
                }
            }
        }
        // Sorting uses Conversation's natural order. handle relies on this order when it reads the
        // first element as the end of the history window.
        Collections.sort(umsConversations);


        return umsConversations;

    }

    /**
     * Compares the conversation's assigned agent with the dialog's and acts only on a change:
     * empty to set, set to empty, or two different ids. Example: the dialog has agent "a", the
     * conversation has none, so null is registered as the agent for that dialog.
     */
    public final void updateAssignedAgent(Conversation conversation, DialogInfo dialogInfo) {

        if ((TextUtils.isEmpty(conversation.getAssignedAgentId()) && !TextUtils.isEmpty(dialogInfo.assignedAgentId))
                || (!TextUtils.isEmpty(conversation.getAssignedAgentId()) && TextUtils.isEmpty(dialogInfo.assignedAgentId))
                || (dialogInfo.assignedAgentId != null && conversation.getAssignedAgentId() != null && !dialogInfo
                .assignedAgentId.equals(conversation.getAssignedAgentId()))) {

            String agentId = conversation.getAssignedAgentId();
            if (TextUtils.isEmpty(agentId)) {
                Logger.info(TAG, "Assigned agent for conversation " + conversation.conversationId + " was cleared");
                agentId = null;
            } else {
                Logger.info(TAG, "new Assigned agent for conversation " + conversation.conversationId);
            }
            // Registers the conversation's agent, not the dialog's old one, as an AGENT against
            // the dialog id.
            participantModel.d(conversation.targetId, new String[]{agentId},
                    UserProfile.UserType.AGENT, dialogInfo.dialogId, true);

        }
    }

    /**
     * Takes the UMS list from handle and an INCA list that may be null; the first-fetch flag
     * decides whether everything is bulk-saved or applied one by one.
     */
    public final void processConversations(List<Conversation> umsConversations, ArrayList<Conversation> incaConversations) {

        String brandId = this.brandId;

        // Same brand guard as in handle, because this method can also be reached from the history
        // callback.
        if (brandId == null || components.connections.b(brandId) == null) {
            Logger.warn(TAG, "fetchHistoryMessages: Cannot get connection for brand " + this.brandId + ". " +
                    "Exit handle");
            return;
        }

        if (firstFetch) {

            Logger.debug(TAG, "Start FetchConversationManager - Got " + numUpdatedConversations + " conversations");
            FetchConversationManager fetchCrm = new FetchConversationManager(components);
            String currentBrandId = this.brandId;
            // With nothing to save, the connection goes online only if the network is available, a
            // pending fetch is recorded when it is not, and the fetch-finished runnable is queued.
            if ((umsConversations == null || umsConversations.size() == 0)
                    && (incaConversations == null || incaConversations.size() == 0)) {
                com.evdedex.messaging.controller.c_2 connections = fetchCrm.a_5.connections;
                synchronized (connections) {
                    BrandConnection connection = connections.b(currentBrandId);
                    if (connection != null) {
                        boolean networkAvailable = com.evdedex.infra.f_2.a();
                        connection.setOnline(networkAvailable);
                        fetchCrm.a_5.conversations.setPendingFetch(currentBrandId, !networkAvailable);
                    }
                }
                AmsMessages messages = fetchCrm.a_5.messages;
                TaskExecutor.execute(new FetchFinishedRunnable(1, messages, true));
            } else {
                // Calculate number of conversations needed to perform query messages
                int umsSize = (umsConversations == null || umsConversations.size() == 0) ? 0 : umsConversations.size();
                int incaSize = (incaConversations == null || incaConversations.size() == 0) ? 0 : incaConversations.size();
                int totalSize = umsSize + incaSize;
                // At most two conversations get a message query. Example: 3 UMS and 4 INCA
                // conversations give a total of 7, so the value is 2; a single conversation gives
                // 1.
                int totalAfterQueryMessage = totalSize >= 2 ? 2 : totalSize;

                fetchCrm.e = totalAfterQueryMessage;
                if (totalAfterQueryMessage > 0) {
                    // The queue can hold twice the number of queried conversations. It is
                    // registered with FALSE under its hash code and passed to the worker thread,
                    // which starts before any conversation is saved.
                    ArrayBlockingQueue blockingQueue = new ArrayBlockingQueue<>(totalAfterQueryMessage * 2);
                    fetchCrm.g.put(blockingQueue.hashCode(), Boolean.FALSE);

                    //start thread that specified by queue
                    new Thread(new com.evdedex.messaging.commands.tasks.a_2(
                            fetchCrm,
                            totalAfterQueryMessage,
                            blockingQueue,
                            true,
                            currentBrandId,
                            true)
                    ).start();

                    // UMS based conversations query messages for all conversations
                    int i = 0;
                    if (umsConversations != null) {
                        for (Conversation conversation : umsConversations) {
                            // A closed UMS conversation that INCA also returned is skipped when
                            // the end-time lookup names INCA as its source; the INCA copy is saved
                            // below instead.
                            if (conversation.state == ConversationState.CLOSE && incaConversations != null) {
                                // A closed UMS conversation that INCA also returned is skipped
                                // when its end time belongs to INCA.
                                boolean presentInInca = false;
                                for (Conversation incaConversation : incaConversations) {
                                    if (incaConversation.conversationId.equals(conversation.conversationId)) {
                                        presentInInca = true;
                                        break;
                                    }
                                }
                                if (!presentInInca) {
                                    Logger.info("FetchConversationManager", "isConversationPresentInHistory: UMS conversation " + conversation.conversationId
                                            + " is missing from INCA conversations list. Fetch it from UMS.");
                                } else if (fetchCrm.a_5.conversations.getDataSource(conversation.endTimestamp) == FetchConversationManager.DATA_SOURCE.INCA) {
                                    continue;
                                }
                            }

                            // The index only advances for saved conversations, so the first one or
                            // two saved, UMS before INCA, are the ones that get messages.
                            boolean performFetchHistory = i < totalAfterQueryMessage;
                            Logger.debug("FetchConversationManager", "Saving conversation #" + i + " source: UMS." + " bringing messages: " + performFetchHistory);
                            fetchCrm.f(conversation, performFetchHistory, blockingQueue, i, FetchConversationManager.DATA_SOURCE.UMS);
                            i++;
                        }
                    }

                    // INCA based conversations perform query messages for all INCA conversations
                    if (incaConversations != null) {
                        for (Conversation conversation : incaConversations) {
                            boolean performFetchHistory = i < totalAfterQueryMessage;
                            Logger.debug("FetchConversationManager", "Saving conversation #" + i + " source: INCA." + " bringing messages: " + performFetchHistory);
                            fetchCrm.f(conversation, performFetchHistory, blockingQueue, i, FetchConversationManager.DATA_SOURCE.INCA);
                            i++;
                        }
                    }

                    Logger.debug("FetchConversationManager", "Finished updating conversations in DB. waiting for query messages responses (if there is))");
                } else {
                    // No query messages. Save the conversations without a queue
                    int i = 0;
                    for (Conversation conversation : umsConversations) {
                        fetchCrm.f(conversation, false, null, i, FetchConversationManager.DATA_SOURCE.UMS);
                        i++;
                    }
                    for (Conversation conversation : incaConversations) {
                        fetchCrm.f(conversation, false, null, i, FetchConversationManager.DATA_SOURCE.INCA);
                        i++;
                    }

                    AsyncTask task = new AsyncTask<>(new d0_2(5));
                    task.requestCallback = new androidx.camera.camera2.internal.u_2(8, fetchCrm, currentBrandId);
                    task.execute();
                }
            }

            // On the bulk-save path the last-update time is saved right away, not from
            // onConversationCompleted.
            saveLastUpdateTime();
        } else {
            Logger.debug(TAG, "Start updateConversations - Got " + numUpdatedConversations + " conversations");
            // With no UMS conversations, the completion step runs directly and drops the counter
            // from 0 to -1, which lets it finish at once.
            if (numUpdatedConversations == 0) {
                onConversationCompleted();
            }
            else {
                // UMS conversations are applied before INCA ones. The INCA ones were not counted
                // in numUpdatedConversations.
                for (Conversation conversation : umsConversations) {
                    updateConversation(conversation);
                }
                if (incaConversations != null) {
                    for (Conversation conversation : incaConversations) {
                        updateConversation(conversation);
                    }
                }
            }
            Logger.debug(TAG, "subscribeToCurrentOpenDialogIfExists");
            ConversationStore conversationStore = AppComponent.getInstance().components.dialogs;
            // After the updates, a task subscribes to the brand's currently open dialog, if any;
            // its result goes to a listener that holds this handler.
            AsyncTask task = new AsyncTask<>(new SubscribeToDialogTask(conversationStore, this.brandId, 1));
            task.resultListener = new SubscribedDialogListener(8, this);
            task.execute();
            // An empty UMS list marks the brand's fetch as completed here, in addition to the
            // completion step above.
            if (umsConversations.size() == 0) {
                AppComponent.getInstance().components.conversations.markCompleted(this.brandId);
            }
        }
    }

    /**
     * this method is used when a real conversation is reported and we need to replace the temp conversation Id with the real one
     */
    public final void replaceTempConversation(Conversation newConversation) {

        // first update the conversation in the DB.
        ConversationRepository conversations = components.conversations;
        new Handler(Looper.getMainLooper());
        String[] tempConversationArgs = {"TEMP_CONVERSATION"};
        // The temp conversation row is deleted before the dialog is moved, so only the dialog and
        // its pending messages carry over to the real conversation.
        conversations.database.delete("conversation_id=?", tempConversationArgs);
        Logger.debug("AmsConversations", "Finished removing temp conversation");

        final ConversationStore conversationManger = components.dialogs;
        DialogInfo dialog;
        // With offline messaging on, the offline dialog is preferred. Messages waiting on the temp
        // dialog are moved onto it and the temp queue is emptied, so each message is sent once
        // below.
        if (conversationManger.components.offlineMessaging.settings.isEnabled()) {
            dialog = conversationManger.getDialog("OFFLINE_DIALOG");
            DialogInfo tempDialog = conversationManger.getDialog("TEMP_DIALOG");
            if (dialog == null) {
                dialog = tempDialog;
            } else if (tempDialog != null) {
                // Move the messages waiting on the temp dialog to the offline dialog
                PendingMessageQueue tempQueue = tempDialog.pendingMessages;
                ArrayList tempMessages = (ArrayList) tempQueue.messages;
                ((ArrayList) dialog.pendingMessages.messages).addAll(tempMessages);
                ((ArrayList) tempQueue.messages).clear();
            }
        } else {
            dialog = conversationManger.getDialog("TEMP_DIALOG");
        }
        AsyncTask task = null;

        // Both placeholder dialogs are removed from the store, and the reused dialog object is
        // then given the real state, ids, TTR, request id and agent and added back under its new
        // id.
        if (dialog != null) {
            conversationManger.removeDialog(newConversation.targetId, "OFFLINE_DIALOG");
            String targetId = newConversation.targetId;
            androidx.camera.camera2.internal.Y_2.e("Removing temp dialog Id: TEMP_DIALOG target Id: ", targetId, "AmsDialogs");
            DialogInfo activeDialog = conversationManger.activeDialog;
            // The active dialog is cleared if it is still the temp one, so nothing points at the
            // removed placeholder.
            if (activeDialog != null && activeDialog.dialogId.equals("TEMP_DIALOG")) {
                Logger.debug("AmsDialogs", FlowTags.DIALOGS, "removeDialog: Cleaning active dialog: " + conversationManger.activeDialog.dialogId);
                conversationManger.activeDialog = null;
            }
            conversationManger.removeDialog(targetId, "TEMP_DIALOG");
            dialog.setState(DialogState.parse(newConversation.state));
            dialog.startTimestamp = newConversation.startTimestamp;
            // The new dialog id is the first server dialog's id when there is one, otherwise the
            // conversation id.
            dialog.dialogId = newConversation.dialogs != null && newConversation.dialogs.length > 0 && newConversation.dialogs[0] != null ? newConversation.dialogs[0].c : newConversation.conversationId;
            dialog.conversationId = newConversation.conversationId;
            dialog.setTtrType(newConversation.ttrType);
            dialog.requestId = newConversation.requestId;
            dialog.assignedAgentId = newConversation.getAssignedAgentId();
            conversationManger.addDialog(dialog);
            task = new AsyncTask<>(new DialogTask(
                    2,
                    conversationManger,
                    dialog));
        }
        if (task == null) {
            return;
        }

        // The task's command is called directly on the current thread instead of being executed,
        // so the updated dialog is ready for the steps below.
        DialogInfo updatedDialog = (DialogInfo) task.command.call();

        final String tempDialogId = updatedDialog.dialogId;
        final String conversationId = updatedDialog.conversationId;

        UpdateTempDialogIdTask updateTempDialogIdTask = new UpdateTempDialogIdTask(components.messages, tempDialogId);
        new Handler(Looper.getMainLooper());
        updateTempDialogIdTask.execute();

        ConversationStore dialogStore = components.dialogs;
        String[] tempDialogArgs = {brandId, "TEMP_DIALOG"};
        new Handler(Looper.getMainLooper());
        // The temp dialog row for this brand is deleted from the database and the TEMP_DIALOG
        // entry is removed from the id map.
        dialogStore.database.delete("brand_id = ? AND dialog_id = ?", tempDialogArgs);
        Logger.debug("AmsDialogs", "Finished removing dialog. Dialog: " + dialogStore.dialogsById.remove("TEMP_DIALOG"));
        Logger.debug(TAG, "Finished updating messages with server id");


        PendingMessageQueue queue = updatedDialog.pendingMessages;
        // Each queued message is re-addressed to the new dialog and conversation, sent on the
        // socket and given a publish timeout; the queue is then cleared so nothing is sent twice.
        for (final MessageData message : (ArrayList<MessageData>) queue.messages) {
            Logger.debug(TAG, "Finished updating messages with server id, message: " + Logger.toLogString(message));
            message.dialogId = tempDialogId;
            message.conversationId = conversationId;
            SocketManager.getInstance().sendRequest(message);
            components.messages.n.a(MessageTimeoutQueue.MessageType.PUBLISH,
                    (int) message.timeoutId, brandId, tempDialogId, message.messageId);
        }
        ((ArrayList) queue.messages).clear();
    }

    /**
     * manage callbacks for message query.
     **/
    public final void onConversationCompleted() {
        // The counter is set to the UMS list size in handle and is decremented once per finished
        // conversation and once per finished message query. Only the call that brings it to 0 or
        // below goes on. Example: 3 conversations give early returns at 2 and 1, and the third
        // call finishes. A count of 0 drops to -1 and finishes at once.
        numUpdatedConversations--;
        Logger.debug(TAG, "onHandleConversationCompleted, mNumOfUpdatedConversations = "
                + numUpdatedConversations + ", queryMessageRequestCounter:" + queryMessageRequestCounter);
        if (numUpdatedConversations > 0) {
            return;
        }
        saveLastUpdateTime();
        // Online state and the fetch-finished signal are only reported once no message query is
        // outstanding. The counter is raised in queryUnreadMessages and lowered in its success
        // and error callbacks.
        if (queryMessageRequestCounter.get() == 0) {
            com.evdedex.messaging.controller.c_2 connections = components.connections;
            synchronized (components.conversations) {
                boolean hasPendingFetch = components.conversations.isFetchPending(brandId);

                BrandConnection connection = connections.b(brandId);
                if (connection != null) {
                    connection.setOnline(!hasPendingFetch);
                }
                // Inside this block numUpdatedConversations is always zero or below, so the
                // fetch-finished flag depends only on whether a fetch is still pending.
                components.messages.r()
                        .a(numUpdatedConversations <= 0
                                && !hasPendingFetch);
            }
        }
    }

    /**
     * Registers the dialog's assigned agent against the dialog, queues the dialog save on the
     * executor, then starts the message query. The save and the query are not ordered against each
     * other.
     */
    public final void saveDialog(DialogInfo dialogInfo, FetchConversationManager.DATA_SOURCE dataSource) {
        participantModel.d(dialogInfo.targetId, new String[]{dialogInfo.assignedAgentId},
                UserProfile.UserType.AGENT, dialogInfo.dialogId, true);

        final ConversationStore conversationManger = components.dialogs;
        TaskExecutor.execute(new E_2(9, conversationManger, dialogInfo));
        queryUnreadMessages(dialogInfo, dataSource);
    }


    public final void queryUnreadMessages(DialogInfo dialogInfo, FetchConversationManager.DATA_SOURCE dataSource) {
        // Co-browse dialogs return before the counter is raised, so they never call
        // onConversationCompleted from here.
        if (dialogInfo.channelType == MultiDialog.ChannelType.COBROWSE) {
            Logger.debug(TAG, "Skipping messages query for CoBrowse dialog");
            return;
        }
        Logger.debug(TAG, "There are some unread messages for conversationId " + dialogInfo.conversationId + ", " +
                "dialogId: " + dialogInfo.dialogId + " " +
                "Current last message sequence in db = " + dialogInfo.lastServerSequence);
        Logger.debug(TAG, "Sending request to query unread messages... " +
                "newer than sequence: " + dialogInfo.lastServerSequence + " " +
                "source = " + dataSource);

        com.evdedex.infra.otel.b_2 cqmSpan = null;
        MessageQuery query = null;
        // INCA queries go by owner topic, conversation and dialog id. UMS queries start after the
        // dialog's last server sequence, mark the conversation as fetching and open a trace span.
        switch (dataSource) {
            case INCA:
                Logger.debug(TAG, "queryMessages INCA: query for dialogId: " + dialogInfo.dialogId +
                        ", conversationId: " + dialogInfo.conversationId);
                // query using inca query message task
                final String dialogId = dialogInfo.dialogId;
                final String conversationId = dialogInfo.conversationId;
                final String ownerTopicId = dialogInfo.ownerTopicId;

                query = new com.evdedex.messaging.network.http.f_2(components, ownerTopicId, conversationId, dialogId, true);
                break;
            case UMS:
                Logger.debug(TAG, "queryMessages UMS: query for dialogId: " + dialogInfo.dialogId +
                        ", conversationId: " + dialogInfo.conversationId);

                // query using traditional query message task
                query = new UmsMessageQuery(components, brandId, dialogInfo.conversationId, dialogInfo.dialogId,
                        dialogInfo.lastServerSequence, true);
                components.conversations.markFetching(brandId, dialogInfo.conversationId);
                cqmSpan = com.evdedex.infra.otel.a_2.a(LPTraceType.UMS_GET_CONV_MESSAGES);
                break;
        }
        // The counter is raised before the callback is attached and the query runs, so a
        // completion from another query cannot see zero while this one is outstanding.
        queryMessageRequestCounter.incrementAndGet();

        final com.evdedex.infra.otel.b_2 finalCqmSpan = cqmSpan;
        query.setCallback(new SocketTaskCallback() {
            @Override
            public final void onSuccess() {
                // Only UMS queries have a span; both callbacks close it, lower the counter and
                // then run the completion step.
                if (finalCqmSpan != null) finalCqmSpan.c();
                queryMessageRequestCounter.decrementAndGet();
                onConversationCompleted();
            }

            @Override
            public final void onError(SocketTaskType task, Throwable exception) {
                if (finalCqmSpan != null) finalCqmSpan.b();
                queryMessageRequestCounter.decrementAndGet();
                onConversationCompleted();
            }
        });
        query.execute();
    }

    /**
     * save last update time
     **/
    public final void saveLastUpdateTime() {
        androidx.activity.compose.d_2.g(new StringBuilder("Saving last notification update for mSubscriptionId:"), subscriptionId,
                TAG);
        com.evdedex.messaging.controller.c_2 connections = components.connections;
        String subscription = this.subscriptionId;
        long currentTimeMillis = System.currentTimeMillis();
        // Resolves the brand through the subscription map, not the brandId field, and writes the
        // current time only when a connection exists.
        BrandConnection connection = connections.b((String) connections.b.get(subscription));
        if (connection != null) {
            connection.preferences.putLong("KEY_PREF_LAST_UPDATE_TIME", currentTimeMillis, connection.brandId);
        }
    }

    public final void updateConversation(Conversation conversationData) {
        DialogInfo dialog = null;
        // Ordinal 2 takes the open-conversation path, ordinal 0 the closing path.
        switch (conversationData.state.ordinal()) {
            case 2: {
                // The open path compares the incoming conversation with the active dialog: the
                // same conversation means its dialogs are reconciled, a different or missing one
                // means a new conversation.
                DialogInfo currentDialog = components.dialogs.getActiveDialog();
                ArrayList<DialogInfo> dialogList = ConversationStore.toDialogs(conversationData);

                if (currentDialog != null && conversationData.conversationId.equals(currentDialog.conversationId)) {
                    DialogInfo openDialog = null;
                    for (DialogInfo i : dialogList) {
                        DialogState newState = i.state;

                        DialogInfo dialogIfExists = components.dialogs.getDialog(i.dialogId);
                        // A dialog not yet in the store that arrives OPEN becomes the one to save
                        // and activate; more than one such dialog is logged as an error, and the
                        // last one wins.
                        final boolean NEW_DIALOG = dialogIfExists == null;
                        DialogState originalState = dialogIfExists != null ? dialogIfExists.state : null;

                        if (NEW_DIALOG && newState == DialogState.OPEN) {
                            if (openDialog != null) {
                                Logger.logError(TAG, ErrorCode.ERR_000000BD, "Can't be! There are too many open dialogs in the same conversation");
                            }
                            openDialog = i;
                        }
                        // For known dialogs only state changes matter: a move to OPEN makes it the
                        // open dialog, and a move to CLOSE starts a close task.
                        if (originalState != newState && !NEW_DIALOG) {
                            switch (newState) {
                                case OPEN:
                                    if (openDialog != null) {
                                        Logger.logError(TAG, ErrorCode.ERR_000000BE, "Can't be! There are too many open dialogs in the same conversation");
                                    }
                                    openDialog = i;
                                    break;
                                case CLOSE: {
                                    boolean CLOSE_CONVERSATION = !firstClosedConversation;
                                    // Dialogs already closed and co-browse dialogs are not closed
                                    // again.
                                    if (dialogIfExists.isClosed() || i.channelType == MultiDialog.ChannelType.COBROWSE) {
                                        Logger.logError(TAG, ErrorCode.ERR_000000C1, "Cannot close a closed dialog");
                                        break;
                                    }
                                    String confAssignedAgentId = i.assignedAgentId;
                                    // The close task gets this handler in all three callbacks,
                                    // along with the conversation, the dialog and its assigned
                                    // agent taken before closing.
                                    AsyncTask task = components.dialogs.closeDialog(conversationData, i, CLOSE_CONVERSATION);
                                    task.requestCallback = new ConversationCloseAction(this, conversationData, i, 1);
                                    task.resultListener = new ClosedDialogResultHandler(this, i, confAssignedAgentId, conversationData);
                                    task.errorCallback = new g0_2(12, this);
                                    task.execute();
                                    break;
                                }
                                default:
                                    Logger.logError(TAG, ErrorCode.ERR_000000BF, "This scenario can't occur! conversation data: " + Logger.toLogString(conversationData));
                                    break;
                            }
                        }
                    }
                    if (openDialog != null) { // there was a state change we want to report here
                        // A co-browse dialog that turned open is saved as CLOSE but still becomes
                        // the active dialog.
                        if (openDialog.channelType.equals(MultiDialog.ChannelType.COBROWSE)) {
                            openDialog.setState(DialogState.CLOSE);
                        }
                        saveDialog(openDialog, conversationData.dataSource);
                        components.dialogs.setActiveDialog(openDialog);
                    }
                    androidx.activity.compose.d_2.g(new StringBuilder("Updating current conversation TTR In DB . conversation id = "),
                            conversationData.conversationId, TAG);
                    // The current dialog is always queried, even when no dialog state changed;
                    // this raises the query counter too.
                    queryUnreadMessages(currentDialog, conversationData.dataSource);

                    // Check for changes in assigned agent
                    updateAssignedAgent(conversationData, currentDialog);

                    // updateConversationInDB
                    ConversationRepository repository = components.conversations;
                    // The stored conversation is looked up by target id and compared field by
                    // field; only changed columns go into the values written back.
                    ConversationData convData = repository.getConversation(conversationData.targetId);
                    ContentValues values = new ContentValues();

                    if (convData.state != conversationData.state) {
                        convData.state = conversationData.state;
                        values.put("state", conversationData.state != null ? conversationData.state.ordinal() : -1);
                    }
                    if (convData.ttrType != conversationData.ttrType) {
                        convData.setTtrType(conversationData.ttrType);
                        // A TTR change notifies the listener for ordinals 3 and 1 only; any other
                        // change is stored without a callback.
                        switch (conversationData.ttrType.ordinal()) {
                            case 3:
                                repository.components.listener.onConversationMarkedAsUrgent();
                                break;
                            case 1:
                                repository.components.listener.onConversationMarkedAsNormal();
                                break;
                            default:
                                // do nothing
                                break;
                        }
                        values.put("ttr_type", conversationData.ttrType.ordinal());
                    }
                    if (convData.requestId != conversationData.requestId) {
                        convData.requestId = conversationData.requestId;
                        values.put("request_id", conversationData.requestId);
                    }

                    if (!TextUtils.equals(convData.conversationId, conversationData.conversationId)) {
                        convData.conversationId = conversationData.conversationId;
                        values.put("conversation_id", convData.conversationId);
                    }

                    // Unread counts on the current conversation are reset to 0, and a broadcast
                    // with the target id is sent only if the count was not already 0.
                    if (convData.unreadMessagesCount != 0) {
                        convData.unreadMessagesCount = 0;
                        values.put("unread_msg_count", 0);
                        Bundle arguments = new Bundle();
                        arguments.putString("CONVERSATION_TARGET_ID", convData.targetId);
                        Logger.debug("AmsConversations", "Sending Conversation update with : " + arguments);
                        AppUtils.sendBroadcast(arguments, "BROADCAST_UPDATE_UNREAD_MSG");
                    }
                    if (convData.startTimestamp != conversationData.startTimestamp) {
                        convData.startTimestamp = conversationData.startTimestamp;
                        values.put("start_timestamp", conversationData.startTimestamp);
                    }

                    // The database write is queued only when at least one column changed.
                    if (values.size() > 0) {
                        TaskExecutor.execute(new ConversationUpdateRunnable(repository, values, conversationData, convData, 1));
                    }

                    ConversationStore conversationManager = components.dialogs;

                    ArrayList<DialogInfo> dialogs = ConversationStore.toDialogs(conversationData);

                    // Each incoming dialog that already exists in the store gets the same
                    // compare-and-write treatment; unknown dialogs are left to the loop above.
                    for (DialogInfo d : dialogs) {
                        DialogInfo original = conversationManager.getDialog(d.dialogId);
                        if (original != null) {
                            ContentValues values1 = new ContentValues();
                            if (original.state != d.state) {
                                original.setState(d.state);
                                values1.put("state", d.state != null ? d.state.ordinal() : -1);
                            }
                            if (original.ttrType != d.ttrType) {
                                original.setTtrType(d.ttrType);
                                switch (d.ttrType.ordinal()) {
                                    case 3:
                                        conversationManager.components.listener.onConversationMarkedAsUrgent();
                                        break;
                                    case 1:
                                        conversationManager.components.listener.onConversationMarkedAsNormal();
                                        break;
                                    default:
                                        // do nothing
                                        break;
                                }
                                values1.put("ttr_type", d.ttrType.ordinal());
                            }
                            // The dialog's request id is compared with the conversation's, not
                            // with the dialog's own.
                            if (original.requestId != conversationData.requestId) {
                                original.requestId = conversationData.requestId;
                                values1.put("request_id", conversationData.requestId);
                            }

                            if (!TextUtils.equals(original.conversationId, d.conversationId)) {
                                original.conversationId = d.conversationId;
                                values1.put("conversation_id", d.conversationId);
                            }

                            if (!TextUtils.equals(original.assignedAgentId, d.assignedAgentId)) {
                                original.assignedAgentId = d.assignedAgentId;
                                values1.put("assigned_agent_id", d.assignedAgentId);
                            }

                            if (original.unreadMessagesCount != d.unreadMessagesCount) {
                                original.unreadMessagesCount = d.unreadMessagesCount;
                                values1.put("unread_msg_count", d.unreadMessagesCount);
                                Bundle arguments = new Bundle();
                                arguments.putString("KEY_DIALOG_TARGET_ID", original.targetId);
                                Logger.debug("AmsDialogs", "Sending dialog update with : " + arguments);
                                AppUtils.sendBroadcast(arguments, "BROADCAST_UPDATE_DIALOG_UNREAD_MSG");
                            }

                            if (original.startTimestamp != d.startTimestamp) {
                                original.startTimestamp = d.startTimestamp;
                                values1.put("start_timestamp", d.startTimestamp);
                            }

                            if (values1.size() > 0) {
                                // The dialog id and type are added only when there is something to
                                // write, so the queued update can identify the row.
                                values1.put("dialog_id", original.dialogId);
                                values1.put("dialog_type", original.dialogType.toString().substring(0));
                                TaskExecutor.execute(new androidx.camera.camera2.internal.compat.g_2(conversationManager, values1, original.dialogId, original, 1));
                            }
                        }
                    }

                    // The TTR is computed from the brand, TTR value, creation time and reference
                    // id, then applied with the TTR type to the target.
                    final long TTR = conversationModel.b(conversationData.brandId, conversationData.ttrValue, conversationData.createdTimestamp, conversationData.refId);
                    conversationModel.h(TTR, conversationData.ttrType, conversationData.targetId);
                } else {
                    // new conversation
                    Logger.info(TAG, "New conversation! id = " + conversationData.conversationId + ", time = " + conversationData.startTimestamp);
                    // A request id waiting in the repository queue, taken in FIFO order by poll,
                    // sends this conversation down the temp-merge path; an empty queue gives null
                    // and the simple path.
                    final Long requestId = (Long) ((LinkedList) components.conversations.requestIdQueue.queue).poll();
                    ConversationEventListener listener = components.listener;
                    if (requestId != null) {
                        Conversation newConversation = new Conversation();
                        newConversation.requestId = requestId;
                        newConversation.conversationId = conversationData.conversationId;
                        newConversation.targetId = conversationData.targetId;
                        newConversation.ttrType = conversationData.ttrType;
                        newConversation.state = ConversationState.OPEN;
                        // The start time comes from the first dialog, which must exist in the
                        // array; a null first slot leaves the start time unset.
                        g_2 dialogData = conversationData.dialogs[0];

                        if (dialogData != null)
                        {
                            newConversation.startTimestamp = dialogData.i;
                        }

                        androidx.activity.compose.d_2.g(new StringBuilder("new conversation created. "), newConversation.conversationId,
                                TAG);

                        // Merge the offline or temp conversation into the real one
                        ConversationRepository repository = components.conversations;
                        ConversationData temp;
                        // The offline conversation is preferred and the temp one is used as a
                        // fallback; with offline messaging off, only the temp conversation is
                        // checked.
                        if (repository.components.offlineMessaging.settings.isEnabled()) {
                            temp = repository.getConversationById("OFFLINE_CONVERSATION");
                            if (temp == null) {
                                temp = repository.getConversationById("TEMP_CONVERSATION");
                            }
                        } else {
                            temp = repository.getConversationById("TEMP_CONVERSATION");
                        }
                        AsyncTask updateConversationTask = null;

                        if (temp != null) {
                            String targetId = newConversation.targetId;
                            HashMap conversationsByTarget = repository.conversationsByTarget;
                            ConversationData targetConversation = (ConversationData) conversationsByTarget.get(targetId);
                            // The target mapping is removed only if it still points at the temp
                            // conversation. The temp object is then given the real id and state
                            // and added back under the target.
                            if (targetConversation != null && targetConversation.conversationId.equals("TEMP_CONVERSATION")) {
                                conversationsByTarget.remove(targetId);
                            }
                            repository.conversationsById.remove("TEMP_CONVERSATION");
                            Logger.debug("AmsConversations", "Removing temp conversation Id: TEMP_CONVERSATION targetId: " + targetId);
                            temp.state = newConversation.state;
                            temp.setTtrType(newConversation.ttrType);
                            temp.requestId = newConversation.requestId;
                            temp.conversationId = newConversation.conversationId;
                            repository.addConversation(temp, newConversation.targetId);
                            ConversationRepository.refreshConversation(temp);
                            updateConversationTask = new AsyncTask<>(new r_2(2, repository, temp));
                        }
                        // When a placeholder was merged, its update task runs with a
                        // ClearClosedConversationsTask listener; without one,
                        // replaceTempConversation runs right away on this thread.
                        if (updateConversationTask != null) {
                            updateConversationTask.resultListener = new ClearClosedConversationsTask(newConversation, this);
                            updateConversationTask.execute();
                        } else {
                            replaceTempConversation(newConversation);
                        }
                        LPConversationData sdkConversationData = new LPConversationData(newConversation.conversationId);
                        sdkConversationData.setCloseReason(null);
                        listener.onConversationStarted(sdkConversationData);
                    } else {
                        //simple scenario for conversation created, as in normal flows
                        final ConversationRepository repository = components.conversations;
                        // With no pending request, the conversation is added to the repository,
                        // refreshed and persisted on the executor. Its dialogs are saved and
                        // queried, and the one chosen by selectCurrent becomes active.
                        ConversationData conversation = new ConversationData(conversationData);
                        repository.addConversation(conversation, conversationData.targetId);
                        ConversationRepository.refreshConversation(conversation);

                        TaskExecutor.execute(new s_2(repository, conversation, conversationData, 4));

                        Logger.debug(TAG, "We have new Current Dialog! " + conversation.conversationId + ". " +
                                "Sending request to query messages and update assigned agent details");

                        // Only a non-empty assigned agent is registered against the new
                        // conversation.
                        if (!TextUtils.isEmpty(conversationData.getAssignedAgentId())) {
                            conversationModel.g(conversationData.targetId,
                                    new String[]{conversationData.getAssignedAgentId()},
                                    UserProfile.UserType.AGENT, conversation.conversationId, true, true, null);
                        }

                        ArrayList<DialogInfo> newDialogs = ConversationStore.toDialogs(conversationData);
                        if (!newDialogs.isEmpty()) {
                            for (final DialogInfo d : newDialogs) {
                                saveDialog(d, conversationData.dataSource);
                            }
                            DialogInfo selected = ConversationStore.selectCurrent(newDialogs);
                            if (selected != null) {
                                components.dialogs.setActiveDialog(selected);
                            }
                        } else {
                            Logger.logError(TAG, ErrorCode.ERR_000000C0, "Conversation data has no dialogs!  conversationData: " + Logger.toLogString(conversationData));
                        }

                        final long TTR = conversationModel.b(conversationData.brandId, conversationData.ttrValue, conversationData.createdTimestamp, conversationData.refId);
                        conversationModel.h(TTR, conversationData.ttrType, conversationData.targetId);
                        LPConversationData sdkConversationData = new LPConversationData(conversationData.conversationId);
                        sdkConversationData.setCloseReason(null);
                        listener.onConversationStarted(sdkConversationData);
                    }
                }
                // In the open path the participant step below uses the active dialog read at the
                // start, even if a new dialog was activated since.
                dialog = currentDialog;
                break;
            }
            case 0: {
                // The active dialog is captured before the block below may clear it, so
                // participants are still registered against the closing dialog.
                dialog = components.dialogs.getActiveDialog();
                n_2.i(new StringBuilder("Closing conversation : ").append(conversationData.conversationId)
                        .append(", firstClosedConversation = ").append(firstClosedConversation)
                        .append(", mNumCloseConversations = ").append(numCloseConversations)
                        .append(", mNumOpenConversations = "), numOpenConversations,
                        TAG);

                // Only the first closing conversation this instance handles closes with clearInca
                // true; every later one passes false.
                boolean clearInca = firstClosedConversation;
                firstClosedConversation = false;

                final String oldAssignedAgentId = conversationData.getAssignedAgentId();
                final ArrayList<DialogInfo> dialogs = new ArrayList<>();
                final DialogInfo currentDialog = components.dialogs.getActiveDialog();

                // If the closing conversation is the active one, its stored dialog is marked CLOSE
                // and the active dialog is cleared.
                if (currentDialog != null && currentDialog.conversationId.equals(conversationData.conversationId)) {
                    // Close the active dialog and clear it
                    ConversationStore conversationStore = components.dialogs;
                    DialogInfo activeDialog = conversationStore.activeDialog;
                    if (activeDialog != null) {
                        DialogInfo storedDialog = (DialogInfo) conversationStore.dialogsById.get(activeDialog.dialogId);
                        if (storedDialog != null) {
                            storedDialog.setState(DialogState.CLOSE);
                        }
                    }
                    conversationStore.activeDialog = null;
                }
                ArrayList<DialogInfo> dialogList = ConversationStore.toDialogs(conversationData);
                // Dialogs of the closing conversation are indexed by id and handed, with an empty
                // list and the old agent id, to the close task's callbacks.
                HashMap<String, DialogInfo> conversationDialogMap = new HashMap<>(dialogList.size());
                for (DialogInfo i : dialogList) {
                    conversationDialogMap.put(i.dialogId, i);
                }
                final AsyncTask task = components.conversations.closeConversation(conversationData, clearInca);
                task.requestCallback = new D_2(this, conversationData, dialogs, conversationDialogMap, 1);
                task.resultListener = new ConversationChangeResultHandler(this, dialogs, conversationDialogMap, oldAssignedAgentId, conversationData, clearInca);
                task.errorCallback = new h1_2(14, this);
                task.execute();
                break;
            }
            default:
                break;
        }
        // When no dialog was chosen above, for example for an unhandled state, the active dialog
        // is used if there is one.
        if (dialog == null) {
            dialog = components.dialogs.getActiveDialog();
        }

        Participants participants = conversationData.participants;
        // With a dialog, the participant arrays b, f, c and d are registered as AGENT and e as
        // CONTROLLER against the dialog id; without one, the same arrays go to the conversation
        // model against the conversation id.
        if (dialog != null) {
            String dialogId = dialog.dialogId;
            participantModel.d(conversationData.targetId, participants.b, UserProfile.UserType.AGENT, dialogId, false);
            participantModel.d(conversationData.targetId, participants.f, UserProfile.UserType.AGENT, dialogId, false);
            participantModel.d(conversationData.targetId, participants.c, UserProfile.UserType.AGENT, dialogId, false);
            participantModel.d(conversationData.targetId, participants.d, UserProfile.UserType.AGENT, dialogId, false);
            participantModel.d(conversationData.targetId, participants.e, UserProfile.UserType.CONTROLLER, dialogId, false);
        } else {
            String conversationId = conversationData.conversationId;
            conversationModel.g(conversationData.targetId, participants.b, UserProfile.UserType.AGENT, conversationId, true, false, null);
            conversationModel.g(conversationData.targetId, participants.f, UserProfile.UserType.AGENT, conversationId, true, false, null);
            conversationModel.g(conversationData.targetId, participants.c, UserProfile.UserType.AGENT, conversationId, true, false, null);
            conversationModel.g(conversationData.targetId, participants.d, UserProfile.UserType.AGENT, conversationId, true, false, null);
            conversationModel.g(conversationData.targetId, participants.e, UserProfile.UserType.CONTROLLER, conversationId, true, false, null);
        }
    }
}
