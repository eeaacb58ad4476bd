/*
 * Both branches operate on the target object, cast per type. The installation branch reads the
 * persisted entry under a static monitor plus a cross-process lock, and registers or refreshes it
 * over the network outside any lock. It writes the result back under the same locks, notifies
 * change listeners, and reports success or an error through the installations object. The other
 * branch picks one of two calls on the messages object by flag.
 */
package fragment.installations;

import android.text.TextUtils;

import appcore.AppInstance;

import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation;
import com.evdedex.messaging.model.AmsMessages;

import fidlisteners.FidChangeListener;

import locks.ProcessLock;

import java.io.IOException;
import java.util.HashSet;

/** Type 0 refreshes an installation entry; any other type toggles the AMS messages state. */
public final class InstallationTask implements Runnable {

    public final int type;

    public final Object target;

    public final boolean flag;

    public InstallationTask(int type, Object target, boolean flag) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) this.target;
                boolean forceRefresh = this.flag;
                // One static monitor guards both the read and the write, and the process lock
                // extends that across processes.
                Object lock = com.google.firebase.installations.a_2.m;
                com.google.firebase.installations.local.a_2 entry;
                synchronized (lock) {
                    AppInstance app = installations.a_5;
                    app.checkState();
                    // acquire may return null, so release is guarded.
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        entry = installations.c.c();
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                com.google.firebase.installations.local.a_2 updatedEntry;
                try {
                    // Register-error or unregistered entries go through e. Other entries go
                    // through b only when forced or when d reports the token expired.
                    if (entry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR || entry.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                        updatedEntry = installations.e(entry);
                    } else {
                        if (forceRefresh || installations.d.isTokenExpired(entry)) {
                            updatedEntry = installations.b(entry);
                        } else {
                            // With an up-to-date token and no force, nothing is written and no
                            // listeners run.
                            return;
                        }
                    }
                } catch (FirebaseInstallationsException e) {
                    // A failure in either network path is reported through f and skips the write.
                    installations.f(e);
                    return;
                }
                synchronized (lock) {
                    AppInstance app = installations.a_5;
                    app.checkState();
                    ProcessLock processLock = ProcessLock.acquire(app.context);
                    try {
                        installations.c.b(updatedEntry);
                    } finally {
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                synchronized (installations) {
                    // Listeners fire only when the b value differs between the old and new
                    // entries; TextUtils.equals treats two nulls as equal.
                    if (installations.k.size() != 0) {
                        if (!TextUtils.equals(entry.b, updatedEntry.b)) {
                            for (FidChangeListener listener : (HashSet<FidChangeListener>) installations.k) {
                                listener.onFidChanged();
                            }
                        }
                    }
                }
                if (updatedEntry.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
                    String fid = updatedEntry.b;
                    synchronized (installations) {
                        // This is stored under the instance monitor, the same one that guards the
                        // listener set.
                        installations.j = fid;
                    }
                }
                // A register error after the update is reported as a bad-config exception instead
                // of a result.
                if (updatedEntry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
                    installations.f(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
                    return;
                }
                // A c value of NOT_GENERATED or ATTEMPT_MIGRATION leads to the IOException below;
                // any other value goes to g.
                if (updatedEntry.c != PersistedInstallation.RegistrationStatus.NOT_GENERATED) {
                    if (updatedEntry.c != PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                        installations.g(updatedEntry);
                        return;
                    }
                }
                installations.f(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                return;
            default:
                AmsMessages amsMessages = (AmsMessages) this.target;
                if (this.flag) {
                    amsMessages.r().k();
                } else {
                    amsMessages.r().h();
                }
                return;
        }
    }
}
