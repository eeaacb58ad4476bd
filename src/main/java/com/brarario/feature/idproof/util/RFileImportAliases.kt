package com.brarario.feature.idproof.util

/**
 * Alias for the idproof module's R class.
 */
typealias R = com.brarario.feature.idproof.R
