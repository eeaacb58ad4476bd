/*
 * Mutable holder for one ActivityTapTracker; the field stays null until it is assigned.
 */
package tap.monitor;

import androidx.annotation.Nullable;

public final class TapTrackerHolder {
    @Nullable public ActivityTapTracker tracker;
}
