package com.brarario.feature.preconditionsui.viewstate

import com.brarario.feature.preconditionsui.R

/**
 * NETWORK_ERROR here shows the no-options message, not the generic error dialog text.
 */
enum class MFAOptionsErrorStates(override val errorResource: Int) : IPreconditionErrorStates {
    NONE(0),
    NETWORK_ERROR(R.string.mfa_no_options_message),
}
