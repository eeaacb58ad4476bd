// Stand-in for the background worker thread factory that CommonUtils' single-thread executor is built with
// (no class of that name in the tree or a registry): plain threads from the platform's default factory.
package worker;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return Executors.defaultThreadFactory().newThread(r);
    }
}
