package tap.monitor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the {@link TapMonitorProvider}s whose tap monitors receive the
 * touch events dispatched to tracked activity windows.
 */
public final class TapMonitorRegistry {
    @NonNull public final List<TapMonitorProvider> monitors;

    /**
     * The list is stored as given, not copied. Changes to it reach only windows wrapped
     * afterwards.
     */
    public TapMonitorRegistry(@NonNull ArrayList<TapMonitorProvider> monitors) {
        this.monitors = monitors;
    }
}
