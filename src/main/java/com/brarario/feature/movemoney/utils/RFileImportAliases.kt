package com.brarario.feature.movemoney.utils

/**
 * Short alias for this module's plural resources.
 */
typealias  rpp = R.plurals
