/*
 * Aliases the feature module's R class so code in this package can refer to its resources as plain
 * `R`.
 */
package com.brarario.feature.accountopen.util

typealias R = com.brarario.feature.accountopen.R
