package app.compat;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class ApiCompatHelper {
    /**
     * Creates a new, empty WindowInsets builder.
     */
    public static WindowInsets.Builder createInsetsBuilder() {
        // Every inset type starts unset, unlike a builder copied from existing insets.
        return new WindowInsets.Builder();
    }

    /**
     * Clears the notification delegate for the provided NotificationManager.
     *
     * @param mgr The NotificationManager instance for which the delegate should be cleared.
     */
    public static void clearNotificationDelegate(final NotificationManager mgr) {
        // Passing null removes any delegate set earlier, so other packages can no longer post for
        // this app.
        mgr.setNotificationDelegate(null);
    }

    /**
     * Sets the X position of the pivot point of the given RenderNode.
     *
     * @param renderNode The RenderNode instance for which the pivot point should be set.
     * @param pivotX     The pivot point for the X axis, in pixels.
     *
     * @see android.graphics.RenderNode#setPivotX(float)
     */
    public static void setNodePivotX(RenderNode renderNode, float pivotX) {
        // Only the X pivot changes; the Y pivot keeps its current value.
        renderNode.setPivotX(pivotX);
    }
}
