/*
 * Holds the wire alert screen's flags, which all start false.
 */
package com.brarario.feature.preconditionui.wirealert

internal data class PrivateBankWireAlertViewState(
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isActionTakenSuccess: Boolean = false,
)
