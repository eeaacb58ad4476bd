/*
 * Pairs a conversation id with its details, and prints both in a brace-wrapped string.
 */
package com.evdedex.api.response.model;

public final class ConversationEntry2 {
    public String conversationId;
    public ConversationDetails2 conversationDetails;

    @Override
    public final String toString() {
        return "{ conversationId: " + this.conversationId + ", conversationDetails: " + this.conversationDetails + " }";
    }
}
