package com.evdedex.infra.utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for requests and messages: a holds the request counter (created and persisted by
 * Request2.generateUniqueId), and a() makes a new random message event id.
 */
public final class x_2 {
    public static volatile AtomicLong a;

    private x_2() {
    }

    public static String a() {
        return UUID.randomUUID().toString();
    }
}
