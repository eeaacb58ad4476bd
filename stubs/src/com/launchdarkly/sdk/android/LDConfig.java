// Stand-in for the LaunchDarkly Android SDK's LDConfig (the SDK is not served by any registry):
// holds only the mobile key; the stand-in LDClient reads flags from the stand-in server instead of
// LaunchDarkly's service.
package com.launchdarkly.sdk.android;

public final class LDConfig {
    final String mobileKey;

    private LDConfig(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public static final class Builder {
        /** Whether the SDK adds device attributes to contexts; the stand-in adds none. */
        public enum AutoEnvAttributes { Enabled, Disabled }

        private String mobileKey;

        public Builder(AutoEnvAttributes autoEnvAttributes) {
        }

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(mobileKey);
        }
    }
}
