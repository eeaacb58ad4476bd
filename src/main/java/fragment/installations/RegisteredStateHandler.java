/*
 * Completes a token task once an entry is registered with an unexpired token, and fails the task
 * on any exception. Entries in other states leave it pending.
 */
package fragment.installations;

import com.google.firebase.installations.local.PersistedInstallation;

import tasks3.TaskCompletionSource;

public final class RegisteredStateHandler implements InstallationStateHandler {

    public final InstallationTokenValidator validator;

    public final TaskCompletionSource<TokenResult> resultSource;

    public RegisteredStateHandler(InstallationTokenValidator validator, TaskCompletionSource<TokenResult> resultSource) {
        this.validator = validator;
        this.resultSource = resultSource;
    }

    @Override
    public final boolean handleState(com.google.firebase.installations.local.a_2 entry) {
        if (entry.f() != PersistedInstallation.RegistrationStatus.REGISTERED || this.validator.isTokenExpired(entry)) {
            return false;
        }
        String token = entry.d;
        if (token == null) {
            throw new NullPointerException("Null token");
        }
        // Field f goes in as the expiration timestamp and g as the creation timestamp.
        InstallationTokenResult result = new InstallationTokenResult(token, entry.f, entry.g);
        this.resultSource.setResult(result);
        return true;
    }

    @Override
    public final boolean handleException(Exception exception) {
        // Every exception is consumed, so this always returns true.
        this.resultSource.setException(exception);
        return true;
    }
}
