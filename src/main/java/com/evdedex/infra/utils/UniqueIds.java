package com.evdedex.infra.utils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for requests and messages: requestCounter holds the request counter (created and persisted
 * by BaseSocketRequest.generateUniqueId), and newMessageEventId() makes a new random message event id.
 */
public final class UniqueIds {
    public static volatile AtomicLong requestCounter;

    private UniqueIds() {
    }

    public static String newMessageEventId() {
        return UUID.randomUUID().toString();
    }
}
