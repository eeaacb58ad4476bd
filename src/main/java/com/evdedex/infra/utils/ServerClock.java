package com.evdedex.infra.utils;

/**
 * The messaging service's clock relative to the device's: startTime is the offset in milliseconds
 * to add to the device clock (null until the service's time is known).
 */
public final class ServerClock {
    public static volatile Long startTime;

    private ServerClock() {
    }
}
