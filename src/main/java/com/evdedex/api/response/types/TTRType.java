package com.evdedex.api.response.types;

/** Time-to-respond category of a conversation, sent as "ttrDefName". Stored by ordinal. */
public enum TTRType {
    URGENT, NORMAL, PRIORITIZED, CUSTOM
}
