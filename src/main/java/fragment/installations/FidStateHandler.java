/*
 * Completes a string task with the entry's b value once the entry is unregistered, registered or
 * in register error; entries in other states leave the task pending.
 */
package fragment.installations;

import com.google.firebase.installations.local.PersistedInstallation;

import tasks3.TaskCompletionSource;

public final class FidStateHandler implements InstallationStateHandler {

    public final TaskCompletionSource<String> idSource;

    public FidStateHandler(TaskCompletionSource<String> idSource) {
        this.idSource = idSource;
    }

    @Override
    public final boolean handleState(com.google.firebase.installations.local.a_2 entry) {
        if (entry.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED || entry.f() == PersistedInstallation.RegistrationStatus.REGISTERED || entry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            this.idSource.trySetResult(entry.b);
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleException(Exception exception) {
        // Exceptions are never consumed by this handler, so callers must deliver them elsewhere.
        return false;
    }
}
