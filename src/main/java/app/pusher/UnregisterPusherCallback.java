package app.pusher;

import app.auth2.PreferenceStore;

import com.evdedex.infra.d_2;

public final class UnregisterPusherCallback implements d_2 {
    public final RegisterPusherCommand.UnregisterCallbackHolder parent;

    public UnregisterPusherCallback(RegisterPusherCommand.UnregisterCallbackHolder parent) {
        this.parent = parent;
    }

    @Override // com.evdedex.infra.d_2
    public void onError(Throwable throwable) {
        Exception err = (Exception) throwable;
        RegisterPusherCommand.UnregisterCallbackHolder parent = this.parent;
        RegisterPusherCommand registerPusherCommand = parent.command;
        if (registerPusherCommand.callback != null) {
            registerPusherCommand.callback.onError(err);
        }
    }

    @Override // com.evdedex.infra.d_2
    public void onSuccess(Object result) {
        Void status = (Void) result;
        PreferenceStore store = PreferenceStore.getInstance();
        RegisterPusherCommand.UnregisterCallbackHolder parent = this.parent;
        String brandId = parent.command.brandId;
        store.putBoolean("IS_PUSHER_REGISTERED_PREFERENCE_KEY", brandId, true);
        PreferenceStore.getInstance().remove("CONSUMER_UNREGISTER_PUSHER_PREFERENCE_KEY", parent.command.brandId);
        RegisterPusherCommand registerPusherCommand = parent.command;
        d_2<Void, Exception> callback = registerPusherCommand.callback;
        if (callback != null) {
            callback.onSuccess(status);
        }
    }
}
