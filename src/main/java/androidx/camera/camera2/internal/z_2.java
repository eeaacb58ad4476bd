/*
 * Like y0_2, adapts many callback interfaces onto one object, with a as a case number and b as the
 * target. Most methods serve a single target type and ignore a. d and onResult switch on a: d
 * handles case 6 as connection-state broadcasts and otherwise refreshes a conversation fragment,
 * and onResult handles case 9 as a stored send command and otherwise reports a dialog lookup. Each
 * path casts b to the type that path expects.
 */
package androidx.camera.camera2.internal;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;

import androidx.arch.core.util.Function;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.messaging.db.DialogInfo;
import app.render.ResultSource;

import async.AsyncTask;

import com.brarario.feature.locationservices.MapsFragment;
import com.google.android.material.animation.AnimatableView;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.messaging_ui.fragment.ConnectionStatusController;
import com.evdedex.infra.messaging_ui.fragment.i_2;
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager;

import listeners.TaskListener;

import logging.Logger;

import maps.MapHost;

import messaging.send.AbstractSendCommand;
import messaging.send.SendCommand;

public final class z_2 implements Q0_2.c_2, CallbackToFutureAdapter.b_2, Function, MapHost.EventCallback,
        AnimatableView.Listener, LocalBroadcastReceiver.b_2, StickyHeadersLinearLayoutManager.b_2,
        AsyncTask.RequestCallback {
    /**
     * d checks for case 6 and onResult checks for case 9. Every other value takes the default
     * branch in both methods.
     */
    public final int a;
    /**
     * Each method casts this target differently, so it must match the interface the object is
     * registered under.
     */
    public final Object b;

    public z_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override
    public final boolean a(com.google.android.gms.maps.model.c_2 marker) {
        // The marker touch is delegated to the maps fragment, and its boolean is returned
        // unchanged.
        return MapsFragment.onMarkerTouchClearFocus((MapsFragment) this.b, marker);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object value) {
        // The Void input is ignored. The preview state is set to STREAMING, and null is returned
        // as the function's result.
        androidx.camera.view.a_2 previewViewDelegate = (androidx.camera.view.a_2) this.b;
        Void result = (Void) value;
        previewViewDelegate.getClass();
        previewViewDelegate.a(PreviewView.StreamState.STREAMING);
        return null;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.b_2
    public final String c(CallbackToFutureAdapter.a_2 completer) {
        // The completer is stored on the pending result so that code holding that result can
        // complete the future later. The returned text labels the future with the result's hash
        // code.
        ResultSource.PendingResult pendingResult = (ResultSource.PendingResult) this.b;
        pendingResult.completer = completer;
        return "SettableFuture hashCode: " + pendingResult.hashCode();
    }

    @Override // com.evdedex.infra.LocalBroadcastReceiver.b_2
    public final void d(Context context, Intent intent) {
        int id = this.a;
        Object target = this.b;
        switch (id) {
            case 6:
                int controllerValue = ConnectionStatusController.h;
                ((ConnectionStatusController) target).getClass();
                Logger.debug("ConnectionStatusController", "onConnectionChanged - action = " + intent.getAction());
                // SOCKET_OPEN calls e and skips every other test. Other actions are compared one
                // after another, so one of them can match at most one of the remaining checks.
                if (intent.getAction().equals("BROADCAST_SOCKET_OPEN_ACTION")) {
                    ((ConnectionStatusController) target).e();
                } else {
                    if (intent.getAction().equals("BROADCAST_START_CONNECTING")) {
                        ((ConnectionStatusController) target).f(true);
                    }
                    if (intent.getAction().equals("BROADCAST_KEY_SOCKET_READY_ACTION")) {
                        // A ready broadcast with the extra true calls e. If the extra is false or
                        // missing, f(false) is called.
                        if (intent.getBooleanExtra("BROADCAST_KEY_SOCKET_READY_EXTRA", false)) {
                            ((ConnectionStatusController) target).e();
                        } else {
                            ((ConnectionStatusController) target).f(false);
                        }
                    } else {
                        // On a server error the current state is logged first. Then field a is set
                        // to 5 before c is called.
                        if (intent.getAction().equals("BROADCAST_CONNECTING_TO_SERVER_ERROR")) {
                            ConnectionStatusController connectionStatusController = (ConnectionStatusController) target;
                            androidx.activity.n_2.i(new StringBuilder("onError - current state = "), ((ConnectionStatusController) target).a, "ConnectionStatusController");
                            connectionStatusController.a = 5;
                            ((ConnectionStatusController) target).c();
                        }
                        // A disconnect is handled like a failed socket-ready, with f(false).
                        if (intent.getAction().equals("CONNECTION_DISCONNECTED")) {
                            ((ConnectionStatusController) target).f(false);
                        }
                    }
                }
                break;
            default:
                // Any case other than 6 ignores the intent and calls M on the conversation
                // fragment.
                i_2 conversationFragment = (i_2) target;
                int fragmentValue = i_2.j0;
                conversationFragment.M();
                break;
        }
    }

    /**
     * The stored Animator starts when the watched view's animation ends, chaining the two.
     */
    @Override // com.google.android.material.animation.AnimatableView.Listener
    public final void onAnimationEnd() {
        ((Animator) this.b).start();
    }

    @Override // async.AsyncTask.RequestCallback
    public final void onResult(Object value) {
        switch (this.a) {
            // The value is the local id assigned on storage. It is saved on the command and, if a
            // hook is set, reported through onStored with the command's event id and false.
            case 9:
                SendCommand command = (SendCommand) this.b;
                Long l = (Long) value;
                command.getClass();
                long localId = l.longValue();
                command.localId = localId;
                AbstractSendCommand.Marker marker = command.hook;
                if (marker != null) {
                    ((TaskListener) marker).onStored(localId, command.eventId, false);
                }
                break;
            default:
                com.evdedex.infra.d_2 callback = (com.evdedex.infra.d_2) this.b;
                DialogInfo dialogInfo = (DialogInfo) value;
                // A null DialogInfo becomes onError with "Dialog not found", so the callback
                // receives either onSuccess or onError for each result.
                if (dialogInfo != null) {
                    callback.onSuccess(dialogInfo);
                } else {
                    callback.onError(new Exception("Dialog not found"));
                }
                break;
        }
    }
}
