/*
 * Source of asynchronous tasks for an installation id and its token.
 */
package fragment.installations;

import tasks3.Task;

public interface InstallationIdentity {
    Task getId();

    Task getToken();
}
