/*
 * Force-closes a list of deferrable surfaces when any of three quirk flags is set, reading two
 * flags from one quirk set and one from the other.
 */
package camera;

import androidx.camera.core.S_2;
import androidx.camera.core.impl.DeferrableSurface;

import com.google.mlkit.common.sdkinternal.b_2;

import java.util.Iterator;
import java.util.List;

import features.CameraSurfaceCloseFeature;
import features.OutputSurfaceCloseFeature;
import features.SessionSurfaceCloseFeature;

public final class DeferrableSurfaceCloser {

    public final boolean closeOnCamera;

    public final boolean closeOnSession;

    public final boolean closeOnOutput;

    /**
     * Argument order matters: point2 supplies the camera flag, while point supplies the session
     * and output flags.
     */
    public DeferrableSurfaceCloser(b_2 point, b_2 point2) {
        this.closeOnCamera = point2.b(CameraSurfaceCloseFeature.class);
        this.closeOnSession = point.b(SessionSurfaceCloseFeature.class);
        this.closeOnOutput = point.b(OutputSurfaceCloseFeature.class);
    }

    public final void closeSurfaces(List<DeferrableSurface> list) {
        // A null list, or all three flags false, makes the call a no-op. Otherwise a() is called
        // on each surface, and one log line is written per call, even for an empty list.
        if ((this.closeOnCamera || this.closeOnSession || this.closeOnOutput) && list != null) {
            Iterator<DeferrableSurface> it = list.iterator();
            while (it.hasNext()) {
                it.next().a();
            }
            S_2.a("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
