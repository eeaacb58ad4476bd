package com.brarario.core.compose.style

import com.brarario.feature.directdeposit.invokeViewRoutingClick

/**
 * Runs [onClick] directly when [actionId] is 0, otherwise hands it to the
 * direct-deposit routing click.
 */
class ClickOrDirectDepositAction(
    val onClick: Function0<Unit>,
    val actionId: Int,
) : Function0<Any?> {
    /**
     * Any nonzero actionId, including negatives, hands the unchanged onClick to direct-deposit
     * routing.
     */
    override fun invoke(): Any? = when (actionId) {
        0 -> {
            onClick.invoke()
            Unit
        }
        else -> invokeViewRoutingClick(onClick)
    }
}
