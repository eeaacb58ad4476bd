/*
 * Gives code in this module the short name R for the digital messaging feature's resource class.
 */
package com.brarario.domain.digitalmessaging.util

internal typealias R = com.brarario.feature.digitalmessaging.R
