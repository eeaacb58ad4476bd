/*
 * Maps each Zelle service state to a ready-made ZelleStatus, so callers pick a constant and read
 * its enabled flag and message resource IDs instead of building the status themselves. Only
 * ENABLED sets isEnabled to true, and it leaves all three resources null.
 */
package com.brarario.feature.zelle.enums

import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.model.ZelleStatus

/**
 * Enum class representing the possible statuses of Zelle service
 *
 * @param zelleStatus The [ZelleStatus] corresponding to the enum value
 *
 */

internal enum class ZelleEnabledStatus(val zelleStatus: ZelleStatus) {
    ENABLED(ZelleStatus(
        isEnabled = true,
        titleResource = null,
        messageResource = null,
        subMessageResource = null
    )),
    /**
     * UNEXPECTED_SERVICE and PLANNED_MAINTENANCE carry no sub-message, so consumers must handle a
     * null subMessageResource.
     */
    UNEXPECTED_SERVICE(ZelleStatus(
        isEnabled = false,
        titleResource = R.string.zelle_status_title_unavailable,
        messageResource = R.string.zelle_status_message_try_again,
        subMessageResource = null
    )),
    PLANNED_MAINTENANCE(ZelleStatus(
        isEnabled = false,
        titleResource = R.string.zelle_status_title_maintenance,
        messageResource = R.string.zelle_status_message_unavailable,
        subMessageResource = null
    )),
    /**
     * OLB_REDIRECT and HELP_CENTER_REDIRECT share their title and message, and differ only in
     * their sub-message resource.
     */
    OLB_REDIRECT(ZelleStatus(
        isEnabled = false,
        titleResource = R.string.zelle_status_title_unavailable,
        messageResource = R.string.zelle_status_message_working_to_resolve,
        subMessageResource = R.string.zelle_status_submessage_olb
    )),
    HELP_CENTER_REDIRECT(ZelleStatus(
        isEnabled = false,
        titleResource = R.string.zelle_status_title_unavailable,
        messageResource = R.string.zelle_status_message_working_to_resolve,
        subMessageResource = R.string.zelle_status_submessage_help
    ))
}
