/*
 * Component provider whose create step looks up g_2, checks a two-bit mask of required settings,
 * and builds an m_2 options object. It passes that object to the shared t_2.a, which is created on
 * first use while the t_2 class lock is held, and then returns a new ModelManager.
 */
package app.mlkit.components;

import com.google.android.gms.internal.mlkit_common.m_2;
import com.google.android.gms.internal.mlkit_common.q_2;
import com.google.android.gms.internal.mlkit_common.s_2;
import com.google.android.gms.internal.mlkit_common.t_2;
import com.google.mlkit.common.sdkinternal.g_2;

import components.ComponentContainer;
import components.ComponentProvider;
import modelmanager.ModelManager;

public final class FirelogFactory implements ComponentProvider {

    public static final FirelogFactory INSTANCE = new FirelogFactory();

    @Override // components.ComponentProvider
    public final Object create(ComponentContainer componentContainer) {
        componentContainer.get(g_2.class);
        synchronized (t_2.class) {
            // Builder-style check that both required options were set.
            byte setFlags = (byte) ((byte) 1 | 2);
            // 1 | 2 gives 3, so both required bits count as set and the exception branch is
            // skipped; a cleared bit would add its option name to the message.
            if (setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" enableFirelog");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            m_2 options = new m_2("common", true, 1);
            // Java monitors are reentrant, so taking the t_2 lock again inside the outer block
            // cannot deadlock.
            synchronized (t_2.class) {
                // The check and the assignment both happen under the lock, so concurrent create
                // calls build only one s_2.
                if (t_2.a == null) {
                    t_2.a = new s_2();
                }
                q_2 logger = (q_2) t_2.a.c(options);
            }
        }
        return new ModelManager();
    }
}
