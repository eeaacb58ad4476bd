/*
 * Receives each touch event of a wrapped window before the window's original callback handles it.
 */
package tap.monitor;

import android.view.MotionEvent;

public interface TouchListener {
    public void onTouchEvent(MotionEvent event);
}
