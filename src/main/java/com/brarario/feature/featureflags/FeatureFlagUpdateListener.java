/*
 * Forwards every LaunchDarkly all-flags change callback, passing its list unchanged to
 * FFLDManager.onFlagsChanged.
 */
package com.brarario.feature.featureflags;

import com.launchdarkly.sdk.android.LDAllFlagsListener;

import java.util.List;

public final class FeatureFlagUpdateListener implements LDAllFlagsListener {
    @Override // com.launchdarkly.sdk.android.LDAllFlagsListener
    public final void onChange(List list) {
        FFLDManager.onFlagsChanged(list);
    }
}
