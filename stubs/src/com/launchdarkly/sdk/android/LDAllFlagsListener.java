// Stand-in for the LaunchDarkly Android SDK's LDAllFlagsListener (the SDK is not served by any
// registry): told the keys of the flags whose values changed.
package com.launchdarkly.sdk.android;

import java.util.List;

public interface LDAllFlagsListener {
    void onChange(List<String> flagKey);
}
