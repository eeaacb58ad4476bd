/*
 * Lists three statuses: required, optional or not available.
 */
package com.brarario.feature.checkdeposit.domain.model

enum class RCDImmediateAvailabilityStatus {
    REQUIRED, OPTIONAL, NOT_AVAILABLE
}
