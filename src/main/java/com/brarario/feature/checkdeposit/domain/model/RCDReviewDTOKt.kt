/*
 * A deposit counts as held only when it is standard and carries a real-time hold.
 */
@file:JvmName("RCDReviewDTOKt")

package com.brarario.feature.checkdeposit.domain.model

val RCDReviewDTO.isDepositHold: Boolean
    get() = realTimeHold && isStandard
