/*
 * Wraps two platform calls: a WindowInsets.Builder seeded from existing insets, and setting a
 * fixed package name as notification delegate.
 */
package app.compat;

import android.app.NotificationManager;
import android.view.WindowInsets;

public final class CompatHelper {
    public static WindowInsets.Builder newInsetsBuilder(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void enableGmsDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }
}
