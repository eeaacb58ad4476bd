/*
 * Display extensions for BTCCDetails: name and last four joined by a space, or last four alone.
 */
@file:JvmName("BTCCDetailsKt")

package com.brarario.feature.balancetransfer.model

val BTCCDetails.displayString: String
    get() = "$ccName $ccLastFour"

val BTCCDetails.lastFourDisplayString: String
    get() = ccLastFour
