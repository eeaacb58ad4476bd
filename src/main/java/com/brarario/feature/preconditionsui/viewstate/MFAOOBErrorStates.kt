package com.brarario.feature.preconditionsui.viewstate

import com.brarario.feature.preconditionsui.R

/**
 * OOB verification errors with their message resources; NONE and OOB_PENDING both carry 0 because
 * they show no error text.
 */
enum class MFAOOBErrorStates(override val errorResource: Int): IPreconditionErrorStates {
    NONE(0),
    OOB_PENDING(0), // OOB pending has no error resource
    OOB_TIMEOUT(R.string.oob_timeout),
    OOB_FAILED(R.string.oob_failed),
    /**
     * FAILED, LOCKED and RETRY share one message; VerifyOOBViewModel maps the OOB_LOCKED code to
     * OOB_FAILED.
     */
    OOB_LOCKED(R.string.oob_failed),
    OOB_RETRY(R.string.oob_failed),
    NETWORK_ERROR(R.string.error_dialog_message)
}
