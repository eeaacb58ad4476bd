package com.evdedex.infra.eventmanager

/** Kinds of client events reported to the messaging service's event manager. */
enum class Event(val value: String) {
    CONNECTION("connection"),
    CONVERSATION("conversation")
}
