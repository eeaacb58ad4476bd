/*
 * HTTP callback for a conversation fetch that carries the pending list through to the follow-up
 * work. Neither outcome is handled inline. An error is wrapped with the exception and pending list
 * in an f_2 task, a success is wrapped with the fetched ArrayList in a
 * ProcessConversationsRunnable, and each task is passed to f5_2.k.
 */
package app.conversation;

import app.messaging.db.ProcessConversationsRunnable;

import com.google.android.gms.internal.mlkit_vision_common.f5_2;

import java.util.ArrayList;
import java.util.List;

public final class FetchCallback implements com.evdedex.infra.HttpCallback {
    public final ExConversationChangeNotificationHandler controller;
    public final List pending;

    public FetchCallback(ExConversationChangeNotificationHandler exConversationChangeNotificationHandler, List list) {
        this.controller = exConversationChangeNotificationHandler;
        this.pending = list;
    }

    @Override
    public final void onError(Throwable throwable) {
        Exception exception = (Exception) throwable;
        // The callback itself is passed in, so the task can reach the controller.
        f5_2.k(new com.google.firebase.concurrent.f_2(this, exception, this.pending, 4));
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        f5_2.k(new ProcessConversationsRunnable(this, arrayList, this.pending, 1));
    }
}
