package com.brarario.core.contract.messaging;

/** Gives the app's messaging account data (the application implements it). */
public interface MessagingProvider {
    MessagingData getMessagingData();
}
