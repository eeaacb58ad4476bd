/*
 * Relays the outcome of the unregister HTTP call to the RegisterPusherCommand's callback. On
 * success, it first updates the stored preferences for the command's brand.
 */
package app.pusher;

import app.auth2.PreferenceStore;

import com.evdedex.infra.HttpCallback;

public final class UnregisterPusherCallback implements HttpCallback<Void, Exception> {
    public final RegisterPusherCommand.UnregisterCallbackHolder parent;

    public UnregisterPusherCallback(RegisterPusherCommand.UnregisterCallbackHolder parent) {
        this.parent = parent;
    }

    @Override // com.evdedex.infra.HttpCallback
    public void onError(Exception err) {
        RegisterPusherCommand.UnregisterCallbackHolder parent = this.parent;
        RegisterPusherCommand registerPusherCommand = parent.command;
        // The callback may be null, and then the error is dropped without any record.
        if (registerPusherCommand.callback != null) {
            registerPusherCommand.callback.onError(err);
        }
    }

    @Override // com.evdedex.infra.HttpCallback
    public void onSuccess(Void status) {
        PreferenceStore store = PreferenceStore.getInstance();
        RegisterPusherCommand.UnregisterCallbackHolder parent = this.parent;
        String brandId = parent.command.brandId;
        // For this brand, the registered flag is set to true and the pending-unregister entry is
        // removed. Both happen before the callback runs, so the callback sees the updated state.
        store.putBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brandId, true);
        PreferenceStore.getInstance().remove("CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY", parent.command.brandId);
        RegisterPusherCommand registerPusherCommand = parent.command;
        HttpCallback<Void, Exception> callback = registerPusherCommand.callback;
        // With no callback, nothing is notified, but the preference changes above have already
        // been made.
        if (callback != null) {
            callback.onSuccess(status);
        }
    }
}
