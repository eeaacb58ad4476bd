package com.evdedex.api.request.message;

/** The content of a message the consumer publishes. */
public class BasePublishMessage {
    public String message;

    public BasePublishMessage(String message) {
        this.message = message;
    }
}
