/*
 * Dispatches one callback object to many listener interfaces: each overridden method casts the
 * stored target to the type it expects and hands the work to it, and only the future-completer
 * method switches on the stored kind. The largest paths react to conversation broadcasts, by
 * hiding forms, updating satisfaction-survey status and clearing co-browse state, and handle
 * file-sharing messages, which build upload, re-upload or download tasks or delete local files. A
 * cursor-reading method groups metadata rows into a shared map, and a camera path sends one
 * auto-exposure precapture request. Which interface method gets called decides which cast is used
 * on the target.
 */
package androidx.camera.camera2.internal;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.CameraControl$OperationCanceledException;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;

import com.brarario.feature.pointofentry.firsttimelogin.activity.FirstTimeLoginActivity;
import com.brarario.feature.zelle.fragments.QrCodeFragment;
import com.evdedex.api.response.types.CSAT;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.infra.LocalBroadcastReceiver;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.messaging.background.DownloadFileTask;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.background.g_2;
import com.evdedex.messaging.exception.FileSharingException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import photo.FTDSPhotoPickerFragment;

import audio.AudioReUploadTask;
import audio.AudioUploadTask;
import capture.CaptureCompleteFuture;
import config.Configuration;
import database.DbCommand;
import database.DbExecutor;
import document.DocumentUploadParams;
import document.DocumentUploadTask;
import encoding.PayloadEncoding;
import filetask.AudioReUploadParams;
import filetask.AudioUploadParams;
import filetask.DownloadParams;
import filetask.UploadTask;
import image.ImageReUploadParams;
import image.ImageUploadParams;
import imagetask.ImageReUploadTask;
import imagetask.ImageUploadTask;
import interop.RequestOptions;
import app.camera.control.ActionRunnable;
import logging.Logger;
import messaging.response.AppComponent;
import messaging.response.MessagingComponents;
import persistence.EventStore;
import app.auth2.PreferenceStore;
import app.messaging.db.ConversationData;
import app.messaging.db.ConversationRepository;
import app.messaging.db.ConversationStore;
import app.messaging.db.FilesDataSource;
import session.Session;
import tasks.CompletionListener;
import tasks.Task;
import utils.AppUtils;

/**
 * Shared callback for several listener types; {@link #a} selects the behaviour where one
 * method serves more than one caller, and {@link #b} is the object the callback works on.
 */
public final class W_2 implements CallbackToFutureAdapter.b_2, Toolbar.g_2, androidx.camera.core.A_2.a_2, EventStore.Function, CompletionListener, LocalBroadcastReceiver.b_2, com.evdedex.infra.utils.f_2, DbCommand.Query, EventListener.Factory, ActivityResultCallback {
    /**
     * Read only by c: 0 runs the auto-exposure precapture path and any other value stores the
     * completer on a capture-complete future; no other method looks at it.
     */
    public final int a;
    /**
     * Each method casts this to its own expected type, so a callback built with a target of
     * another type fails with ClassCastException as soon as that method runs.
     */
    public final Object b;

    /**
     * Both values are fixed for the life of the callback because the fields are final.
     */
    public W_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final String c(CallbackToFutureAdapter.a_2 completer) {
        // The returned string is only a debug tag for the future: kind 0 gives AePreCapture and
        // every other kind gives CaptureCompleteFuture.
        switch (this.a) {
            case 0:
                Z_2.a_2 state = (Z_2.a_2) this.b;
                M0_2 control = state.a.h;
                // An inactive control fails the completer at once with OperationCanceledException
                // and submits nothing, yet the flag on state.b below is still set.
                if (!control.b) {
                    completer.b(new CameraControl$OperationCanceledException("Camera is not active."));
                } else {
                    androidx.camera.core.impl.w_2.a_2 builder = new androidx.camera.core.impl.w_2.a_2();
                    builder.c = control.c;
                    builder.f = true;
                    androidx.camera.core.impl.S_2 options = androidx.camera.core.impl.S_2.P();
                    // Value 1 is the Camera2 START value for this trigger, which asks the device
                    // to begin an auto-exposure precapture sequence.
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    Integer trigger = 1;
                    options.S(RequestOptions.createOption(key), trigger);
                    builder.c(new RequestOptions(androidx.camera.core.impl.W_2.O(options)));
                    builder.b(new L0_2(completer));
                    // Exactly one request is submitted, wrapped in a singleton list.
                    control.a.p(Collections.singletonList(builder.d()));
                }
                // Sits after the if/else, so it runs on both the cancelled and the submitted path.
                state.b.b = true;
                return "AePreCapture";
            default:
                CaptureCompleteFuture future = (CaptureCompleteFuture) this.b;
                // This branch only stores the completer; nothing is completed here.
                future.completer = completer;
                return "CaptureCompleteFuture";
        }
    }

    @Override
    public final EventListener create(Call call) {
        // Every Call gets a listener from Util.b built around the same stored listener.
        return Util.b((EventListener) this.b, call);
    }

    @Override
    public final Object apply(Object obj) {
        // Fills the map held in b, keyed by the long in column 0, with a set of Metadata built
        // from columns 1 and 2; the null return means the map is the only result.
        Map map = (Map) this.b;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.defaultEncoding;
        // Reads from the cursor's current position to its end and leaves the cursor open.
        while (cursor.moveToNext()) {
            long rowId = cursor.getLong(0);
            Set metadata = (Set) map.get(rowId);
            // A set is created the first time a row id appears, so repeated ids collect into one
            // set: rows (7,k1,v1) and (7,k2,v2) give 7 -> {(k1,v1),(k2,v2)}.
            if (metadata == null) {
                metadata = new HashSet();
                map.put(rowId, metadata);
            }
            metadata.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        com.google.firebase.messaging.I_2.a_2 holder = (com.google.firebase.messaging.I_2.a_2) this.b;
        int ignored = com.google.firebase.messaging.H_2.n;
        // The task is never inspected, so d(null) runs on holder.b whether the task succeeded or
        // failed.
        holder.b.d(null);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The activity's boolean is returned unchanged as the click result.
        return FirstTimeLoginActivity.handleMenuItemClick((FirstTimeLoginActivity) this.b, menuItem);
    }

    @Override
    public final Object f() {
        ConversationRepository repository = (ConversationRepository) this.b;
        String[] whereArgs = {"TEMP_CONVERSATION"};
        // Deletes every row whose conversation_id equals the literal TEMP_CONVERSATION, passed as
        // a bound argument; the method always returns null.
        repository.dataSource.delete("conversation_id=?", whereArgs);
        Logger.debug("AmsConversations", "Finished removing temp conversation");
        return null;
    }

    @Override
    public final void a(androidx.camera.core.b0_2 image) {
        QrCodeFragment.analyzeImage((QrCodeFragment) this.b, image);
    }

    @Override
    public final void b(Object obj) {
        // The result must be a Boolean, since it is cast before being forwarded.
        FTDSPhotoPickerFragment.handlePickerResult((FTDSPhotoPickerFragment) this.b, (Boolean) obj);
    }

    @Override
    public final void d(Context context, Intent intent) {
        com.evdedex.infra.messaging_ui.fragment.i_2 conversationFragment = (com.evdedex.infra.messaging_ui.fragment.i_2) this.b;
        int ignored = com.evdedex.infra.messaging_ui.fragment.i_2.j0;
        conversationFragment.getClass();
        String stringExtra = intent.getStringExtra("CONVERSATION_TARGET_ID");
        Y_2.e("Got update on brand - conversation state: ", stringExtra, "ConversationFragment");
        // Broadcasts for any target other than the fragment's M.a.J, or with no action, are
        // ignored.
        if (conversationFragment.M.a.J.equals(stringExtra) && intent.getAction() != null) {
            // Actions other than conversation-closed and CSAT update reach the return below and do
            // nothing.
            if (!intent.getAction().equals("BROADCAST_UPDATE_CONVERSATION_CLOSED")) {
                if (intent.getAction().equals("BROADCAST_UPDATE_CSAT_CONVERSATION")) {
                    String conversationId = intent.getStringExtra("CONVERSATION_ID");
                    // The state travels as an ordinal into ConversationState.values(), so sender
                    // and receiver must share the enum order.
                    ConversationState conversationState = ConversationState.values()[intent.getIntExtra("CONVERSATION_STATE", -1)];
                    // A missing extra defaults to the NO_VALUE code, which parse turns back into a
                    // status.
                    CSAT.CSAT_SHOW_STATUS csatShowStatus = CSAT.CSAT_SHOW_STATUS.parse(intent.getIntExtra("CONVERSATION_SHOWED_CSAT", CSAT.CSAT_SHOW_STATUS.NO_VALUE.getValue()));
                    String assignedAgent = intent.getStringExtra("CONVERSATION_ASSIGNED_AGENT");
                    switch (conversationState) {
                        case CLOSE:
                            Logger.debug("ConversationFragment", "handle Dialog Update - conversation is closed. csatShowStatus = " + csatShowStatus);
                            Fragment securedFormFragment = (com.evdedex.infra.messaging_ui.fragment.u_2) conversationFragment.getChildFragmentManager().D("SecuredFormFragment");
                            Logger.debug("ConversationFragment", "hideSecuredFormFragment, fragment = " + securedFormFragment);
                            // Only an attached secured-form fragment is touched, and the work goes
                            // through its activity's runOnUiThread.
                            if (securedFormFragment != null && securedFormFragment.isAdded()) {
                                securedFormFragment.requireActivity().runOnUiThread(new androidx.camera.core.H_2(6, securedFormFragment));
                            }
                            conversationFragment.z();
                            conversationFragment.H(null, false);
                            // Any status but NOT_SHOWN, such as SHOWN or NO_VALUE, ends here after
                            // B(); only NOT_SHOWN goes on to the feedback flow.
                            if (csatShowStatus != CSAT.CSAT_SHOW_STATUS.NOT_SHOWN) {
                                conversationFragment.B();
                                return;
                            }
                            Logger.info("ConversationFragment", "Dialog is closed.");
                            // The feedback flow is gated on a boolean resource configuration;
                            // false stops it here.
                            if (!Configuration.getBoolean(2131034168)) {
                                Logger.info("ConversationFragment", "show_feedback configuration is set to false");
                                return;
                            }
                            MessagingComponents component = AppComponent.getInstance().components;
                            ConversationRepository repository = component.conversations;
                            ConversationData conversationData = repository.findConversation(conversationFragment.J);
                            // The cached conversation is marked SHOWN only when its id matches the
                            // closed conversation's id, so a different conversation held for this
                            // target keeps its status.
                            if (conversationData != null && conversationId.equals(conversationData.conversationId)) {
                                conversationData.setCsatStatus(CSAT.CSAT_SHOW_STATUS.SHOWN);
                            }
                            // The repository update runs on the database executor, then the store
                            // query runs with a callback built from the fragment, the assigned
                            // agent, the components and the conversation id.
                            DbExecutor.execute(new C_2(8, repository, conversationId));
                            DbCommand command = component.conversationStore.queryByConversationId(conversationId);
                            command.callback = new com.evdedex.infra.messaging_ui.fragment.h_2(conversationFragment, assignedAgent, component, conversationId);
                            command.execute();
                            return;
                        // An open conversation only calls B(); every other state is ignored.
                        case OPEN:
                            conversationFragment.B();
                            return;
                        default:
                            return;
                    }
                }
                return;
            }
            // Closed path: posts an action for the closed id onto the fragment's view, then stops
            // if the target still has an active conversation.
            String closedConversationId = intent.getStringExtra("CONVERSATION_ID");
            MessagingComponents messagingComponents = AppComponent.getInstance().components;
            View view = conversationFragment.f;
            view.getClass();
            view.post(new ActionRunnable(7, view, closedConversationId));
            if (messagingComponents.conversations.hasActiveConversation(conversationFragment.J)) {
                return;
            }
            ConversationStore conversationStore = messagingComponents.conversationStore;
            String coBrowseDialogId = conversationStore.coBrowseDialogId;
            // Co-browse cleanup runs only when a dialog id is recorded; the id is read into a
            // local before the field is cleared so the posted runnable still gets it, and clearing
            // stops a later close from repeating the cleanup.
            if (coBrowseDialogId != null) {
                Logger.debug("ConversationFragment", "handleConversationClosed: hiding CoBrows fragment and removing from view");
                conversationFragment.A();
                View view2 = conversationFragment.f;
                view2.getClass();
                view2.post(new j_2(5, view2, coBrowseDialogId));
                conversationStore.coBrowseDialogId = null;
            }
        }
    }

    @Override
    public final void e(Message message) {
        g_2 manager = (g_2) this.b;
        int ignored = g_2.w;
        manager.getClass();
        Logger.debug("FileSharingManager", "onHandleMessage");
        int what = message.what;
        CopyOnWriteArrayList downloadTasks = manager.v;
        CopyOnWriteArrayList uploadTasks = manager.t;
        // what == 4 is the timeout for pending transfers
        if (what == 4) {
            // With both task lists empty the timeout is a no-op; otherwise manager.h() runs once
            // for all pending transfers.
            if (uploadTasks.isEmpty() && downloadTasks.isEmpty()) {
                return;
            }
            Logger.debug("FileSharingManager", "Timeout for sending files. aborting.");
            manager.h();
            return;
        }
        // A missing fileSharingType (-1) becomes UNKNOWN; any other int is an ordinal into
        // FileSharingType.values().
        FileSharingType fileSharingType = message.getData().getInt("fileSharingType", -1) != -1 ? FileSharingType.values()[message.getData().getInt("fileSharingType", -1)] : FileSharingType.UNKNOWN;
        SparseArray requests = manager.s;
        Session omvSession = manager.i;
        MessagingComponents component = manager.g;
        int imageCode = manager.k;
        int documentCode = manager.p;
        int audioCode = manager.n;
        Context context = manager.f;
        // arg1: 1 new upload, 2 re-upload, 3 download, 5 delete local files
        int messageType = message.arg1;
        if (messageType == 1) {
            Bundle data = message.getData();
            String brandId = data.getString("brandId");
            String targetId = data.getString("targetId");
            Uri uri = Uri.parse(data.getString("uri"));
            String caption = data.getString("caption");
            boolean fromCamera = data.getBoolean("fileFromCamera", false);
            Logger.debug("FileSharingManager", "runNewUploadFileTask: data.getString(FILE_URI) = " + data.getString("uri"));
            manager.r(brandId);
            // arg2 is the request id that keys the pending entry in the sparse array s, which the
            // failure path fails and removes.
            int requestId = message.arg2;
            try {
                UploadTask uploadTask = null;
                // The common file type picks one of three task kinds; each branch builds its
                // params, creates the task with the manager's code for that kind and passes the
                // same code to p.
                if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.IMAGE) {
                    ImageUploadParams imageParams = new ImageUploadParams();
                    imageParams.message = component.createMessage(brandId, caption);
                    imageParams.brandId = brandId;
                    imageParams.targetId = targetId;
                    imageParams.uri = uri;
                    imageParams.controller = manager.h;
                    imageParams.session = omvSession;
                    imageParams.fromCamera = fromCamera;
                    PreferenceStore.getInstance().getClass();
                    // Thumbnail blurring follows an app-level preference and is false when unset.
                    imageParams.blurThumbnail = PreferenceStore.getBoolean("site_settings_thumbnail_blur_enabled_preference_key", "appLevelPreferences", false);
                    imageParams.prepare(context, requestId);
                    uploadTask = new ImageUploadTask(imageParams, imageCode);
                    manager.p(imageCode);
                } else if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.AUDIO) {
                    AudioUploadParams audioParams = new AudioUploadParams();
                    audioParams.message = component.createMessage(brandId, caption);
                    audioParams.brandId = brandId;
                    audioParams.targetId = targetId;
                    audioParams.uri = uri;
                    audioParams.controller = manager.h;
                    audioParams.session = omvSession;
                    // Audio takes the request id through setRequestId, while image and document
                    // params get it through prepare with the context.
                    audioParams.setRequestId(requestId);
                    uploadTask = new AudioUploadTask(audioParams, audioCode);
                    manager.p(audioCode);
                } else if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.DOCUMENT) {
                    DocumentUploadParams documentParams = new DocumentUploadParams();
                    documentParams.message = component.createMessage(brandId, caption);
                    documentParams.brandId = brandId;
                    documentParams.targetId = targetId;
                    documentParams.uri = uri;
                    documentParams.controller = manager.h;
                    documentParams.session = omvSession;
                    documentParams.prepare(context, requestId);
                    // The last argument is false here and true in the re-upload path, the only
                    // difference in how the two paths build a document task.
                    uploadTask = new DocumentUploadTask(context, documentParams, documentCode, false);
                    manager.p(documentCode);
                }
                // Reached when the type is UNKNOWN or maps to no image, audio or document type;
                // nothing is queued and no pending request is failed.
                if (uploadTask == null) {
                    Logger.error("FileSharingManager", ErrorCode.ERR_00000091, "handleNewUploadRequest: cannot crate UploadTask");
                    return;
                }
                com.evdedex.messaging.background.b_2 listener = new com.evdedex.messaging.background.b_2(manager, uploadTask, requestId, brandId);
                uploadTask.listener = listener;
                // The listener is attached before the task joins the shared list t, which the
                // timeout check and the re-upload duplicate scan both read.
                uploadTasks.add(uploadTask);
                // Only a task with a built request is handed to the database executor; one without
                // a request stays in the list and is not run here.
                if (uploadTask.request != null) {
                    DbExecutor.execute(new p_2(10, uploadTask));
                    return;
                }
                return;
            } catch (FileSharingException e) {
                Logger.errorWithCause("FileSharingManager", ErrorCode.ERR_00000092, "Exception while handling new upload request.", e);
                // The failure broadcast is sent only when the exception has a message; the pending
                // request is failed and removed from s either way.
                if (e.getMessage() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_FILE_UPLOAD_ERROR", e.getMessage());
                    AppUtils.sendBroadcast(bundle, "BROADCAST_FILE_UPLOAD_FAILED");
                }
                ((g_2.c_2) requests.get(requestId)).b(e);
                requests.remove(requestId);
                manager.l();
                return;
            }
        }
        if (messageType == 2) {
            Bundle data = message.getData();
            String eventId = data.getString("EVENT_ID");
            int requestId = message.arg2;
            // Scans queued uploads for one with the same event id; a match ends the loop at the
            // log-and-return below, and only running off the end of the list builds a new task.
            Iterator iterator = uploadTasks.iterator();
            String taskEventId;
            do {
                if (!iterator.hasNext()) {
                    String brandId = data.getString("brandId");
                    String targetId = data.getString("targetId");
                    String caption = data.getString("caption");
                    String originalPath = data.getString("ORIGINAL_LOCAL_URI_PATH");
                    String thumbnailPath = data.getString("THUMBNAIL_LOCAL_URI_PATH");
                    data.getLong("ORIGINAL_MESSAGE_TIME");
                    long fileRowId = data.getLong("fileRowId");
                    boolean fromCamera = data.getBoolean("fileFromCamera", false);
                    Logger.debug("FileSharingManager", "createNewReUploadImageTask: thumbnailLocalUriPath = " + thumbnailPath);
                    manager.r(brandId);
                    try {
                        UploadTask uploadTask = null;
                        if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.IMAGE) {
                            ImageReUploadParams imageParams = new ImageReUploadParams();
                            imageParams.fileRowId = fileRowId;
                            imageParams.originalPath = originalPath;
                            imageParams.thumbnailPath = thumbnailPath;
                            imageParams.eventId = eventId;
                            imageParams.brandId = brandId;
                            imageParams.targetId = targetId;
                            // The re-upload source is the stored original path parsed as a URI,
                            // not a uri extra.
                            imageParams.uri = Uri.parse(originalPath);
                            imageParams.controller = manager.h;
                            imageParams.session = omvSession;
                            imageParams.message = component.createMessage(brandId, caption);
                            imageParams.fromCamera = fromCamera;
                            PreferenceStore.getInstance().getClass();
                            imageParams.blurThumbnail = PreferenceStore.getBoolean("site_settings_thumbnail_blur_enabled_preference_key", "appLevelPreferences", false);
                            imageParams.setRequestId(requestId);
                            uploadTask = new ImageReUploadTask(imageParams, imageCode);
                            manager.p(imageCode);
                        } else if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.AUDIO) {
                            AudioReUploadParams audioParams = new AudioReUploadParams();
                            audioParams.fileRowId = fileRowId;
                            audioParams.eventId = eventId;
                            audioParams.message = component.createMessage(brandId, caption);
                            audioParams.brandId = brandId;
                            audioParams.targetId = targetId;
                            audioParams.uri = Uri.parse(originalPath);
                            audioParams.controller = manager.h;
                            audioParams.session = omvSession;
                            audioParams.setRequestId(requestId);
                            uploadTask = new AudioReUploadTask(audioParams, audioCode);
                            // Only the audio branch copies fileRowId onto the task itself.
                            uploadTask.fileRowId = audioParams.fileRowId;
                            manager.p(audioCode);
                        } else if (fileSharingType.getCommonFileType() == FileSharingType.CommonFileType.DOCUMENT) {
                            DocumentUploadParams documentParams = new DocumentUploadParams();
                            documentParams.message = component.createMessage(brandId, caption);
                            documentParams.brandId = brandId;
                            documentParams.targetId = targetId;
                            documentParams.uri = Uri.parse(originalPath);
                            documentParams.controller = manager.h;
                            documentParams.session = omvSession;
                            documentParams.eventId = eventId;
                            documentParams.fileRowId = fileRowId;
                            documentParams.prepare(context, requestId);
                            uploadTask = new DocumentUploadTask(context, documentParams, documentCode, true);
                            manager.p(documentCode);
                        }
                        if (uploadTask == null) {
                            Logger.error("FileSharingManager", ErrorCode.ERR_00000093, "handleNewUploadRequest: uploadFileTask is null");
                            return;
                        }
                        uploadTask.listener = new com.evdedex.messaging.background.b_2(manager, uploadTask, requestId, brandId);
                        uploadTasks.add(uploadTask);
                        if (uploadTask.request != null) {
                            DbExecutor.execute(new p_2(10, uploadTask));
                            return;
                        }
                        return;
                    } catch (FileSharingException e7) {
                        // Unlike a failed new upload, this path sends no failure broadcast; it
                        // only fails and removes the pending request.
                        Logger.errorWithCause("FileSharingManager", ErrorCode.ERR_00000094, "Exception while handling upload request.", e7);
                        ((g_2.c_2) requests.get(requestId)).b(e7);
                        requests.remove(requestId);
                        manager.l();
                        return;
                    }
                }
                taskEventId = ((UploadTask) iterator.next()).getEventId();
                Logger.debug("FileSharingManager", "createNewReUploadImageTask: event id: " + eventId + " taskEventId =" + taskEventId);
            } while (!TextUtils.equals(taskEventId, eventId));
            Logger.debug("FileSharingManager", "createNewReUploadImageTask: event id: " + eventId + " is already in progress. no need to resend.");
            return;
        }
        // After the upload types, 3 skips both branches to the download code at the end, 5 deletes
        // files, and any other arg1 is logged as unknown.
        if (messageType != 3) {
            if (messageType != 5) {
                Logger.error("FileSharingManager", ErrorCode.ERR_00000090, "Unknown message type " + message.arg1 + " found");
                return;
            }
            ArrayList<String> stringArrayList = message.getData().getStringArrayList("uriList");
            // A missing uriList does nothing.
            if (stringArrayList != null) {
                for (String path : stringArrayList) {
                    File file = new File(path);
                    // Each path is handled on its own: a directory or missing path is only warned
                    // about, a failed delete leaves the database untouched, and only a successful
                    // delete queues the database command for that path.
                    if (file.isFile()) {
                        Logger.debug("FileSharingManager", "removeLocalFilesFromDirectoryAndFilePathsFromDB: deleting file: " + path);
                        if (file.delete()) {
                            Logger.debug("FileSharingManager", "removeLocalFilesFromDirectoryAndFilePathsFromDB: file " + path + "removed successfully");
                            AppComponent appComponent = AppComponent.getInstance();
                            FilesDataSource filesDataSource = appComponent.components.files;
                            filesDataSource.getClass();
                            DbCommand command = new DbCommand<>(new androidx.camera.core.h0_2(6, filesDataSource, path));
                            command.callback = new androidx.camera.core.impl.y_2(7, path);
                            command.execute();
                        } else {
                            Logger.warn("FileSharingManager", "removeLocalFilesFromDirectoryAndFilePathsFromDB: file was not removed (" + path + ")");
                        }
                    } else {
                        Logger.warn("FileSharingManager", "removeLocalFilesFromDirectoryAndFilePathsFromDB: File to remove is not a file (" + path + ")");
                    }
                }
                return;
            }
            return;
        }
        // Download request: a failure here is only logged, with no pending request to fail and no
        // broadcast.
        Bundle data = message.getData();
        String brandId = data.getString("brandId");
        String targetId = data.getString("targetId");
        String relativePath = data.getString("relativePath");
        long fileRowId = data.getLong("fileRowId");
        long messageRowId = data.getLong("messageRowId");
        String conversationId = data.getString("ORIGINAL_CONVERSATION_ID");
        Logger.debug("FileSharingManager", "runNewDownloadFileTask: data.getString(RELATIVE_PATH) = " + relativePath + " fileRowId = " + fileRowId + " messageRowId = " + messageRowId + " conversationId = " + conversationId);
        manager.r(brandId);
        manager.p(manager.j);
        Logger.debug("FileSharingManager", "runNewDownloadFileTask: relativePath = " + relativePath);
        try {
            DownloadParams downloadParams = new DownloadParams();
            downloadParams.relativePath = relativePath;
            downloadParams.brandId = brandId;
            downloadParams.messageRowId = messageRowId;
            downloadParams.fileRowId = fileRowId;
            downloadParams.targetId = targetId;
            downloadParams.controller = manager.h;
            downloadParams.session = omvSession;
            downloadParams.conversationId = conversationId;
            downloadParams.context = context;
            // The static factory m builds the task from the params and the file type.
            DownloadFileTask downloadTask = g_2.m(downloadParams, fileSharingType);
            downloadTask.a_5 = new com.evdedex.messaging.background.c_2(manager, brandId, conversationId, downloadTask, fileRowId);
            // The listener is set before the task joins v, and t(brandId) runs only if creating
            // the task did not throw.
            downloadTasks.add(downloadTask);
            manager.t(brandId);
        } catch (FileSharingException e8) {
            Logger.errorWithCause("FileSharingManager", ErrorCode.ERR_00000095, "runNewDownloadFileTask: cannot create downloadTask", e8);
        }
    }
}
