/*
 * Fetches a conversation's dialogs and their messages from one of two message sources, while a
 * background history task consumes a bounded queue of progress items for that fetch session.
 * startConversationFetch filters dialogs through the shared dialogStates map, starts that task on
 * a new thread and then issues one message query per messaging dialog. Each message query, and
 * each new participant profile request made with user data, puts an item counting 1 on the queue
 * before it runs and an item counting -1 from its callback. A per-queue finished flag in
 * queueFinished gates every insert, so producers stop adding items once the session has ended.
 * handleQueryType persists a fetched conversation and its dialogs and can start further queries on
 * the same queue.
 */
package com.evdedex.messaging.commands.tasks;

import messaging.response.MessagingComponents;

import tasks2.FetchQueryCallback;
import tasks2.RetryTask;
import tasks2.SocketTaskCallback;

import app.messaging.db.ConversationData;
import app.messaging.db.Conversation;
import app.messaging.db.DialogInfo;
import app.messaging.db.ProfileResponse;
import app.messaging.db.DialogTask;
import app.messaging.db.ConversationRepository;
import app.messaging.db.ConversationStore;

import androidx.camera.camera2.internal.E_2;
import androidx.camera.core.h0_2;
import androidx.room.s_2;

import com.brarario.core.compose.style.FragmentActionSwitch;
import com.evdedex.api.response.model.MultiDialog;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.infra.network.http.HttpException;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.infra.otel.OtelTraceManager;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.TaskExecutionState;
import com.evdedex.messaging.model.ConversationUtils;
import com.evdedex.messaging.model.DialogUtils;
import com.evdedex.messaging.network.http.InCaMessageQuery;

import messaging.send.MessageQuery;
import messaging.send.UmsMessageQuery;

import app.ui.util.UiHelpers;
import app.auth2.PreferenceStore;
import fragment.installations.InstallationTask;

import logging.Logger;

import executor.AsyncTask;
import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class FetchConversationManager {

    public final MessagingComponents components;
    /**
     * User ids already sent to the profile loader by fetchUserData. This class never removes
     * entries, so each id is requested through fetchUserData at most once per manager, whichever
     * queue or conversation asks.
     */
    public final HashSet requestedUsers = new HashSet();
    public final ConversationUtils agentDetailsLoader;
    public final HashMap<String, LocalBroadcastReceiver> receivers = new HashMap<>();
    public int fetchState;
    /**
     * Maps a queue's hashCode to whether its fetch session has ended. ArrayBlockingQueue keeps
     * Object's identity hashCode, so each queue gets its own key. startConversationFetch writes
     * FALSE before the consumer thread starts.
     */
    public final ConcurrentHashMap queueFinished = new ConcurrentHashMap();
    public final DialogUtils dialogLoader;

    public static final HashMap pendingDialogs = new HashMap();
    /**
     * Static, so all managers share it. It maps a dialogId to STARTED, SUCCESS or FAILURE, and any
     * later startConversationFetch skips a dialog that is STARTED.
     */
    public static final ConcurrentHashMap dialogStates = new ConcurrentHashMap();

    public FetchConversationManager(MessagingComponents components) {
        this.components = components;
        agentDetailsLoader = new ConversationUtils(components);
        dialogLoader = new DialogUtils(components);
    }

    /**
     * Puts an item counting -1, which marks one finished request for conversationIndex. The method
     * is static but needs an instance because QueueItem is an inner class. hasDialogOpen is false
     * only after a failed message query. While the queue is full, each offer waits 500 ms and the
     * session flag is checked again between tries. Once the session is missing or finished, the
     * InterruptedException from that check ends the loop and is logged, so the item is dropped.
     */
    public static void signalQueueEnd(FetchConversationManager fetchConversationManager, final BlockingQueue queue,
                                      final int conversationIndex, final Conversation conversation, boolean hasDialogOpen) {
        try {
            Logger.info("FetchConversationManager", "#" + conversationIndex + " Adding -1 to queue");
            QueueItem item = fetchConversationManager.new QueueItem(conversationIndex, -1, conversation, hasDialogOpen);
            fetchConversationManager.checkSessionNotFinished(queue);
            while (!queue.offer(item, 500, TimeUnit.MILLISECONDS)) {
                fetchConversationManager.checkSessionNotFinished(queue);
            }

        } catch (InterruptedException e) {
            Logger.error("FetchConversationManager", ErrorCode.ERR_00000068, "#" + conversationIndex + " Problem adding to query messages queue", e);
        }
    }

    /**
     * Works like signalQueueEnd but uses count queueCount, which is 1 at every call here, and sets
     * isChatTab to true. Call it before starting the request it counts.
     */
    public final void enqueueQuery(final BlockingQueue<QueueItem> queue, final int conversationIndex, final Conversation conversation, final int queueCount) {
        try {
            Logger.info("FetchConversationManager", "#" + conversationIndex + " Adding " + queueCount + " to queue");
            QueueItem item = new QueueItem(conversationIndex, queueCount, conversation, true);
            checkSessionNotFinished(queue);
            while (!queue.offer(item, 500, TimeUnit.MILLISECONDS)) {
                checkSessionNotFinished(queue);
            }

        } catch (InterruptedException e) {
            Logger.error("FetchConversationManager", ErrorCode.ERR_00000067, "#" + conversationIndex + " Problem adding to query messages queue", e);
        }
    }

    /**
     * A null flag means the queue was never registered, and it counts as finished too. Throwing
     * InterruptedException lets both insert loops share one catch path with real thread
     * interrupts.
     */
    public final void checkSessionNotFinished(final BlockingQueue<QueueItem> queue) throws InterruptedException {
        Boolean isFinished = (Boolean) queueFinished.get(queue.hashCode());
        if (isFinished == null || isFinished) {
            throw new InterruptedException("Query session was already finished");
        }
    }

    /**
     * Entry point for a newly received conversation. If its brand is not connected, it starts an
     * InstallationTask instead and fetches nothing. Otherwise it forces message queries but does
     * not request user data callbacks.
     */
    public final void fetchConversations(final ConversationData conversationData, final ArrayList<DialogInfo> dialogs) {
        if (!components.brands.isConnected(conversationData.brandId)) {
            Logger.warn("FetchConversationManager", "Brand is not connected. can't fetch dialog for " + conversationData.conversationId);
            TaskExecutor.execute(new InstallationTask(1, components.amsMessages, false));
            return;
        }
        startConversationFetch(conversationData, dialogs, false, true);
    }

    /**
     * dialogs must not be empty, since ArrayBlockingQueue rejects capacity 0. The capacity counts
     * every dialog given, including null and skipped ones. When more items are pending than that,
     * producers wait in the offer loops.
     */
    public final void startConversationFetch(final ConversationData conversationData, final ArrayList<DialogInfo> dialogs, final boolean sendUserData, final boolean forceQueryMessages) {
        final BlockingQueue<QueueItem> queue = new ArrayBlockingQueue<QueueItem>(dialogs.size());
        final ArrayList<DialogInfo> messagingDialogs = new ArrayList<>();

        // The check and the put happen under one lock, so two concurrent fetches can't both claim
        // the same dialog. Puts from the query callbacks are single ConcurrentHashMap writes and
        // take no lock.
        synchronized (dialogStates) {
            for (DialogInfo dialog : dialogs) {
                if (dialog == null || dialog.dialogId == null) {
                    continue;
                }
                if (dialogStates.get(dialog.dialogId) == TaskExecutionState.STARTED) {
                    Logger.warn("FetchConversationManager", "fetchConversation: Ignore request for dialogId: : " + dialog.dialogId);
                } else {
                    // Only messaging dialogs are marked STARTED and queried here. Cobrowse dialogs
                    // go straight to a DialogTask, and other channel types are ignored.
                    if (dialog.channelType == MultiDialog.ChannelType.MESSAGING) {
                        messagingDialogs.add(dialog);
                        dialogStates.put(dialog.dialogId, TaskExecutionState.STARTED);
                    } else if (dialog.channelType == MultiDialog.ChannelType.COBROWSE) {
                        TaskExecutor.execute(new DialogTask(components.conversationStore, 0, dialog));
                    }
                }
            }
        }

        // FetchQuery thread
        queueFinished.put(queue.hashCode(), Boolean.FALSE);
        Thread fetchThread = new Thread(new FetchHistoryTask(this, 1, queue, forceQueryMessages, conversationData.brandId, false));
        fetchThread.start();

        // for each messaging dialog, create the conversation object and query its messages
        for (DialogInfo dialog : messagingDialogs) {
            if (dialog == null) {
                Logger.error("FetchConversationManager", ErrorCode.ERR_00000065, "fetchConversation: Missing open dialog in conversation: " + conversationData.conversationId);
                continue;
            }

            final String agentId = dialog.agentId;
            fetchState = 1;

            // Each dialog gets its own Conversation built from the full messaging dialog list, and
            // all of them use conversationIndex 0. An OPEN conversation is queried through UMS,
            // and any other state goes through INCA.
            final Conversation conversation =
                    new Conversation(conversationData.brandId, conversationData, messagingDialogs);
            DATA_SOURCE source = conversationData.state == ConversationState.OPEN ? DATA_SOURCE.UMS : DATA_SOURCE.INCA;
            Logger.warn("FetchConversationManager", "Fetching dialog for " + conversationData.conversationId
                    + " sending request to query unread messages via " + source.name());
            queryMessages(conversation, dialog, queue, 0, source);

            // Agent details for the dialog's agent go straight to the loader. This bypasses
            // requestedUsers and adds nothing to the queue.
            agentDetailsLoader.fetchConversationsByIds(conversationData.accountId, new String[]{agentId}, UserProfile.UserType.AGENT, dialog.sessionId, false, sendUserData, null);
        }
    }

    /**
     * Branches on the conversation's type. LOAD reads it through a repository task whose
     * FetchQueryCallback gets the same queue and index, SAVE persists it, and any other type does
     * nothing.
     */
    public final void handleQueryType(final Conversation conversation, final boolean forceQueryMessages,
                                      final ArrayBlockingQueue queue, final int conversationIndex, final DATA_SOURCE source) {
        switch (conversation.type) {
            case LOAD:
                final AsyncTask loadTask = components.conversationRepository.createLoadTask(conversation, false);
                loadTask.callback = new FetchQueryCallback(this, conversation, forceQueryMessages, source, queue, conversationIndex);
                loadTask.execute();
                break;
            // SAVE runs in this order: the conversation row and its update notice, then the
            // dialogs and the current dialog, then TTR, then participants, and finally messages.
            case SAVE:
                // save retrieved conversation
                final ConversationRepository conversationRepository = components.conversationRepository;
                final ConversationData conversationData = new ConversationData(conversation);
                conversationRepository.updateConversation(conversationData, conversation.accountId);
                ConversationRepository.notifyConversationUpdated(conversationData);
                TaskExecutor.execute(new s_2(conversationRepository, conversationData, conversation, 4));
                // save retrieved dialogs
                final ArrayList<DialogInfo> validDialogInfos = ConversationStore.getDialogs(conversation);
                // The current dialog is chosen among the valid dialogs and passed to
                // setCurrentDialog even when none is selected.
                final DialogInfo currentDialog = ConversationStore.selectCurrentDialog(validDialogInfos);
                for (DialogInfo dialog : validDialogInfos) {
                    TaskExecutor.execute(new E_2(9, components.conversationStore, dialog));
                }
                components.conversationStore.setCurrentDialog(currentDialog);
                // calculate ttr
                final long ttrValue = agentDetailsLoader.calculateEffectiveTtr(conversation.brandId, conversation.ttr, conversation.startTime, conversation.endTime);
                agentDetailsLoader.updateTtrType(ttrValue, conversation.ttrType, conversation.brandId);

                if (currentDialog != null) {
                    Logger.info("FetchConversationManager", "We have a new Current Dialog! " + currentDialog.dialogId +
                            ". Sending request to query messages and update assigned agent details");
                }
                // forceQueryMessages doubles as sendUserData here. So a forced fetch also adds one
                // 1 item and one -1 item for each newly requested participant.
                fetchParticipants(conversation, forceQueryMessages, queue, conversationIndex);

                // Messages for the current dialog are queried with the caller's source and index
                // only when forced. A conversation with no current dialog queries nothing.
                if (forceQueryMessages && currentDialog != null) {
                    this.queryMessages(conversation, currentDialog, queue, conversationIndex, source);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks agentIds first, then controllerIds. An id repeated within or across the two arrays is
     * requested only once, because fetchUserData checks its set.
     */
    public final void fetchParticipants(final Conversation conversation, final boolean sendUserData,
                                        final BlockingQueue<QueueItem> queue, final int conversationIndex) {
        // fetch all agents
        final String[] agentIds = conversation.participants.agentIds;
        for (final String agentId : agentIds) {
            fetchUserData(conversation, agentId, UserProfile.UserType.AGENT, sendUserData, queue, conversationIndex);
        }

        // fetch all controllers
        final String[] mngControllerIds = conversation.participants.controllerIds;
        for (final String mngControllerId : mngControllerIds) {
            fetchUserData(conversation, mngControllerId, UserProfile.UserType.CONTROLLER, sendUserData, queue, conversationIndex);
        }
    }

    /**
     * With sendUserData, the 1 item is enqueued before the request, and the callback posts the -1
     * on success or error alike, so each counted request is balanced. Without it, no callback is
     * passed and the queue is untouched. Example: agents {a1, a2} plus controller a1 with
     * sendUserData give two 1 items, because the second request for a1 is skipped.
     */
    public final void fetchUserData(final Conversation conversation, final String userId, final UserProfile.UserType userType,
                                    final boolean sendUserData, final BlockingQueue<QueueItem> queue, final int conversationIndex) {
        // if we didn't already request for that agent, fetch it
        if (!requestedUsers.contains(userId)) {
            requestedUsers.add(userId);
            HttpCallback<ProfileResponse, Exception> callback = null;
            if (sendUserData) {
                Logger.info("FetchConversationManager",
                        "Bringing user data for conversation index: " + conversationIndex + " agent: " + userId);
                enqueueQuery(queue, conversationIndex, conversation, 1);
                callback = new HttpCallback<ProfileResponse, Exception>() {
                    @Override
                    public void onSuccess(ProfileResponse response) {
                        Logger.info("FetchConversationManager",
                                "onSuccess Bringing user data for conversation index: " + conversationIndex);
                        signalQueueEnd(FetchConversationManager.this, queue, conversationIndex, conversation, true);
                    }

                    @Override
                    public void onError(final Exception e) {
                        Logger.info("FetchConversationManager",
                                "onError Bringing user data for conversation index: " + conversationIndex);
                        signalQueueEnd(FetchConversationManager.this, queue, conversationIndex, conversation, true);
                    }
                };
            }
            agentDetailsLoader.fetchConversationsByIds(conversation.accountId, new String[]{userId}, userType, null, false, true, callback);
        }
    }

    /**
     * Picks the query by source. UMS always runs and is traced by a span. INCA runs only when
     * neither id is temporary, and it stamps the source on the conversation.
     */
    public final void queryMessages(final Conversation conversation, final DialogInfo dialog,
                                    final BlockingQueue<QueueItem> queue, final int conversationIndex, final DATA_SOURCE source) {
        MessageQuery messageQuery;
        final LPTraceSpan span;

        if (source.equals(DATA_SOURCE.UMS)) {
            // Query UMS
            messageQuery = new UmsMessageQuery(components, conversation.brandId,
                    conversation.conversationId, dialog.dialogId, dialog.sequence, false);
            ConversationRepository.addConversationToFetching(conversation.brandId, conversation.conversationId);
            span = OtelTraceManager.beginSpan(LPTraceType.UMS_GET_CONV_MESSAGES);
        } else if (!("TEMP_CONVERSATION".equals(conversation.conversationId) || "TEMP_DIALOG".equals(dialog.dialogId))) {
            // Query IN-CA
            conversation.dataSource = source;
            // No span is traced for INCA, which is why the callbacks check span for null.
            span = null;

            messageQuery = new InCaMessageQuery(components, conversation.brandId, conversation.conversationId, dialog.dialogId, false);

        } else {
            // temporary conversation or dialog: nothing to query
            return;
        }

        // Every outcome except re-authentication posts exactly one -1, matching the 1 enqueued
        // below.
        final SocketTaskCallback callback = new SocketTaskCallback() {
            @Override
            public void onSuccess() {
                if (span != null)
                    span.end();
                dialogStates.put(dialog.dialogId, TaskExecutionState.SUCCESS);
                signalQueueEnd(FetchConversationManager.this, queue, conversationIndex, conversation, true);

                // Only an INCA fetch clears the conversation from the persisted per-brand UMS id
                // set. The stored set is copied before removal and saved back only when the id was
                // in it. For example, {c1, c2} minus c2 saves {c1}, {c1} minus c3 saves nothing,
                // and an empty set is skipped.
                if (conversation.dataSource == DATA_SOURCE.INCA) { // remove the conversation from the UMS set if exist
                    String brandId = conversation.brandId;
                    String conversationId = conversation.conversationId;
                    PreferenceStore.getInstance();
                    Set<String> stringSet = PreferenceStore.preferences.getStringSet(
                            PreferenceStore.buildKey("KEY_UMS_CONVERSATION_SET", brandId), new HashSet<String>());
                    HashSet<String> umsConversationIds = new HashSet<>(stringSet);
                    if (umsConversationIds.size() > 0) {
                        boolean removed = umsConversationIds.remove(conversationId);
                        Logger.info("AmsConversations",
                                "removeUMSConversationId - result = " + removed + " - conversationId: " + conversationId);
                        if (removed) {
                            ConversationRepository.saveUMSConversationIds(brandId, umsConversationIds);
                        }
                    }
                }
            }

            @Override
            public void onError(final SocketTaskType type, final Throwable e) {
                if (span != null)
                    span.discard();
                UiHelpers ui = null;
                // An invalid-session error starts re-authentication instead of failing. The
                // listener keeps the query and a RetryTask holding the same queue, index and
                // conversation, and no -1 is posted on this path.
                if (ui.isInvalidSessionError(e)) {
                    final RetryTask retryTask = new RetryTask(this, dialog, queue, conversationIndex, conversation);
                    // re-authenticate, then retry the query
                    HttpException httpException = (HttpException) e;
                    ConsumerManager consumerManager = Infra.instance.getConsumerManager();
                    ReAuthenticationListener listener = new ReAuthenticationListener(consumerManager, messageQuery, retryTask, e);
                    consumerManager.onAuthenticationFailed(httpException, new FragmentActionSwitch(17, FetchConversationManager.this));
                    consumerManager.addAuthenticationListener(listener);
                } else {
                    // Any other error marks the dialog FAILURE and ends its queue entry with
                    // isChatTab false.
                    dialogStates.put(dialog.dialogId, TaskExecutionState.FAILURE);
                    signalQueueEnd(FetchConversationManager.this, queue, conversationIndex, conversation, false);
                }
            }
        };
        // The callback is set and the 1 item enqueued before execute, so a fast callback cannot
        // post its -1 ahead of the matching 1.
        messageQuery.setCallback(callback);
        enqueueQuery(queue, conversationIndex, conversation, 1);
        messageQuery.execute();
    }

    /**
     * Dialogs found in memory are refetched at once, with user-data callbacks on and messages not
     * forced. Otherwise the dialogs are loaded from the database, and the task's callback is given
     * this manager and the conversation data.
     */
    public final void refreshConversation(final ConversationData conversationData) {
        // Get dialogs from memory. If there are none, check the database.
        final ArrayList<DialogInfo> dialogs = components.conversationStore.findDialogs(conversationData.conversationId);

        if (dialogs.size() == 0) { // first check if there are no dialogs in memory. in this case check with DB
            Logger.info("FetchConversationManager", "refreshConversation: dialogs not found in memory, checking database...");
            AsyncTask task = components.conversationStore.loadDialogs(conversationData.conversationId);
            task.callback = new h0_2(5, this, conversationData);
            task.execute();
        } else {
            Logger.info("FetchConversationManager", "refreshConversation: dialogs found in memory. Re-fetch conversation: " + conversationData.conversationId);
            startConversationFetch(conversationData, dialogs, true, false);
        }
    }

    /**
     * Inner (non-static) class, so each item is created through a manager instance. count is 1 for
     * a started request and -1 for a finished one. index identifies the conversation within the
     * session.
     */
    public final class QueueItem {
        public final int index;
        public final int count;
        public final Conversation conversation;
        public final boolean isChatTab;

        public QueueItem(int index, int count, Conversation conversation, boolean isChatTab) {
            this.index = index;
            this.count = count;
            this.conversation = conversation;
            this.isChatTab = isChatTab;
        }
    }

    /**
     * Says which service answers a message query. startConversationFetch picks UMS for OPEN
     * conversations and INCA otherwise.
     */
    public enum DATA_SOURCE {
        UMS, INCA
    }

    public interface FetchCallback {
    }
}
