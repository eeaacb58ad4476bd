/*
 * Adapts several callback interfaces onto one small object. Field a is a case number and b the
 * target, and each callback method casts b to the type it needs. b(Object) and d switch on a to
 * choose among different targets. a, c, onComplete and onResult ignore a and serve a single target
 * each, so a creator must pair the case number and target with the interface the object is
 * registered under.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.messaging.db.BackgroundTask;
import app.messaging.db.ProfileResponse;
import app.messaging.db.SendReadAcksTask;

import async.AsyncTask;
import async.TaskExecutor;

import com.brarario.feature.dashboard.ui.transactions.TransactionDetailsViewHolder;
import com.brarario.feature.zelle.fragments.QrCodeFragment;
import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.messaging_ui.fragment.i_2;
import com.evdedex.infra.utils.ImageUtils;
import com.evdedex.messaging.model.AgentData;
import com.evdedex.messaging.model.AmsMessages;

import logging.Logger;

import maps.MapHost;

import messaging.response.AppComponent;
import messaging.response.MessagingComponents;

import photo.FTDSPhotoPickerFragment;

import tasks.CompletionListener;
import tasks.PendingTask;

public final class y0_2 implements o0_2.a_2, MapHost.ResultCallback, ActivityResultCallback, CompletionListener,
        AsyncTask.RequestCallback, LocalBroadcastReceiver.b_2 {
    /**
     * b(Object) handles cases 3 and 6, and d handles case 7. Any other value falls to the default
     * branch of whichever method is called.
     */
    public final int a;
    /**
     * Its type differs by method and case, so a mismatched pairing of a and b fails with a
     * ClassCastException at the cast.
     */
    public final Object b;

    public y0_2(int id, Object target) {
        this.a = id;
        this.b = target;
    }

    @Override // o0_2.a_2
    public final void a() {
        TransactionDetailsViewHolder.applyMapStyle((TransactionDetailsViewHolder) this.b);
    }

    @Override // maps.MapHost.ResultCallback
    public final void b(Object value) {
        int id = this.a;
        Object target = this.b;
        switch (id) {
            case 3:
                QrCodeFragment.onCameraPermissionResult((QrCodeFragment) target, (Boolean) value);
                break;
            // A non-null Uri is resolved against the fragment's activity through ImageUtils.g,
            // then converted by ImageUtils.h, and passed to K with both flags false. A null Uri
            // leads to no action.
            case 6:
                i_2 conversationFragment = (i_2) target;
                Uri uri = (Uri) value;
                int fragmentValue = i_2.j0;
                if (uri != null) {
                    conversationFragment.K(uri, ImageUtils.h(ImageUtils.g(uri, conversationFragment.getActivity()), false), false);
                } else {
                    conversationFragment.getClass();
                }
                break;
            // Any case other than 3 and 6 treats the value as an ActivityResult for the photo
            // picker fragment.
            default:
                FTDSPhotoPickerFragment.onGalleryResult((FTDSPhotoPickerFragment) target, (ActivityResult) value);
                break;
        }
    }

    /**
     * m is called with the session's field g only while the state is OPENED, checked under the
     * session lock a. A session in any other state is left unchanged.
     */
    public final void c() {
        CaptureSession captureSession = (CaptureSession) this.b;
        synchronized (captureSession.a) {
            if (captureSession.l == CaptureSession.State.OPENED) {
                captureSession.m(captureSession.g);
            }
        }
    }

    @Override // com.evdedex.infra.LocalBroadcastReceiver.b_2
    public final void d(Context context, Intent intent) {
        int id = this.a;
        Object target = this.b;
        switch (id) {
            case 7:
                com.evdedex.messaging.controller.b_2 controller = (com.evdedex.messaging.controller.b_2) target;
                controller.getClass();
                String brandId = intent.getStringExtra("brand_id");
                String targetId = intent.getStringExtra("target_id");
                // A read ack goes out only when the broadcast is marked foreground and the brand
                // id is active. A missing is_foreground extra counts as false, and in that case
                // nothing is sent.
                if (intent.getBooleanExtra("is_foreground", false)) {
                    MessagingComponents messagingComponents = controller.b;
                    if (messagingComponents.brands.isActive(brandId)) {
                        Y_2.e("Sending read ack for targetId ", targetId, "AmsReadController");
                        // The dialog id is looked up from the target id, then a SendReadAcksTask
                        // carrying the messages, target, dialog and brand is handed to
                        // TaskExecutor.execute.
                        String dialogId = messagingComponents.dialogs.dialogIdFor(targetId);
                        AmsMessages amsMessages = messagingComponents.messages;
                        amsMessages.getClass();
                        TaskExecutor.execute(new SendReadAcksTask(amsMessages, targetId, dialogId, brandId));
                        break;
                    }
                }
                break;
            // Any case other than 7 treats the target as a BackgroundTask and runs it, ignoring
            // the context and intent.
            default:
                ((BackgroundTask) target).execute();
                break;
        }
    }

    @Override // tasks.CompletionListener
    public final void onComplete(PendingTask task) {
        // The completed task is ignored, and only the Intent stored in b is passed on.
        com.google.firebase.messaging.G_2.b((Intent) this.b);
    }

    @Override // async.AsyncTask.RequestCallback
    public final void onResult(Object value) {
        // Here b holds the agent id, and the result value is cast to ProfileResponse.
        String agentId = (String) this.b;
        UserProfile userProfile = (ProfileResponse) value;
        AgentData agentData = new AgentData();
        // With a null profile, an empty AgentData without even the agent id is still passed to
        // onAgentAvatarTapped.
        if (userProfile != null) {
            agentData.mFirstName = userProfile.a;
            agentData.mLastName = userProfile.b;
            agentData.mAvatarURL = userProfile.f;
            agentData.mEmployeeId = userProfile.h;
            agentData.mNickName = userProfile.c;
            agentData.mAgentId = agentId;
        }
        AppComponent.getInstance().messaging.callbacks.onAgentAvatarTapped(agentData);
    }
}
