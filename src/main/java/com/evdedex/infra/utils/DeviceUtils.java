package com.evdedex.infra.utils;

/** Facts about the device that the SDK reports. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The operating system's name. */
    public static String getOsName() {
        return "ANDROID";
    }
}
