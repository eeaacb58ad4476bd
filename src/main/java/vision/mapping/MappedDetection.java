/*
 * Wraps a detection result and, when given an inverse matrix, maps the result's bounding box and
 * points through that matrix. The mapped values are written back into the Rect and Point objects
 * that the result returns. When the matrix is null, or the result has no box or points, those
 * values are left unchanged.
 */
package vision.mapping;

import detection.DetectionResult;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public final class MappedDetection {
    public final DetectionResult result;

    public MappedDetection(DetectionResult result, Matrix inverse) {
        this.result = result;

        Rect box = result.getBounds();
        if (box != null && inverse != null) {
            final RectF boxF = new RectF(box);
            // mapRect replaces the rect with the axis-aligned bounds of its mapped corners, so a
            // rotation can enlarge the box.
            inverse.mapRect(boxF);
            // The int casts truncate toward zero. For example, 12.9 becomes 12 and -0.5 becomes 0.
            box.set((int) boxF.left, (int) boxF.top, (int) boxF.right, (int) boxF.bottom);
        }

        Point[] points = result.getPoints();
        if (points != null && inverse != null) {
            // Points are packed as x then y, so point i sits at indexes 2i and 2i+1. Two points
            // give four floats.
            int expected = points.length + points.length;
            final float[] pointsF = new float[expected];
            for (int i = 0; i < points.length; ++i) {
                Point point = points[i];
                pointsF[i + i] = point.x;
                pointsF[i + i+1] = point.y;
            }
            inverse.mapPoints(pointsF);

            for (int i = 0; i < points.length; ++i) {
                points[i].set((int) pointsF[i + i], (int) pointsF[i + i +1]);
            }
        }
    }
}
