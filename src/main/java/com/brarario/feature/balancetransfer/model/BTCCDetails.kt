package com.brarario.feature.balancetransfer.model

/**
 * Holds a card's name and last-four text, both non-null strings.
 */
data class BTCCDetails(val ccName: String, val ccLastFour: String)
