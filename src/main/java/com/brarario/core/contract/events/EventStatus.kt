/*
 * Enumerates four event statuses: normal start and end, plus two start outcomes.
 */
package com.brarario.core.contract.events

enum class EventStatus {
    STARTED,
    ENDED,
    NEVER_STARTED,
    ALREADY_STARTED
}
