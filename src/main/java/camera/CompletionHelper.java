package camera;

import delegate.Delegate;
import delegate.DelegateHost;
import delegate.PendingAction;

import java.util.Iterator;

public final class CompletionHelper {

    public final Object state;

    public CompletionHelper(Object state) {
        this.state = state;
    }

    // Hands the delegate to the host and runs the actions queued until now.
    public final void complete(Delegate delegate) {
        // state must be a DelegateHost, or the cast fails.
        DelegateHost host = (DelegateHost) this.state;
        // The delegate is set before the queued actions run, so they see it.
        host.delegate = delegate;
        Iterator it = host.pendingActions.iterator();
        while (it.hasNext()) {
            ((PendingAction) it.next()).run();
        }
        // Clearing after the loop makes each queued action run once; the pending state is reset
        // too.
        host.pendingActions.clear();
        host.pendingState = null;
    }
}
