/*
 * Reads an optional frame-rate range from the given quirk set once, at construction; fpsRange
 * stays null when the feature is absent.
 */
package camera;

import android.util.Range;

import com.google.mlkit.common.sdkinternal.b_2;

import features.FpsRangeFeature;

public final class AeFpsRangeInfo {

    public final Range<Integer> fpsRange;

    public AeFpsRangeInfo(b_2 quirks) {
        FpsRangeFeature feature = (FpsRangeFeature) quirks.c(FpsRangeFeature.class);
        Range<Integer> range = null;
        if (feature != null) {
            range = feature.range;
        }
        this.fpsRange = range;
    }
}
