/*
 * Runnable whose type 0 does nothing; RendererInitializer passes one as the second argument to the
 * renderer's executeSafely.
 */
package app.render;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ReceiverTask implements Runnable {
    public final int type;

    public ReceiverTask(int i) {
        this.type = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.type) {
            case 0:
                // Intentionally does nothing.
                return;
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
