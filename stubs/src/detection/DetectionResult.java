package detection;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Stands in for ML Kit's barcode (com.google.mlkit.vision.barcode.common.Barcode), which reaches
 * the app shrunk under this name: one code found in a camera frame, with its text and where it is.
 */
public final class DetectionResult {
    private final String rawValue;
    private final Rect bounds;
    private final Point[] points;

    public DetectionResult(String rawValue, Rect bounds, Point[] points) {
        this.rawValue = rawValue;
        this.bounds = bounds;
        this.points = points;
    }

    /** The code's text, or null when it is not text. */
    public String rawValue() {
        return rawValue;
    }

    /** The code's box in the frame, or null. */
    public Rect getBounds() {
        return bounds;
    }

    /** The code's corners in the frame, or null. */
    public Point[] getPoints() {
        return points;
    }
}
