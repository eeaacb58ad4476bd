/*
 * Bundles callbacks for permission results, a capture-session future, a color-space transfer
 * function, tab selection and conversation data into one class, keyed by an int kind and a target
 * object. onActivityResult and onResult switch on the kind to pick a target type and handler,
 * while the other methods apply one fixed cast to the target. Permission branches turn grants into
 * calls on the target. They turn camera and microphone denials into a dialog whose status flag is
 * read from stored preferences. Conversation branches refresh data, call back with agent details,
 * or report closed conversations to a listener.
 */
package androidx.camera.camera2.internal;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import callbacks.ResultCallback;
import camera.CaptureSessionHelper;

import com.brarario.core.contract.push.FirebaseEnrollmentManager;
import com.brarario.feature.pointofentry.support.fragment.BaseSupportFragment;
import com.brarario.feature.zelle.fragments.QrCodeFragment;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.api.sdk.PermissionType;
import com.evdedex.infra.messaging_ui.fragment.CobrowseFragment;
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment;
import com.evdedex.messaging.model.ConversationUtils;

import java.util.ArrayList;
import java.util.Map;

import app.conversation.ExConversationChangeNotificationHandler;
import infra.AsyncTask;
import logging.Logger;
import messaging.response.MessagingComponents;
import permissions.PermissionSource;
import app.auth2.PreferenceStore;
import results.PermissionResults;
import app.messaging.db.ConversationData;
import app.messaging.db.ConversationRepository;
import tabtoggle.FTDSTabToggle;
import tabtoggle.TabSelectionListener;
import datepicker.CalendarUtils;

public final class h1_2 implements CaptureSessionHelper.CaptureMarker, CallbackToFutureAdapter.Resolver,
        PermissionSource.PermissionCallback, androidx.compose.ui.graphics.colorspace.h_2, ResultCallback,
        ActivityResultCallback, PermissionResults.PermissionResultCallback, TabSelectionListener,
        AsyncTask.RequestResultListener {
    /**
     * Kinds 6, 8 and 10 in onActivityResult and 12 and 13 in onResult have their own branches; any
     * other value falls to that method's default branch.
     */
    public final int a;
    public final Object b;

    public h1_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = a;
        Object obj2 = b;
        switch (i) {
            // Kinds 6 and 8 pass the Boolean grant straight to static handlers of their target
            // types.
            case 6:
                FirebaseEnrollmentManager.onPermissionResult((FirebaseEnrollmentManager) obj2, (Boolean) obj);
                return;
            case 8:
                BaseSupportFragment.onPermissionResult((BaseSupportFragment) obj2, (Boolean) obj);
                return;
            case 10:
                CobrowseFragment cobrowseFragment = (CobrowseFragment) obj2;
                Map<String, Boolean> map = (Map) obj;
                int requestCode = CobrowseFragment.r;
                cobrowseFragment.getClass();
                // Collects the webkit resource names to grant, one for a granted camera permission
                // and one for a granted microphone permission in the result map.
                ArrayList arrayList = new ArrayList();
                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    String key = entry.getKey();
                    boolean booleanValue = entry.getValue();
                    // A null permission name throws NullPointerException here.
                    key.getClass();
                    if (key.equals("android.permission.CAMERA")) {
                        if (booleanValue) {
                            arrayList.add("android.webkit.resource.VIDEO_CAPTURE");
                            continue;
                        }
                        PreferenceStore.getInstance();
                        // A denied permission reads the stored dialog status for the fragment's h
                        // value, and the dialog is shown only while the fragment is attached to an
                        // activity; the audio case below does the same with its own preference
                        // key.
                        boolean dialogStatus = PreferenceStore.getBooleanSynch("pref_camera_permission_dialog_status",
                                cobrowseFragment.h, false);
                        if (cobrowseFragment.getActivity() != null) {
                            CalendarUtils.showPermissionDialog(cobrowseFragment.h, 2, "android.permission.CAMERA",
                                    PermissionType.PHOTO_SHARING, dialogStatus, cobrowseFragment.getActivity());
                        }
                    } else if (key.equals("android.permission.RECORD_AUDIO")) {
                        if (booleanValue) {
                            arrayList.add("android.webkit.resource.AUDIO_CAPTURE");
                            continue;
                        }
                        PreferenceStore.getInstance();
                        boolean dialogStatus = PreferenceStore.getBooleanSynch("pref_record_permission_dialog_status",
                                cobrowseFragment.h, false);
                        if (cobrowseFragment.getActivity() != null) {
                            CalendarUtils.showPermissionDialog(cobrowseFragment.h, 3, "android.permission.RECORD_AUDIO",
                                    PermissionType.VOICE_RECORDING, dialogStatus, cobrowseFragment.getActivity());
                        }
                    } else {
                        // Other permission names are only logged and add no resource to the list.
                        Logger.warn("CobrowseFragment", "Unsupported permission: ".concat(key));
                    }
                }
                // Grant only when every requested resource was allowed
                if (cobrowseFragment.q != null) {
                    // For example, a request for two resources where only the camera was allowed
                    // leaves one entry, 1 < 2, so the whole request is denied rather than partly
                    // granted; with no pending request, nothing is granted or denied.
                    if (arrayList.size() < cobrowseFragment.q.getResources().length) {
                        cobrowseFragment.q.deny();
                        return;
                    } else {
                        cobrowseFragment.q.grant((String[]) arrayList.toArray(new String[0]));
                        return;
                    }
                }
                return;
            default:
                ConversationFragment conversationFragment = (ConversationFragment) obj2;
                Boolean bool = (Boolean) obj;
                // The default branch clears b0 before acting on the result and calls I() on a
                // grant; a denial also clears Z and shows the camera permission dialog when an
                // activity is attached.
                conversationFragment.b0 = false;
                if (bool) {
                    conversationFragment.I();
                    return;
                }
                conversationFragment.Z = false;
                PreferenceStore.getInstance();
                boolean dialogStatus = PreferenceStore.getBooleanSynch("pref_camera_permission_dialog_status",
                        conversationFragment.J, false);
                if (conversationFragment.getActivity() != null) {
                    CalendarUtils.showPermissionDialog(conversationFragment.J, 2, "android.permission.CAMERA",
                            PermissionType.PHOTO_SHARING, dialogStatus, conversationFragment.getActivity());
                }
                return;
        }
    }

    @Override
    public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        CaptureSessionHelper captureSessionHelper = (CaptureSessionHelper) b;
        // The completer is kept on the helper so it can be completed through it later; the
        // returned string, which includes the helper's toString, only labels the future.
        captureSessionHelper.completer = completer;
        return "WaitForRepeatingRequestStart[" + captureSessionHelper + "]";
    }

    // Inverse of the parametric transfer function
    @Override
    public final double g(double d) {
        androidx.compose.ui.graphics.colorspace.n_2 parameters = (androidx.compose.ui.graphics.colorspace.n_2) b;
        double paramB = parameters.b;
        double paramE = parameters.e;
        double paramD = parameters.d;
        // The cutoff paramE * paramD is the value the linear piece d·x reaches at x = e. With a=2,
        // b=1, c=0, d=0.5, e=0.2 the cutoff is 0.1: input 0.25 gives (0.25^(1/2) − 0) / 1 = 0.5,
        // while input 0.05 gives 0.05 / 0.5 = 0.1.
        return d >= paramE * paramD ? (Math.pow(d, 1.0 / parameters.a) - parameters.c) / paramB : d / paramD;
    }

    @Override
    public final void onTabSelected(FTDSTabToggle fTDSTabToggle, FTDSTabToggle.SelectedTab selectedTab) {
        QrCodeFragment.onToggleTabSelected((QrCodeFragment) b, fTDSTabToggle, selectedTab);
    }

    @Override
    public final void onResult(Object obj) {
        int i = a;
        Object obj2 = b;
        switch (i) {
            case 12:
                ((MessagingComponents) obj2).conversationRepository.refresh();
                return;
            case 13:
                ConversationUtils conversationUtils = (ConversationUtils) obj2;
                ConversationData conversationData = (ConversationData) obj;
                conversationUtils.getClass();
                Logger.warn("ConversationUtils", "onResult: Calling agent details callback with null agent");
                // Kind 13 always passes null for the agent along with whether the conversation is
                // OPEN; a null result throws at the state read.
                boolean isOpen = conversationData.state == ConversationState.OPEN;
                conversationUtils.a.q(null, isOpen);
                return;
            default:
                ExConversationChangeNotificationHandler handler = (ExConversationChangeNotificationHandler) obj2;
                ConversationData conversationData2 = (ConversationData) obj;
                // Null data is ignored. Otherwise the stored copy for the same brand and
                // conversation id decides: only a stored state of CLOSE fires
                // onConversationResolved, with the id and close reason taken from the incoming
                // data.
                if (conversationData2 != null) {
                    MessagingComponents messagingComponents = handler.components;
                    ConversationRepository repository = messagingComponents.conversationRepository;
                    String conversationId = conversationData2.conversationId;
                    ConversationData conversation = repository.getStore(conversationData2.brandId, conversationId)
                            .store.getConversation();
                    if (conversation != null && conversation.state == ConversationState.CLOSE) {
                        LPConversationData lPConversationData = new LPConversationData(conversationData2.conversationId);
                        lPConversationData.setCloseReason(conversationData2.closeReason);
                        messagingComponents.conversationListener.onConversationResolved(lPConversationData);
                    }
                } else {
                    handler.getClass();
                }
                return;
        }
    }
}
