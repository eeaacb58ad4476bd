// Stand-in for the ThreatMetrix device-profiling SDK's TMXProfilingOptions (the SDK is not served
// by any registry): options of one profiling run, each setter returning this.
package com.tortazo.threatmetrix;

import java.util.Set;

public class TMXProfilingOptions {
    Set<String> maskedFields;
    Set<String> includedActivities;
    boolean landaLioEnabled = true;

    public TMXProfilingOptions setTMXLandaLioMaskedFields(Set<String> fields) {
        this.maskedFields = fields;
        return this;
    }

    public TMXProfilingOptions setTMXLandaLioIncludedActivities(Set<String> activities) {
        this.includedActivities = activities;
        return this;
    }

    public TMXProfilingOptions disableLandaLio() {
        this.landaLioEnabled = false;
        return this;
    }
}
