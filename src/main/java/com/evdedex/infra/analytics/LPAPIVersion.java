package com.evdedex.infra.analytics;

/** Version of the public SDK call that an analytics event reports; value is the reported number. */
public enum LPAPIVersion {
    VERSION_1(1), VERSION_2(2);

    public final int value;

    LPAPIVersion(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
