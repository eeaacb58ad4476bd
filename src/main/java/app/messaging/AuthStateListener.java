/*
 * Reacts to authentication changes reported by the consumer manager. A move from AUTH_IN_PROGRESS
 * to AUTHENTICATED, where ConsumerManager.d gave a non-null value for the old data that differs
 * from the new one, calls task.f with the resume flag. After that, or on AUTH_FAILED, the listener
 * passes itself to consumerManager.j.
 */
package app.messaging;

import android.text.TextUtils;

import app.dialog.AuthData;

import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.messaging.background.DownloadFileTask;

import auth.AuthStateObserver;

public final class AuthStateListener implements AuthStateObserver {
    public final DownloadFileTask task;
    public final boolean resumeAfterAuth;
    public final ConsumerManager consumerManager;

    public AuthStateListener(DownloadFileTask task, boolean resumeAfterAuth, ConsumerManager consumerManager) {
        this.task = task;
        this.resumeAfterAuth = resumeAfterAuth;
        this.consumerManager = consumerManager;
    }

    @Override
    public final void onAuthStateChanged(ConsumerManager.AuthState oldState, ConsumerManager.AuthState newState, AuthData oldData, AuthData newData) {
        // The operands are joined with non-short-circuit &, so ConsumerManager.d runs on both data
        // objects even when the states do not match.
        boolean authSucceeded = oldState.equals(ConsumerManager.AuthState.AUTH_IN_PROGRESS)
                & newState.equals(ConsumerManager.AuthState.AUTHENTICATED)
                & ConsumerManager.d(oldData) != null
                & !TextUtils.equals(ConsumerManager.d(oldData), ConsumerManager.d(newData));
        boolean authFailed = newState.equals(ConsumerManager.AuthState.AUTH_FAILED);

        if (authSucceeded) {
            task.f(resumeAfterAuth);
            consumerManager.j(this);
        } else if (authFailed) {
            consumerManager.j(this);
        }
    }
}
