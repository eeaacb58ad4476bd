/*
 * Cursor wrapper that implements the CrossProcessCursor window operations by delegating them to a
 * separately assigned AbstractWindowedCursor. Ordinary cursor calls go to the cursor given to the
 * constructor. getWrappedCursor also returns the assigned cursor rather than the constructor one.
 */
package cursor;

import android.database.AbstractWindowedCursor;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class WindowedCursorWrapper extends CursorWrapper implements CrossProcessCursor {
    // Not set by the constructor; assigned by the code that creates this wrapper.
    public AbstractWindowedCursor windowedCursor;

    public WindowedCursorWrapper(Cursor cursor) {
        super(cursor);
    }

    @Override
    public final Cursor getWrappedCursor() {
        // This is null until windowedCursor is assigned; the window methods below throw
        // NullPointerException before then.
        return windowedCursor;
    }

    @Override
    public final void fillWindow(int position, CursorWindow cursorWindow) {
        windowedCursor.fillWindow(position, cursorWindow);
    }

    @Override
    @ResultIgnorabilityUnspecified
    public final CursorWindow getWindow() {
        return windowedCursor.getWindow();
    }

    @Override
    @ResultIgnorabilityUnspecified
    public final boolean onMove(int oldPosition, int newPosition) {
        // The moved-to position is decided by the windowed cursor, not by the constructor's
        // cursor.
        return windowedCursor.onMove(oldPosition, newPosition);
    }
}
