/*
 * Component provider that creates an a_2, adds to that object's own set an n_2 built from it and
 * its reference queue, and starts a thread named MlKitCleaner that runs CleanerTask over the same
 * queue and set before the a_2 is returned.
 */
package app.mlkit.components;

import tasks3.CleanerTask;

import com.google.mlkit.common.sdkinternal.a_2;
import com.google.mlkit.common.sdkinternal.n_2;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import components.ComponentContainer;
import components.ComponentProvider;

public final class CleanerFactory implements ComponentProvider {

    public static final CleanerFactory INSTANCE = new CleanerFactory();

    @Override // components.ComponentProvider
    public final Object create(ComponentContainer componentContainer) {
        a_2 a_2Var = new a_2();
        ReferenceQueue referenceQueue = a_2Var.a;
        Set set = a_2Var.b;
        set.add(new n_2(a_2Var, referenceQueue, set));
        Thread thread = new Thread(new CleanerTask(1, referenceQueue, set), "MlKitCleaner");
        // As a daemon, this thread does not keep the JVM alive once all other threads end.
        thread.setDaemon(true);
        thread.start();
        return a_2Var;
    }
}
