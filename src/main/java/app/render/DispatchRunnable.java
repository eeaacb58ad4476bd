/*
 * Packs up to three untyped arguments and a selector into one Runnable, so that unrelated deferred
 * actions share a single class. run() casts the arguments back to the types that taskType picks
 * and performs that action. Selector 0 branches on a renderer's released flag, 1 loads emoji font
 * configuration on a given executor, 2 shows an in-app message fragment and 3 hands an event to a
 * receiver. Any other value writes a dialog state to the database. Callers must pass arguments in
 * the order and of the types the chosen branch casts to, or run() fails with ClassCastException.
 */
package app.render;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ContentValues;

import androidx.emoji2.text.EmojiCompatInitializer;

import app.messaging.db.ConversationStore;
import com.evdedex.api.response.types.DialogState;
import events.EventDispatcher;
import events.EventToken;
import messaginglog.Logger;
import services.AdobeLogger;
import services.ServiceRegistry;
import target.preview.TargetPreviewHandler;

import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchRunnable implements Runnable {
    /**
     * The arguments are stored untyped; what each one holds depends entirely on taskType.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int taskType;

    public DispatchRunnable(Object arg1, Object arg2, Object arg3, int i) {
        this.taskType = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Selectors 0 to 3 have their own branches; every other value, negatives included, falls
        // to default and is treated as a dialog state update.
        switch (this.taskType) {
            case 0:
                GlRenderer glRenderer = (GlRenderer) this.arg1;
                Runnable onReleased = (Runnable) this.arg2;
                Runnable onActive = (Runnable) this.arg3;
                // The released flag is read when the task runs, not when it was built, so which of
                // the two callbacks runs depends on the renderer state at that moment.
                if (glRenderer.released) {
                    onReleased.run();
                    return;
                } else {
                    onActive.run();
                    return;
                }
            case 1:
                EmojiCompatInitializer.b_2 loader = (EmojiCompatInitializer.b_2) this.arg1;
                androidx.emoji2.text.d_2.i_2 callback = (androidx.emoji2.text.d_2.i_2) this.arg2;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg3;
                // Calling getClass() throws NullPointerException for a null loader before the try,
                // so that case reaches the caller rather than the callback.
                loader.getClass();
                try {
                    androidx.emoji2.text.d_2.c_2 config = androidx.emoji2.text.a_2.a(loader.a);
                    // A null configuration is turned into an exception so it takes the same path
                    // as any other failure: the catch below reports it to the callback.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.g_2.b_2 metadataLoader = (androidx.emoji2.text.g_2.b_2) config.a;
                    // The executor is assigned while holding the lock on the loader's d object, so
                    // code that synchronizes on that object sees the assignment.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = threadPoolExecutor;
                    }
                    config.a.a(new androidx.emoji2.text.e_2(callback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    callback.a(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 2:
                com.adobe.marketing.mobile.services.ui.a_2 message = (com.adobe.marketing.mobile.services.ui.a_2) this.arg1;
                Activity activity = (Activity) this.arg2;
                com.adobe.marketing.mobile.services.ui.a_2 listenerMessage = (com.adobe.marketing.mobile.services.ui.a_2) this.arg3;
                message.getClass();
                AdobeLogger.debug("Services", "AEPMessage", "Preparing message fragment to be used in displaying the in-app message.");
                FragmentManager fragmentManager = activity.getFragmentManager();
                try {
                    // DialogFragment.show commits a fragment transaction, which throws
                    // IllegalStateException once the fragment manager has saved its state; the
                    // catch below handles that and any other exception.
                    message.o.show(fragmentManager, "AEPMessageFragment");
                    listenerMessage.c.getClass();
                    AdobeLogger.debug("Target", "TargetPreviewFullscreenDelegate", "Target preview selection screen was displayed");
                    ServiceRegistry.Holder.INSTANCE.getClass();
                    AdobeLogger.trace("Services", "AEPMessage", "In-app message successfully shown.");
                    return;
                } catch (Exception e) {
                    AdobeLogger.warning("Services", "AEPMessage", "Exception occurred when attempting to show the message fragment: %s.", e.getLocalizedMessage());
                    // On failure the flag d.a is set back to false and TargetPreviewHandler is
                    // told of the failure; the success-path logging is skipped.
                    message.d.a = false;
                    message.c.getClass();
                    TargetPreviewHandler.onShowFailure();
                    return;
                }
            case 3:
                EventDispatcher dispatcher = (EventDispatcher) this.arg1;
                String event = (String) this.arg2;
                EventToken token = (EventToken) this.arg3;
                dispatcher.getClass();
                try {
                    dispatcher.receiver.dispatch(event, token);
                    return;
                } catch (Exception e2) {
                    dispatcher.reportError(e2);
                    return;
                } finally {
                    token.release();
                }
            default:
                ConversationStore conversationStore = (ConversationStore) this.arg1;
                String dialogId = (String) this.arg2;
                DialogState dialogState = (DialogState) this.arg3;
                conversationStore.getClass();
                Logger.debug("AmsDialogs", "update new state for dialog in DB: " + dialogId + ", state: " + dialogState);
                ContentValues contentValues = new ContentValues();
                // The state is stored as its enum ordinal, so the third DialogState constant is
                // saved as 2; reordering the constants would change what stored rows mean.
                contentValues.put("state", Integer.valueOf(dialogState.ordinal()));
                // String.valueOf turns a null dialogId into the text "null" instead of failing, so
                // the update then matches rows whose id is that text.
                conversationStore.db.update(contentValues, "dialog_id=?", new String[]{String.valueOf(dialogId)});
                return;
        }
    }
}
