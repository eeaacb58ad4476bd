/*
 * Lets one object stand in for four unrelated callback interfaces. Whichever callback fires reads
 * the two constructor values as its own types. Every method casts capturedFirst and capturedSecond
 * to the types it expects, so an instance must be built with the pair that matches the one
 * callback it will receive; any other method on it fails with ClassCastException. Both fields are
 * final and set once, so the pair cannot change after construction.
 */
package com.brarario.feature.locationservices;

import android.content.Context;
import android.content.Intent;

import androidx.camera.core.SurfaceRequest;
import androidx.collection.LongSparseArray;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.messaging.background.DownloadFileTask;
import com.evdedex.messaging.commands.tasks.FetchConversationManager;

import G7.DownloadListener;

import M4.ConnectionLog;

import r6.AsyncTask;

import v6.Logger;
import v6.Logger2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

// Shared callback holder: each callback reads the two captured values as its own types.
public final class CapturedActionHandler implements ConnectionLog.ReadyHandler, CallbackToFutureAdapter.Resolver, AsyncTask.RequestCallback, LocalBroadcastReceiver.b_2 {
    public final Object capturedFirst;
    public final Object capturedSecond;

    public CapturedActionHandler(Object obj, Object obj2) {
        this.capturedFirst = obj;
        this.capturedSecond = obj2;
    }

    /**
     * Forwards the captured fragment and ConnectionLog to MapsFragment.applyMapStyle, in that
     * argument order.
     */
    @Override
    public void handleMapsReady() {
        MapsFragment.applyMapStyle((MapsFragment) this.capturedFirst, (ConnectionLog) this.capturedSecond);
    }

    /**
     * The completer goes into the shared AtomicReference so code outside the resolver can complete
     * or cancel the future later. The returned string serves as the future's debug label: for
     * example, "preview" yields "preview-cancellation".
     */
    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        AtomicReference atomicReference = (AtomicReference) this.capturedFirst;
        String str = (String) this.capturedSecond;
        int i = SurfaceRequest.m;
        atomicReference.set(completer);
        return str + "-cancellation";
    }

    @Override
    public void d(Context context, Intent intent) {
        com.evdedex.messaging.commands.tasks.a_2 task = (com.evdedex.messaging.commands.tasks.a_2) this.capturedFirst;
        BlockingQueue queue = (BlockingQueue) this.capturedSecond;
        // A missing extra counts as false, so only an explicit true skips both the b() call and
        // the queued entry below.
        if (intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false)) {
            return;
        }
        LocalBroadcastReceiver localBroadcastReceiver = task.a;
        if (localBroadcastReceiver != null) {
            localBroadcastReceiver.b();
        }
        // BlockingQueue.add does not block: on a bounded queue that is full it throws
        // IllegalStateException.
        queue.add(new FetchConversationManager.e_2(-1, -1, null, false));
    }

    @Override
    public void onResult(Object obj) {
        com.evdedex.messaging.background.a_2 downloadResult = (com.evdedex.messaging.background.a_2) this.capturedFirst;
        String str = (String) this.capturedSecond;
        DownloadFileTask downloadFileTask = downloadResult.a;
        // The status is set before the listener check, so the task is marked COMPLETED even when
        // no listener is attached; the obj argument is never read.
        downloadFileTask.e(FilesTable.LoadStatus.COMPLETED);
        DownloadListener listener = downloadFileTask.a_5;
        if (listener != null) {
            com.evdedex.messaging.background.c_2 callback = (com.evdedex.messaging.background.c_2) listener;
            com.evdedex.messaging.background.g_2 manager = callback.e;
            manager.v.remove(callback.c);
            LongSparseArray<com.evdedex.messaging.background.g_2.b_2> requests = manager.r;
            long id = callback.d;
            // LongSparseArray.get returns null for an absent key, so an id with no entry in
            // manager.r throws NullPointerException here, before the log line and manager.l() run.
            requests.get(id).b();
            requests.i(id);
            Logger2 logger2 = Logger.delegate;
            Logger.log("FileSharingManager", "onDownloadFinishedSuccessfully: Download Completed. fullImageLocalPath = " + str);
            manager.l();
        }
    }
}
