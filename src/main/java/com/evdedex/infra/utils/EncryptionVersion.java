package com.evdedex.infra.utils;

/** How a stored text was encrypted; stored as its number. */
public enum EncryptionVersion {
    NONE(0), VERSION_1(1);

    public final int version;

    EncryptionVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /** Unknown numbers give NONE. */
    public static EncryptionVersion fromInt(int version) {
        for (EncryptionVersion value : values()) {
            if (value.version == version) {
                return value;
            }
        }
        return NONE;
    }
}
