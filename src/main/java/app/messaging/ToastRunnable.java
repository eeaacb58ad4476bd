/*
 * Shows a toast with the given string resource, using the messaging service's f field as the
 * context; the duration 1 equals Toast.LENGTH_LONG.
 */
package app.messaging;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final com.evdedex.messaging.background.g_2 messagingService;
    public final int messageResId;

    public ToastRunnable(com.evdedex.messaging.background.g_2 messagingService, int messageResId) {
        this.messagingService = messagingService;
        this.messageResId = messageResId;
    }

    @Override
    public final void run() {
        Toast.makeText(this.messagingService.f, this.messageResId, 1).show();
    }
}
