package com.evdedex.messaging.commands.tasks;

import tasks2.QueryMessagesTask;

import app.messaging.db.Conversation;
import app.messaging.db.DialogInfo;
import app.messaging.db.ConversationStore;

import android.util.SparseIntArray;

import com.brarario.feature.locationservices.CapturedActionHandler;
import com.evdedex.api.response.model.DialogData;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.HttpCallback;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.NetworkState;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.messaging.commands.tasks.FetchConversationManager.QueueItem;
import com.evdedex.messaging.model.AmsMessages;

import logging.Logger;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.messaging.task.DispatchTask;

import executor.TaskExecutor;

import fragment.installations.InstallationTask;

/**
 * Waits on the result queue until every history query of the conversation has replied,
 * or until polling times out or fails.
 * It blocks, so run it on its own thread.
 */
public final class FetchHistoryTask implements Runnable {
    /**
     * Logs share the tag of FetchConversationManager.
     */
    private static final String TAG = "FetchConversationManager";

    /**
     * Queue that receives the query results
     */
    public final BlockingQueue resultQueue;
    /**
     * Query indexes run from 0 to queryCount - 1, and the wait ends normally only when every one
     * of them totals 0.
     */
    public final int queryCount;
    public final boolean addResolveMessage;
    public final FetchConversationManager manager;
    public final String conversationId;
    public LocalBroadcastReceiver receiver;
    public final boolean resolveOnFinish;
    // Set when the wait ends by a timeout or a failure, so a late resolve callback finishes the same way.
    private volatile boolean fetchTimedout;

    /**
     * @param manager              - FetchConversationManager.
     * @param queryCount           - number of query indexes to wait for
     * @param resultQueue          - ArrayBlockingQueue
     * @param addResolveMessage    - add resolve messages to closed dialogs or not
     * @param conversationId       - specific conversation you want to load history for
     * @param resolveOnCompletion  - passed on when the fetch finishes with an error
     */
    public FetchHistoryTask(FetchConversationManager manager, int queryCount, ArrayBlockingQueue resultQueue, boolean addResolveMessage, String conversationId, boolean resolveOnCompletion) {
        this.manager = manager;
        this.queryCount = queryCount;
        this.resultQueue = resultQueue;
        this.addResolveMessage = addResolveMessage;
        this.conversationId = conversationId;
        this.resolveOnFinish = resolveOnCompletion;
    }


    @Override
    public final void run() {

        boolean queryTimedout = false;

        QueueItem queueItem = null;
        NullPointerException error = null;

        ArrayList<HttpCallback<Void>> resoveMessagesCallback = new ArrayList<>();

        // Keeps one running total per query index. An index that has not been seen reads as
        // the default given at each get call.
        SparseIntArray queryCountMap = new SparseIntArray(queryCount);

        try {
            registerReceiver();

                /*
                 * Wait for :
                 * 1. Results from count tasks or
                 * 2. Hits Timeout on count tasks or
                 * 3. Queue is exhausted: the count of every index is 0
                 */
            boolean isQueueExhausted = false;
            // The loop has three exits: every index reaches 0, a poll returns null or an item with
            // index -1, or there is no network. The no-network case throws.
            while (!isQueueExhausted) {

                //Check if internet is available
                if (NetworkState.isNetworkAvailable()) {

                    //Wait up to 5 seconds for the next item
                    QueueItem polledItem = (QueueItem) resultQueue.poll(5L, TimeUnit.SECONDS);

                    // One receiver per dialog of the polled conversation
                    if (polledItem != null) {
                        String brandId;
                        Conversation conversation = polledItem.conversation;
                        DialogData[] arr = null;
                        if (conversation != null)
                            arr = conversation.dialogs;
                        if (arr != null) {
                            for (DialogData dialogData : arr) {
                                // brandId holds the dialog id here, and manager.receivers is keyed
                                // by it.
                                brandId = dialogData.dialogId;

                                // manager.receivers is shared through the manager, so the lookup
                                // and the insert happen under its lock. That way each dialog gets
                                // only one receiver.
                                synchronized (manager.receivers) {
                                    if (manager.receivers.get(brandId) == null) {
                                        //Create a receiver keyed by dialogId
                                        LocalBroadcastReceiver.Builder intentfilters = new LocalBroadcastReceiver.Builder();
                                        intentfilters.intentFilter.addAction("MESSAGE_EVENT_COMPLETED" + brandId);
                                        LocalBroadcastReceiver dialogReceiver = new LocalBroadcastReceiver(intentfilters, new DispatchTask(this, brandId));
                                        manager.receivers.put(brandId, dialogReceiver);

                                    }
                                }
                            }
                        }
                        Logger.debug(TAG, "waitFetchConversationFinished: didDialogGetMessages == " + manager.receivers.size());

                        // Keeps the last polled item, including an index -1 item. finishFetch uses
                        // it to re-query dialogs after a timeout.
                        queueItem = polledItem;
                    }

                    if (polledItem != null && polledItem.index != -1) {
                        //Decrease requests count when getting result
                        int requestCount = queryCountMap.get(polledItem.index);
                        // Adds the item's count to the index's total. The index is done only when
                        // the sum is exactly 0. For example, counts 2, -1 and -1 sum to 0.
                        int newCount = requestCount + polledItem.count;
                        boolean showResolveMessage = polledItem.shouldAppendResolve;
                        queryCountMap.put(polledItem.index, newCount);

                        Logger.debug(TAG, "query maps requests " + queryCountMap + " new value = " + newCount
                                + " addResolveMessage = " + addResolveMessage + " success = " + showResolveMessage);

                        //Add resolve message if needed
                        boolean shouldShowResolve = newCount == 0;
                        // queueItem is polledItem at this point.
                        Conversation rConversation = queueItem.conversation;
                        /*
                          In case we finished fetching all dialogs (newCount == 0)
                          possibly with closed dialogs in it, we want to append the "Resolve" message
                          to the closed dialogs
                        */
                        if (shouldShowResolve && showResolveMessage && addResolveMessage && hasClosedDialog(rConversation)) {
                            // queueItem is reassigned on later polls, and anonymous classes can
                            // only capture effectively final locals, so the item is copied here.
                            QueueItem currentItem = queueItem;

                            HttpCallback<Void> callback = new HttpCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    resoveMessagesCallback.remove(this);
                                    // The map is only empty after the clear that ends the wait.
                                    // A callback that fires while results are still coming in does
                                    // not finish the fetch.
                                    if (resoveMessagesCallback.isEmpty() && queryCountMap.size() == 0) {
                                        //Finished fetching history from server
                                        finishFetch(currentItem, fetchTimedout);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Logger.error(TAG, "Failed adding resolve message.", (Exception) e);
                                    resoveMessagesCallback.remove(this);
                                    if (resoveMessagesCallback.isEmpty() && queryCountMap.size() == 0) {
                                        //Finished fetching history from server
                                        finishFetch(currentItem, fetchTimedout);
                                    }
                                }
                            };

                            // The callback is added once per closed dialog before the call, so if
                            // addResolveMessages invokes it synchronously it finds and removes itself.
                            for (DialogInfo dialogInfo : ConversationStore.getDialogs(rConversation)) {
                                if (dialogInfo.state == DialogState.CLOSE) {
                                    resoveMessagesCallback.add(callback);
                                }
                            }
                            addResolveMessages(queueItem, callback);

                        }

                        // The default of -1 makes a missing last index count as unfinished. With
                        // queryCount 0 the key is -1, and index -1 items never get here, so only a
                        // timeout or an error ends the wait.
                        if (shouldShowResolve && queryCountMap.get(queryCount - 1, -1) == 0) {
                            boolean allRequestsFinished = true;
                            //Exhausted only when every index up to the last one has a zero count
                            for (int i = 0; i < queryCount && allRequestsFinished; i++) {
                                // The loop stops at the first index that is not 0. For example,
                                // with queryCount 3 it reaches i == 2 only if indexes 0 and 1 are
                                // both 0.
                                allRequestsFinished = queryCountMap.get(i, -1) == 0;
                                if (i == queryCount - 1) {
                                    isQueueExhausted = true;
                                }
                            }
                        }
                    } else {
                        //Queue ended since error happened or timeout expired (polling returned null)
                        Logger.warn(TAG, "Fetching history thread was interrupted or timeout expired");
                        // Reached when poll waits 5 seconds with no item, or when the item's index
                        // is -1.
                        isQueueExhausted = true;
                        queryTimedout = true;
                        fetchTimedout = true;

                        //Mark the fetch as failed
                        error = new NullPointerException();
                    }
                } else {
                    Logger.debug(TAG, "Can't fetch history from server. no network. ");
                    // This is caught below and ends the fetch the same way a timeout does.
                    throw new IllegalStateException("Can't fetch history from server.  no network.");
                }
            }
            // Clearing the map lets pending resolve callbacks see size 0 and call finishFetch.
            queryCountMap.clear();
        } catch (Exception e) {
            Logger.error(TAG, "Failed fetching messages from history: ", e);
            //A failure ends the fetch the same way a timeout does
            queryTimedout = true;
            fetchTimedout = true;
            error = new NullPointerException();
            queryCountMap.clear();
        } finally {

            //Mark this queue as finished
            manager.queueFinished.put(resultQueue.hashCode(), true);

            // Cleared on every exit, whether the fetch succeeded or failed.
            manager.requestedUsers.clear();

            //Unregister receiver if exist
            if (receiver != null) {
                receiver.unregister();
            }

            // The second flag is true only when resolveOnFinish is set and the fetch ended by a
            // timeout or an exception.
            manager.components.eventNotifier.notifyHistoryFetched(conversationId, resolveOnFinish && error != null);

            // finishFetch runs either here or in the last resolve callback that completes.
            if (!resoveMessagesCallback.isEmpty()) {
                //Resolve messages callbacks are still waiting for their DB update
                Logger.debug(TAG, "Finished fetching messages from history but we are still waiting for Resolve messages to be added to DB...");

            } else {
                //Finished fetching history from server
                finishFetch(queueItem, queryTimedout);
            }

        }
    }

    /**
     * Call when finished fetching history from server
     *
     * @param queueItem    - last item taken from the queue
     * @param queryTimeout - whether fetching ended by a timeout or a failure
     */
    public final void finishFetch(QueueItem queueItem, boolean queryTimeout) {
        // History is marked loaded only for an active conversation that is not yet marked.
        if (this.manager.components.conversations.findConversation(conversationId) != null) {
            if (!this.manager.components.conversations.findConversation(conversationId).historyLoaded && this.manager.components.conversations.isActive(conversationId)) {
                this.manager.components.conversations.findConversation(conversationId).setHistoryLoaded(true);
            }
        }

        // On timeout or failure every dialog receiver in the shared map is closed, including
        // receivers created by other tasks.
        if (queryTimeout) {
            //closing all
            synchronized (manager.receivers) {
                for (String dialogId : manager.receivers.keySet()) {
                    LocalBroadcastReceiver localBroadcastReceiver = manager.receivers.get(dialogId);
                    if (localBroadcastReceiver != null) {
                        // A receiver that is still registered gets one more message query for its
                        // dialog.
                        if (localBroadcastReceiver.registered) {
                            Logger.debug(TAG, "updateFetchHistoryListener: dialog ID has no messages: " + dialogId);
                            FetchHistoryCallback fetchHistoryCallback = new FetchHistoryCallback(manager);

                            if (queueItem != null && queueItem.conversation != null) {
                                //Query the messages of this dialog again
                                Logger.info(TAG, FlowTags.DIALOGS, "QueryRequest timed out - ERR_00000066");
                                String sessionId = queueItem.conversation.sessionId;
                                // This local shadows the field, so the re-query uses the polled
                                // item's conversation id.
                                String conversationId = queueItem.conversation.id;
                                String uniqueKey = dialogId;
                                QueryMessagesTask queryMessagesTask = new QueryMessagesTask(manager.components, sessionId, conversationId, uniqueKey, true);
                                queryMessagesTask.callback = fetchHistoryCallback;
                                queryMessagesTask.execute();
                            }
                        }
                        // Unregistered whether or not it was re-queried, then the map is emptied.
                        localBroadcastReceiver.unregister();
                    }
                }
                manager.receivers.clear();
            }

        } else {
            AmsMessages amsMessages = manager.components.amsMessages;
            // Scheduled only when the fetch ended without a timeout or failure.
            TaskExecutor.execute(new InstallationTask(1, amsMessages, true));
        }

        Logger.debug(TAG, "Finished fetching messages from history ! ");
    }

    public final void addResolveMessages(QueueItem item, HttpCallback<Void> callback) {

        Conversation rConversation = item.conversation;

        Logger.debug(TAG, "Adding resolve message to " + rConversation.id + " index = " + item.index + " numConversationToUpdateUI = " + manager.fetchState);

        for (DialogInfo dialogInfo : ConversationStore.getDialogs(rConversation)) {
            if (dialogInfo.state == DialogState.CLOSE) {
                // The flag passed is whether this item's index is at least manager.fetchState.
                manager.dialogLoader.addResolveMessage(rConversation.brandId, dialogInfo, rConversation.getUniqueKey(), dialogInfo.timestamp, item.index >= manager.fetchState, callback);
            }
        }
    }

    public static boolean hasClosedDialog(Conversation conv) {
        // A closed conversation counts even if none of its dialogs is closed.
        if (conv.state == ConversationState.CLOSE) {
            return true;
        }
        for (DialogInfo dialogInfo : ConversationStore.getDialogs(conv)) {
            if (dialogInfo.state == DialogState.CLOSE)
                return true;
        }
        return false;

    }

    public final void registerReceiver() {
        LocalBroadcastReceiver.Builder intentFilterBuilder = new LocalBroadcastReceiver.Builder();
        intentFilterBuilder.intentFilter.addAction("BROADCAST_KEY_SOCKET_READY_ACTION");
        // Registered before the wait loop starts, and unregistered in the finally block of run.
        receiver = intentFilterBuilder.build(new CapturedActionHandler(this, resultQueue));
    }


}
