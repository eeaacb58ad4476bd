/*
 * Holds the messaging components fixed at construction and a broadcast receiver that can be
 * assigned later.
 */
package com.evdedex.messaging.controller;

import messaging.response.MessagingComponents;

import com.evdedex.infra.LocalBroadcastReceiver;

public final class ControllerDependencies {
    public final MessagingComponents config;
    public LocalBroadcastReceiver receiver;

    public ControllerDependencies(MessagingComponents demoImpl) {
        this.config = demoImpl;
    }
}
