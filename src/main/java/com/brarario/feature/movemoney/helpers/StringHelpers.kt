package com.brarario.feature.movemoney.helpers

/**
 * Replace directional arrows (" >") with ", and then"
 *
 */
fun CharSequence?.toDirectionalTtsSpan(): CharSequence? =
    this?.replace(" >".toRegex(), ", and then")
