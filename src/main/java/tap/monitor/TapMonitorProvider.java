/*
 * Supplies the tap monitor that ActivityTapTracker adds to each wrapped window's listeners.
 */
package tap.monitor;

import com.dynatrace.android.ragetap.measure.TapMonitor;

public interface TapMonitorProvider {
    public TapMonitor getTapMonitor();
}
