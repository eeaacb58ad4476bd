/*
 * One class serving several single-method interfaces. Its apply branch is chosen by kind: kind 0
 * builds a GlRenderer from the argument, and any other kind reads the first column of the cursor's
 * next row as a long. It also converts sRGB components to linear values and logs how many
 * conversations a history clear removed.
 */
package app.render;

import android.database.Cursor;

import androidx.arch.core.util.Function;

import database.DatabaseCommand;
import messaginglog.Logger;
import storage.EventStore;

public final class ValueConverter implements Function, androidx.compose.ui.graphics.colorspace.h_2, EventStore.CursorFunction, DatabaseCommand.ResultCallback {
    public final int kind;

    public ValueConverter(int i) {
        this.kind = i;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new GlRenderer((androidx.camera.core.w_2) obj);
            default:
                Cursor cursor = (Cursor) obj;
                // An empty cursor yields 0, so a result of 0 cannot be told apart from a stored
                // value of 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
        }
    }

    // Converts an sRGB-encoded component to linear light, keeping its sign.
    @Override // androidx.compose.ui.graphics.colorspace.h_2
    public final double g(double d) {
        double magnitude = d < 0.0d ? -d : d;
        // For example, d = 0.5 gives 0.5260663507 raised to 2.4, about 0.214, and d = -0.5 gives
        // about -0.214; below 0.04045 the value is scaled linearly, so 0.02 becomes about 0.00155.
        return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4) : magnitude * 0.07739938080495357, d);
    }

    @Override // database.DatabaseCommand.ResultCallback
    public final void onResult(Object obj) {
        // The result is cast to Integer; a null result is logged as the text null.
        Logger.debug("Messaging", "clearHistory: Removed " + ((Integer) obj) + " conversations");
    }
}
