@file:JvmName("BTCCDetailsKt")

package com.brarario.feature.balancetransfer.model

/**
 * Joins with one space, e.g. "Card" and "1234" give "Card 1234".
 */
fun BTCCDetails.getDisplayString(): String {
    return "$ccName $ccLastFour"
}

fun BTCCDetails.getLastFourDisplayString(): String =
    ccLastFour
