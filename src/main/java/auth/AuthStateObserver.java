package auth;

import app.dialog.AuthData;

import com.evdedex.infra.managers.ConsumerManager;

/** Told about every change of the consumer's authentication state. */
public interface AuthStateObserver {
    void onAuthStateChanged(ConsumerManager.AuthState oldState, ConsumerManager.AuthState newState,
                            AuthData oldData, AuthData newData);
}
