/*
 * Routes several unrelated callback interfaces through one object. The constructor stores an int
 * kind and a target, and each interface method casts the target to the type it needs; onResult and
 * attachCompleter also switch on the kind to pick a branch. Results from background tasks, futures
 * and local broadcasts end up in the target's fields or calls. The target's runtime type must
 * therefore match the method and kind the caller uses, or a ClassCastException follows.
 */
package androidx.camera.camera2.internal;

import com.evdedex.infra.network.http.request.PostRequest;

import com.evdedex.infra.HttpCallback;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.body.JsonObjectBody;
import network.HttpDispatcher;
import infra.AsyncTask;
import infra.BaseTable;
import listeners.IgnoringListener;
import logging.Logger;
import messaging.response.AppComponent;
import messaging.send.AbstractSendCommand;
import messaging.send.ConversationTimer;
import app.messaging.db.ConversationStore;
import app.messaging.db.FilesDataSource;
import app.messaging.db.LoadMessageTask;
import upload.FileUploadTask;

import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.messaging_ui.fragment.CobrowseFragment;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.messaging.model.AmsMessages;

import org.json.JSONException;
import org.json.JSONObject;

public final class h0_2 implements CallbackToFutureAdapter.Resolver, LocalBroadcastReceiver.b_2,
        FilesDataSource.Consumer, AsyncTask.RequestResultListener, AsyncTask.RequestCallback {
    /**
     * Selects the branch in the switching methods: only 4 in onResult and 0 in attachCompleter are
     * singled out, and any other value takes the default branch.
     */
    public final int a;
    /**
     * Target of the callbacks; each interface method casts it to its own type, so its runtime type
     * must fit whichever method is called.
     */
    public final Object b;

    public h0_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override
    public final void runInBackground(Object[] params) {
        FileUploadTask fileUploadTask = (FileUploadTask) b;
        // Throws NullPointerException here if the target is null, before any message lookup
        // starts.
        fileUploadTask.getClass();
        AmsMessages amsMessages = AppComponent.getInstance().components.messages;
        long j = fileUploadTask.fileId;
        long j2 = fileUploadTask.messageRowId;
        amsMessages.getClass();
        // The passed params are not read; the file id and message row id come from the upload
        // task, and the lookup runs as a new AsyncTask of its own.
        new AsyncTask<>(new LoadMessageTask(amsMessages, j, j2)).execute();
    }

    @Override
    public final void onResult(Object result) {
        switch (a) {
            case 4:
                ConversationTimer conversationTimer = (ConversationTimer) b;
                conversationTimer.getClass();
                long longValue = (Long) result;
                // The result must be a Long; it is stored on the timer even when no marker is set.
                conversationTimer.timestamp = longValue;
                AbstractSendCommand.Marker marker = conversationTimer.marker;
                if (marker != null) {
                    ((FileUploadTask.SendMarker) marker).onTaskComplete(longValue, conversationTimer.flag, false);
                }
                return;
            default:
                // Any kind other than 4 treats the target as an HttpCallback and reports success
                // with null, ignoring the result; a null target is skipped.
                HttpCallback callback = (HttpCallback) b;
                if (callback != null) {
                    callback.onSuccess(null);
                    return;
                }
                return;
        }
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int i = a;
        Object obj = b;
        switch (i) {
            case 0:
                ((Z_2.f_2) obj).a.j.a(completer, true);
                return "TorchOn";
            default:
                ((androidx.camera.view.TextureViewImpl) obj).k.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final void d(Context context, Intent intent) {
        ConversationFragment conversationFragment = (ConversationFragment) b;
        int requestCode = ConversationFragment.j0;
        // A null intent ends the call; the getClass call only throws if the fragment target is
        // null.
        if (intent == null) {
            conversationFragment.getClass();
            return;
        }
        com.evdedex.infra.utils.w_2.a(conversationFragment.requireActivity());
        String stringExtra = intent.getStringExtra("dialogId");
        String stringExtra2 = intent.getStringExtra("url");
        String stringExtra3 = intent.getStringExtra("action");
        // The join flag chooses between opening the cobrowse view and posting the action to the
        // url extra; the dialogId and action extras are null when absent.
        if (intent.getBooleanExtra("join", false)) {
            if (stringExtra2 == null || stringExtra2.isEmpty()) {
                Logger.warn("ConversationFragment", "CoBrowseLogic url is NULL");
                return;
            }
            Fragment existing = (CobrowseFragment) conversationFragment.getChildFragmentManager().D("CobrowseFragment");
            // A new CobrowseFragment is added only when none is found under that tag or the found
            // one is not attached; an already added one leaves the call without change.
            if (existing == null || !existing.isAdded()) {
                conversationFragment.x(existing);
                String brandId = conversationFragment.J;
                // The new fragment receives the dialog id, the url and the conversation fragment's
                // J value under brandId through its arguments bundle.
                Bundle bundle = new Bundle();
                bundle.putString("dialogId", stringExtra);
                bundle.putString("url", stringExtra2);
                bundle.putString("brandId", brandId);
                Fragment cobrowseFragment = new CobrowseFragment();
                cobrowseFragment.setArguments(bundle);
                FragmentManager childFragmentManager = conversationFragment.getChildFragmentManager();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(childFragmentManager);
                transaction.b = 2130772011;
                transaction.c = 2130772012;
                transaction.d = 2130772011;
                transaction.e = 2130772012;
                transaction.d(2131298089, cobrowseFragment, "CobrowseFragment", 1);
                transaction.c("CobrowseFragment");
                conversationFragment.G(false);
                transaction.g(false);
                return;
            }
            return;
        }
        // Without the join flag, the action is posted as {"action": value} to the url extra with a
        // bearer authorization header, using the token looked up for the same J value the join
        // branch passes as brandId.
        String str = conversationFragment.J;
        try {
            String authToken = AppComponent.getInstance().components.authStore.getAuthToken(str);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("action", stringExtra3);
            HttpRequest request = new PostRequest(stringExtra2,
                    LPTraceType.HTTP_REQUEST);
            request.result = new JsonObjectBody(jSONObject);
            request.addHeader("authorization", "bearer " + authToken);
            request.callback = new IgnoringListener();
            HttpDispatcher.send(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Object welcomeDialogExists() {
        BaseTable table = (ConversationStore) b;
        Object[] args = {"KEY_WELCOME_DIALOG_ID"};
        // The bound argument is the literal text KEY_WELCOME_DIALOG_ID. Try-with-resources closes
        // the cursor on both return paths, and TRUE means at least one matching dialogs row
        // exists.
        try (Cursor cursor = table.database.rawQuery("select * from dialogs where dialog_id = ?", args)) {
            if (cursor != null && cursor.moveToFirst()) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
