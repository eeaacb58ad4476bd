/*
 * Pairs a value with its confirmation entry, both of type T.
 */
package com.brarario.feature.movemoney.model.generic

class ConfirmValuePair<T>(
    val input: T,
    val confirmInput: T
)
