package com.brarario.feature.preconditionsui.viewstate

/**
 * Same shape as ErrorState but a separate type, implemented by the MFA and contacts error enums.
 */
interface IPreconditionErrorStates {
    val errorResource: Int
}
