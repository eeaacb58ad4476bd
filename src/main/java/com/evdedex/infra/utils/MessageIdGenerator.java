package com.evdedex.infra.utils;

import java.util.UUID;

/** Event ids for messages the consumer creates. */
public final class MessageIdGenerator {
    private MessageIdGenerator() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
