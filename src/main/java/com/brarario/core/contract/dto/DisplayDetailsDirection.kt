/*
 * Lists the two directions, incoming and outgoing, for display details.
 */
package com.brarario.core.contract.dto

enum class DisplayDetailsDirection {
    INCOMING, OUTGOING
}
